/*
 * Writes biotic value objects to a file in SPD format. Callers set the output format, file name,
 * value-object provider and the map of ids and parent ids, then call run. run passes the provider
 * and the map to ExportSpd and writes to the file name. implementedFor and isImplementedFor check
 * against a fixed list of nine biotic value-object class names that the constructor fills. Any
 * format other than "spd" makes run throw.
 */
package no.torteno.sea2data.biotic.io;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import no.torteno.sea2data.reference.db.DBConnectionManager;
import no.torteno.sea2data.reference.db.ISP;
import no.torteno.sea2data.reference.db.IValueObjectServiceProvider;
import no.torteno.sea2data.reference.io.IReportToFile;

import org.openide.util.Exceptions;

public class BioticReportToFile implements IReportToFile {
    /**
     * Empty by default, so run throws unless setOutputFormat sets exactly "spd"; the check is
     * case-sensitive.
     */
    private String outputFormat = "";
    private String filename = "";
    private IValueObjectServiceProvider provider;
    private List<String> clazznamestoreport;//the names of value objects to report
    /**
     * Fixed to the fully qualified names added in the constructor; implementedFor returns this
     * same list.
     */
    private List<String> clazznames = new ArrayList<String>();
    /**map of valueobject type (i.e., entity type in db) --> map class names of ids and parent ids to report (i.e., schema type)
     */
    Map<String,Map<String,String>> idAndParentIds; //for export to spd, we want to explicitly select jobject components to export
       
    public BioticReportToFile(){
           clazznames.add("no.torteno.sea2data.biotic.vo.FishstationVO");
           clazznames.add("no.torteno.sea2data.biotic.vo.CatchVO");
           clazznames.add("no.torteno.sea2data.biotic.vo.SampleVO");
           clazznames.add("no.torteno.sea2data.biotic.vo.IndividualVO");
           clazznames.add("no.torteno.sea2data.biotic.vo.PreyVO");
           clazznames.add("no.torteno.sea2data.biotic.vo.AgedeterminationVO");
           clazznames.add("no.torteno.sea2data.biotic.vo.MarkingVO");
           clazznames.add("no.torteno.sea2data.biotic.vo.PreyLengthVO");
           clazznames.add("no.torteno.sea2data.biotic.vo.PreyDevStageVO");

    }          

    @Override
    public void setOutputFormat(String format) {
    outputFormat = format;
    }

    @Override
    public void setOutputFile(String filename) {
      this.filename = filename;
    }

    @Override
    public void setValueObjectServiceProvider(IValueObjectServiceProvider provider) {
        this.provider = provider;
    }

    @Override
    public void setValueObjectTypesToReport(List<String> clazznamestoreport) {
    this.clazznamestoreport = clazznamestoreport;
    }

    @Override
    public void setValueObjectIdsToReport(Map<String, Map<String, String>> idAndParentIds) {
    this.idAndParentIds=idAndParentIds;
    }

    @Override
    public List<String> implementedFor() {
        return clazznames;
    }

    @Override
    public Boolean isImplementedFor(String clazzname) {
        // Matches the exact, case-sensitive, fully qualified class name.
        for(String clazz:clazznames){
            if(clazz.equals(clazzname)){
                return Boolean.TRUE;
            }
        }
        return Boolean.FALSE;
    }

    @Override
    public void run() {
        if(this.outputFormat.equals("spd")){
            try{
            ExportSpd expspd = new ExportSpd(this.provider,this.idAndParentIds);
            expspd.writeToSpd(this.filename,null);
            } catch (IOException ex) {
                // The I/O error is printed and not rethrown, so run returns normally and the
                // finally still runs.
                Exceptions.printStackTrace(ex);
            } finally {
                        //if provider is archivejdbcserviceprovider (i.e., ValueObelctServiceProvider instance is ArchiveJDBServiceProvider)
                        //switch back to the datasource to Work (e.g., nmdbiotic)
                        if(DBConnectionManager.getArchiveInstance()==provider){
                            ISP.setValueObjectServiceProvider(DBConnectionManager.getWorkInstance());
                        }
            }
        }
        else{
            throw new UnsupportedOperationException("Only spd-format is supported");
        }
    }
}
