package no.torteno.sea2data.hub.io;

import java.io.File;
import java.io.FilenameFilter;

/**
 * 
 * Filters the pos files from the total amount of files in a directory.
 * 
 */
public class PosLogFileNameFilter implements FilenameFilter {

    private boolean useOnlyLogFiles = false;

    /**
     * 
     * Accepts directories and all files whose name starts with pos.
     */
    public PosLogFileNameFilter() {
    }
    
    /**
     * 
     * @param useOnlyLogFiles if true only pos files with a .log extension are used, except pos.log itself.
     */
    public PosLogFileNameFilter(boolean useOnlyLogFiles) {
        this.useOnlyLogFiles = useOnlyLogFiles;
    }
  
    /**
     * 
     * @param dir directory containing the file.
     * @param name the name of the file.
     * @return true if the file is a part of the set of files to use.
     */
    @Override
    public boolean accept(File dir, String name) {

        // Directories are always accepted so that subfolders can be searched.
        if (useOnlyLogFiles) {
            // For example pos20.log is accepted, while pos.log and pos20.txt are not. Matching
            // ignores case.
            return 
                new File(dir, name).isDirectory() 
                ||  ((new File(dir, name).isFile() 
                && ((name.toLowerCase().endsWith(".log")) && name.toLowerCase().startsWith("pos")) 
                && !name.toLowerCase().equals("pos.log")));
        }
        return
            new File(dir, name).isDirectory()
            || (new File(dir, name).isFile()
            && name.toLowerCase().startsWith("pos"));
    }
}
