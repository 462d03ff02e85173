package no.torteno.sea2data.reference.io;

import java.util.List;
import java.util.Map;

import no.torteno.sea2data.reference.db.IValueObjectServiceProvider;

/**
 * Writes the value objects chosen by a filtered dataset report to a file.
 */
public interface IReportToFile extends Runnable {

    void setOutputFormat(String format);

    void setOutputFile(String filename);

    void setValueObjectServiceProvider(IValueObjectServiceProvider provider);

    void setValueObjectTypesToReport(List<String> clazznamestoreport);

    /**
     * @param idAndParentIds VO class name -> (id -> parent id)
     */
    void setValueObjectIdsToReport(Map<String, Map<String, String>> idAndParentIds);

    List<String> implementedFor();

    Boolean isImplementedFor(String clazzname);

    /**
     * Redeclared from Runnable. run takes no arguments, so the setters above supply all its input.
     */
    @Override
    void run();
}
