package no.torteno.sea2data.workspacemanager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.commons.io.IOUtils;
import org.openide.util.Exceptions;

/**
 * Keeps the map data bundled in the maps package in the workspace, where the map layer classes
 * read it.
 */
public class WorkspaceMgr {

    private static final String MAPS_FOLDER = "maps";
    private static final String[] MAP_FILES = {"contours.txt", "fdomr.txt", "fdomrlok.txt"};

    /**
     * The file in "<user.home>/workspace/maps" (the folders EntryFrameworkHelper.getWorkspaceFolder
     * gives), creating the folders on first use.
     */
    public static File getMapFile(String name) {
        // user.home is read on every call, so setting that property before the first call moves
        // the whole workspace.
        File dir = new File(System.getProperty("user.home") + "/workspace/" + MAPS_FOLDER);
        dir.mkdirs();
        return new File(dir, name);
    }

    /**
     * Copies each bundled map file that is missing from the workspace, or all of them when forced.
     */
    public static void extractMaps(boolean force) {
        for (String name : MAP_FILES) {
            File f = getMapFile(name);
            // A file already in the workspace is left as it is unless force is set.
            if (f.exists() && !force) {
                continue;
            }
            // Without a leading slash the resource name resolves against this class's package, so
            // the files are read from the maps folder inside no/torteno/sea2data/workspacemanager.
            try (InputStream in = WorkspaceMgr.class.getResourceAsStream(MAPS_FOLDER + "/" + name);
                    OutputStream out = new FileOutputStream(f)) {
                IOUtils.copy(in, out);
            } catch (IOException ex) {
                // A failure on one file is printed and the loop still goes on to the next name.
                Exceptions.printStackTrace(ex);
            }
        }
    }
}
