/*
 * Runs dataset collection as a task job. work creates a report tied to the running task, collects
 * a row-id to parent-id map per listed table across the mission rows, then marks every collected
 * id as included. Both getters return null until work has run.
 */
package no.torteno.sea2data.reference.filter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import no.torteno.sea2data.core.util.task.TaskBase;
import no.torteno.sea2data.core.util.task.TaskException;
import no.torteno.sea2data.core.util.task.TaskJob;
import no.torteno.sea2data.reference.db.IValueObjectServiceProvider;
import no.torteno.sea2data.reference.vo.VobjectVO;

/**
 * Defines the job of preparing the Destination filter list for the selected missions
 */
public class FilteredDatasetTaskJob implements TaskJob {

    /**
     * Set when job is completed
     */
    private FilteredDatasetReport filteredDatasetReport = null;
    /**
     * Same map object the report keeps internally, so changes through either reference are seen by
     * both.
     */
    private Map<String, Map<String, String>> theIdAndParentIdLists = null;
    /**
     * Tables to include in the dataset (missions table first)
     */
    private final List<VobjectVO> vobjectsToReport;
    /**
     * Connects object to parent
     */
    private Map<String, String> vobjectNameAndVobjectParentName = new HashMap<String, String>();
    /**
     * Used to query database
     */
    private final IValueObjectServiceProvider serviceprovider;

    public FilteredDatasetTaskJob(List<VobjectVO> vobjectsToReport, Map<String, String> vobjectNameAndVobjectParentName, final IValueObjectServiceProvider serviceprovider) {
        this.vobjectsToReport = vobjectsToReport;
        this.vobjectNameAndVobjectParentName = vobjectNameAndVobjectParentName;
        this.serviceprovider = serviceprovider;
    }

    @Override
    public void work(TaskBase task) throws TaskException {
        filteredDatasetReport =new FilteredDatasetReport(task);
        // The first list entry is queried as the mission table. Each later entry is collected once
        // per mission id found there.
        theIdAndParentIdLists = filteredDatasetReport.createFilteredDatasetList(vobjectsToReport, vobjectNameAndVobjectParentName, serviceprovider);
        // The included sets become the key sets of the collected maps, so a fresh report counts
        // zero excluded elements.
        filteredDatasetReport.includeAllObjects();
    }

    public Map<String, Map<String, String>> getTheIdAndParentIdLists() {
        return theIdAndParentIdLists;
    }

    public FilteredDatasetReport getFilteredDatasetReport() {
        return filteredDatasetReport;
    }

}
