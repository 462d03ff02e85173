/*
 * Copies biotic SPD files for the inherited copier: the constructor stores the filename filter and
 * a relative SPD folder path, copyDataFiles hands the work to the inherited performCopy with a
 * progress message, and getAbsolutePath joins a top folder to that relative path.
 */
package no.torteno.sea2data.biotic.io;

import java.io.FilenameFilter;
import java.io.IOException;

import no.torteno.sea2data.core.util.task.TaskBase;
import no.torteno.sea2data.reference.io.IDataFileCopierService;

public class BioticDataFileCopierService extends IDataFileCopierService {

    public BioticDataFileCopierService(FilenameFilter fileNameFilter) {
        this.fileNameFilter = fileNameFilter;
        // Built with a separator at both ends, e.g. /BIOLOGICAL_DATA/CATCH_MEASUREMENTS/SPD/ on
        // Unix, so getAbsolutePath can append it to a top folder with no separator of its own.
        this.dataDirectory = System.getProperty("file.separator").concat("BIOLOGICAL_DATA").
                concat(System.getProperty("file.separator")).concat("CATCH_MEASUREMENTS").
                concat(System.getProperty("file.separator")).concat("SPD").
                concat(System.getProperty("file.separator"));
    }

    @Override
    public void copyDataFiles(String sourceDirectory, String destinationDirectory, TaskBase task) throws IOException {
        performCopy(task, "Copying biotic files.\n", destinationDirectory, sourceDirectory);
    }

    @Override
    public String getAbsolutePath(String topFolder) {
        return topFolder.concat(dataDirectory);
    }

}
