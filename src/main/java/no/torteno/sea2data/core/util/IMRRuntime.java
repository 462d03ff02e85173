package no.torteno.sea2data.core.util;

import java.awt.Desktop;
import java.io.File;
import java.io.IOException;

/**
 * Hands files to the desktop.
 */
public class IMRRuntime {

    /**
     * Opens the file in the program the desktop has for its type.
     */
    public static void openFile(String fileName) throws IOException {
        // Throws when the platform has no desktop or cannot open files.
        Desktop.getDesktop().open(new File(fileName));
    }
}
