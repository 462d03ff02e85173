package no.torteno.sea2data.biotic.io;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Filters the SPD files of the BIOLOGICAL_DATA/CATCH_MEASUREMENTS/SPD folder. The folder holds
 * only SPD files, whatever their names, so directories and all regular files are accepted.
 */
public class BioticFilenameFilter implements FilenameFilter {

    @Override
    public boolean accept(File dir, String name) {
        // The name is resolved against dir, so an entry that is neither a directory nor a regular
        // file is rejected.
        File file = new File(dir, name);
        return file.isDirectory() || file.isFile();
    }
}
