/*
 * Checks two data-file copiers against a temporary folder tree. Files are written under src,
 * copyDataFiles runs from src to dest, and the test then checks which paths exist under dest. The
 * biotic copier is expected to take the whole SPD folder with its subfolders, leaving CRUISE_LOG
 * out and the source in place. The position-log copier is expected to take only the files its
 * filter accepts.
 */
package no.torteno.sea2data.reference.io;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import no.torteno.sea2data.biotic.io.BioticDataFileCopierService;
import no.torteno.sea2data.biotic.io.BioticFilenameFilter;
import no.torteno.sea2data.hub.io.PosLogDataFileCopierService;
import no.torteno.sea2data.hub.io.PosLogFileNameFilter;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The data-file copiers copy the data directory of their kind from one top folder to another,
 * through the filter they were given.
 */
class DataFileCopierServiceTest {

    /**
     * JUnit gives each test a new temporary directory and removes it afterwards, so both tests can
     * reuse the names src and dest.
     */
    @TempDir
    Path tmp;

    /**
     * Writes a one-character file and creates any missing parent folders first, because
     * Files.writeString fails when the parent does not exist.
     */
    private static void write(Path p) throws IOException {
        Files.createDirectories(p.getParent());
        Files.writeString(p, "x");
    }

    @Test
    void bioticCopierCopiesTheSpdFolder() throws IOException {
        Path src = tmp.resolve("src"), dest = tmp.resolve("dest");
        write(src.resolve("BIOLOGICAL_DATA/CATCH_MEASUREMENTS/SPD/a.spd"));
        write(src.resolve("BIOLOGICAL_DATA/CATCH_MEASUREMENTS/SPD/sub/b.spd"));
        write(src.resolve("CRUISE_LOG/TRACK/pos1.log"));

        // The third argument is null in both tests. dest does not exist yet, so the copier has to
        // create it and the nested folders.
        new BioticDataFileCopierService(new BioticFilenameFilter()).copyDataFiles(src.toString(), dest.toString(), null);

        assertTrue(Files.exists(dest.resolve("BIOLOGICAL_DATA/CATCH_MEASUREMENTS/SPD/a.spd")));
        assertTrue(Files.exists(dest.resolve("BIOLOGICAL_DATA/CATCH_MEASUREMENTS/SPD/sub/b.spd")));
        assertFalse(Files.exists(dest.resolve("CRUISE_LOG")));
        assertTrue(new File(src.toFile(), "BIOLOGICAL_DATA/CATCH_MEASUREMENTS/SPD/a.spd").exists(), "the source is left as it was");
    }

    @Test
    void posLogCopierTakesOnlyFilesItsFilterAccepts() throws IOException {
        Path src = tmp.resolve("src"), dest = tmp.resolve("dest");
        write(src.resolve("CRUISE_LOG/TRACK/pos20.log"));
        write(src.resolve("CRUISE_LOG/TRACK/pos.log"));
        write(src.resolve("CRUISE_LOG/TRACK/notes.txt"));

        new PosLogDataFileCopierService(new PosLogFileNameFilter(true)).copyDataFiles(src.toString(), dest.toString(), null);

        assertTrue(Files.exists(dest.resolve("CRUISE_LOG/TRACK/pos20.log")));
        // pos.log is in the same folder as pos20.log but must be left behind, so the filter
        // decides what is copied, not the folder.
        assertFalse(Files.exists(dest.resolve("CRUISE_LOG/TRACK/pos.log")));
        assertFalse(Files.exists(dest.resolve("CRUISE_LOG/TRACK/notes.txt")));
    }
}
