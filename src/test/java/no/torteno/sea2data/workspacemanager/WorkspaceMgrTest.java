/*
 * Checks that the map data files are extracted into the workspace under a temporary user.home.
 * That happens both through the module installer's start hook and through direct calls, where an
 * existing file is overwritten only when forced.
 */
package no.torteno.sea2data.workspacemanager;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import no.torteno.sea2data.system.misc.Installer;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.openide.util.SharedClassObject;

import static org.junit.jupiter.api.Assertions.*;

public class WorkspaceMgrTest {

    @TempDir
    Path home;
    String oldHome;

    @BeforeEach
    void setHome() {
        // setProperty returns the previous home, which is put back after each test.
        oldHome = System.setProperty("user.home", home.toString());
    }

    @AfterEach
    void restoreHome() {
        System.setProperty("user.home", oldHome);
    }

    @Test
    void moduleStartWritesTheMapDataIntoTheWorkspace() throws Exception {
        // findObject with true creates the installer instance if needed, and restored() runs its
        // module start, which writes the maps.
        SharedClassObject.findObject(Installer.class, true).restored();
        File contours = home.resolve("workspace/maps/contours.txt").toFile();
        assertTrue(Files.readString(contours.toPath()).contains("1000;LINESTRING"));
        assertTrue(home.resolve("workspace/maps/fdomr.txt").toFile().length() > 0);
        assertTrue(home.resolve("workspace/maps/fdomrlok.txt").toFile().length() > 0);
    }

    @Test
    void existingFilesAreKeptUnlessForced() throws Exception {
        WorkspaceMgr.extractMaps(false);
        Path f = home.resolve("workspace/maps/fdomr.txt");
        Files.writeString(f, "edited");
        // A second unforced extraction leaves the edited file alone, while the forced one below
        // replaces it with the bundled data.
        WorkspaceMgr.extractMaps(false);
        assertEquals("edited", Files.readString(f));
        WorkspaceMgr.extractMaps(true);
        assertTrue(Files.readString(f).contains("00;LINESTRING"));
    }
}
