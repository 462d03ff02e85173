/*
 * Exercises ZipFile both ways: zip writes an archive named after the source plus .zip, unZip
 * restores the source file from that archive, and zipMultiple packs several files into one chosen
 * archive. Each test works in a fresh JUnit temporary folder.
 */
package no.torteno.sea2data.core.io;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.zip.ZipInputStream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ZipFileTest {

    @TempDir
    Path dir;

    @Test
    void zipsAndUnzipsAFile() throws Exception {
        Path data = Files.writeString(dir.resolve("data.xml"), "<a>cod</a>");
        ZipFile zf = new ZipFile();
        assertTrue(zf.zip(data.toString()));
        // Deleting the source proves that the text read below comes from the archive and not from
        // a leftover file.
        Files.delete(data);

        assertTrue(zf.unZip(data + ".zip"));
        assertEquals("<a>cod</a>", Files.readString(data));
        // An archive is not zipped again.
        assertFalse(zf.zip(data + ".zip"));
    }

    @Test
    void zipMultipleNamesEntriesByFileName() throws Exception {
        File a = Files.writeString(dir.resolve("a.txt"), "1").toFile();
        File b = Files.writeString(dir.resolve("b.txt"), "2").toFile();
        File out = dir.resolve("all.zip").toFile();
        // Entries are expected in list order and named by bare file name, with no part of the temp
        // folder path.
        new ZipFile().zipMultiple(Arrays.asList(a, b), out);

        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(out.toPath()))) {
            assertEquals("a.txt", in.getNextEntry().getName());
            assertEquals("b.txt", in.getNextEntry().getName());
            assertNull(in.getNextEntry());
        }
    }
}
