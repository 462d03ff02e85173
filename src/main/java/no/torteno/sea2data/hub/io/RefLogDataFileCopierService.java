/*
 * Locates and copies ref log files for a cruise: the constructor stores the filter and a fixed
 * CRUISE_LOG/ACTIVITY subpath in inherited fields, and copyDataFiles hands the work to the
 * inherited performCopy.
 */
package no.torteno.sea2data.hub.io;

import java.io.FilenameFilter;
import java.io.IOException;

import no.torteno.sea2data.core.util.task.TaskBase;
import no.torteno.sea2data.reference.io.IDataFileCopierService;

public class RefLogDataFileCopierService extends IDataFileCopierService {

    public RefLogDataFileCopierService(FilenameFilter fileNameFilter) {
        this.fileNameFilter = fileNameFilter;
        // With "/" as separator this yields "/CRUISE_LOG/ACTIVITY/", wrapped in separators so it
        // can be appended directly to a folder path.
        dataDirectory = System.getProperty("file.separator").concat("CRUISE_LOG").concat(System.getProperty("file.separator")).concat("ACTIVITY").concat(System.getProperty("file.separator"));
    }

    @Override
    public void copyDataFiles(String sourceDirectory, String destinationDirectory, TaskBase task) throws IOException {
        performCopy(task, "Copying ref files.\n", destinationDirectory, sourceDirectory);
    }

    @Override
    public String getAbsolutePath(String topFolder) {
        // For example "/data/c1" becomes "/data/c1/CRUISE_LOG/ACTIVITY/"; a trailing separator on
        // topFolder ends up doubled.
        return topFolder.concat(dataDirectory);
    }
}
