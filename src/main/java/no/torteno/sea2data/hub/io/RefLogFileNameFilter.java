package no.torteno.sea2data.hub.io;

import java.io.File;
import java.io.FilenameFilter;

/**
 * <p>
 * Accepts directories and files whose names begin with "ref", optionally
 * only those ending with .log.
 * </p>
 */
public class RefLogFileNameFilter implements FilenameFilter {

    private boolean useOnlyLogFiles = false;

    public RefLogFileNameFilter() {
    }

    public RefLogFileNameFilter(boolean useOnlyLogFiles) {
        this.useOnlyLogFiles = useOnlyLogFiles;
    }

    /**
     * Directories are always accepted so a recursive walk can descend into them; && binds tighter
     * than ||, so the name tests apply only to files.
     */
    @Override
    public boolean accept(File dir, String name) {
        if (useOnlyLogFiles) {
            return (new File(dir, name)).isDirectory() || (new File(dir, name)).isFile() && name.toLowerCase().endsWith(".log") && name.toLowerCase().startsWith("ref");
        } else {
            return (new File(dir, name)).isDirectory() || (new File(dir, name)).isFile() && name.toLowerCase().startsWith("ref");
        }
    }
}
