/*
 * Checks that ChecksumUtility.getFileChecksum returns the lowercase hex MD5 digest of an existing
 * file's bytes, and an empty string rather than an exception when the path does not exist.
 */
package no.torteno.sea2data.core.io;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ChecksumUtilityTest {

    @Test
    void givesTheMd5OfAFileAndEmptyForAMissingOne(@TempDir Path dir) throws Exception {
        Path f = Files.writeString(dir.resolve("x.txt"), "abc");
        assertEquals("900150983cd24fb0d6963f7d28e17f72", ChecksumUtility.getFileChecksum(f.toString()));
        assertEquals("", ChecksumUtility.getFileChecksum(dir.resolve("none.txt").toString()));
    }
}
