package no.torteno.sea2data.hub.io;

import java.io.FilenameFilter;
import java.io.IOException;

import no.torteno.sea2data.core.util.task.TaskBase;
import no.torteno.sea2data.reference.io.IDataFileCopierService;

/**
 * 
 * Handles the copying of pos files (navigation logs).
 * 
 */
public class PosLogDataFileCopierService extends IDataFileCopierService {
    
    /**
     * dataDirectory starts and ends with the separator, so getAbsolutePath expects a topFolder
     * with no trailing separator, for example "/data" + "/CRUISE_LOG/TRACK/".
     */
    public PosLogDataFileCopierService(FilenameFilter fileNameFilter) {
        this.fileNameFilter = fileNameFilter;
        this.dataDirectory = 
                System.getProperty("file.separator").
                concat("CRUISE_LOG").concat(System.getProperty("file.separator")).
                concat("TRACK").concat(System.getProperty("file.separator"));
    }

    /**
     * 
     * Copies relevant files on the specified path from the data directory to the destination directory.
     * 
     * @param sourceDirectory Directory to copy the files from.
     * @param destinationDirectory Directory to copy the files to.
     * @param task The task used for communicating progress.
     * @throws IOException if any.
     */
    @Override
    public void copyDataFiles(String sourceDirectory, String destinationDirectory, TaskBase task) throws IOException {
        // Only files accepted by the filter given in the constructor are copied.
        performCopy(task, "Copying pos files.\n", destinationDirectory, sourceDirectory);
    }
    
    /**
     * 
     * @param topFolder Fully qualified path to the trunk of the directory containing the wanted files in "normalized" form.
     * @return The full path of the directory to be copied.
     */
    @Override
    public String getAbsolutePath(String topFolder) {
        return topFolder.concat(this.dataDirectory);
    }
}
