/*
 * Exports one cruise from a freshly built PostgreSQL database to the two acoustic formats and
 * reads the files back. LUF20 is parsed as XML with dom4j, and LUF5 is compared line by line as a
 * whole. The database is built and logged on to once per class, and the shared Mgr connection is
 * closed afterwards.
 */
package api;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import no.torteno.sea2data.pgnapesclient.core.PgNapesClientConverter;

import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The acoustic export of one cruise as LUF20 and LUF5, on the PostgreSQL stand-in in stubs/pgnapes. */
class ExportEchoUtilsTest {


    @TempDir
    Path dir;

    @BeforeAll
    static void createDatabase() throws Exception {
        // createStandIn sets pgnapes.jdbc.url, so the logon that follows reaches this database.
        MgrTest.createStandIn("pgnapes_export_test", "pgnapes-export-rows.sql");
        assertTrue(PgNapesClientConverter.logon("postgres", ""));
    }

    @AfterAll
    static void reset() throws Exception {
        System.clearProperty("pgnapes.jdbc.url");
        // Nulling the shared static field after closing it stops a later test class from finding a
        // closed connection there.
        Mgr.con.close();
        Mgr.con = null;
    }

    @Test
    void luf20HasSaByDistanceFrequencyCategoryAndChannel() throws Exception {
        File f = dir.resolve("c.luf20").toFile();
        PgNapesClientConverter.exportLUF20("2019101", f.getPath());

        Document doc = new SAXReader().read(f);
        List<Element> ds = doc.getRootElement().element("distance_list").elements("distance");
        assertEquals(2, ds.size());
        Element d1 = ds.get(0);
        assertEquals("100.0", d1.attributeValue("log_start"));
        assertEquals("2019-05-03 09:15:00", d1.attributeValue("start_time"));
        assertEquals("10.0", d1.elementText("pel_ch_thickness"));
        // The flattened form lists category:channel=sa in document order, so the order of
        // categories and channels is checked too.
        assertEquals("HER:1=5.5 HER:2=2.25 MAC:2=7.0 ", sa(d1.element("frequency")));
        // Two frequencies at log 101.0 are one distance
        Element d2 = ds.get(1);
        assertEquals("101.0", d2.attributeValue("log_start"));
        List<Element> fs = d2.elements("frequency");
        assertEquals("38", fs.get(0).attributeValue("freq"));
        assertEquals("120", fs.get(1).attributeValue("freq"));
        assertEquals("-70.0", fs.get(1).elementText("threshold"));
        assertEquals("3", fs.get(1).elementText("num_pel_ch"));
        assertEquals("MAC:3=3.0 ", sa(fs.get(1)));
    }

    @Test
    void luf5HasOneHeaderPerFrequencyAndSaLinePerCategory() throws Exception {
        File f = dir.resolve("c.luf5").toFile();
        PgNapesClientConverter.exportLUF5("2019101", f.getPath());

        // There is one header line per distance and frequency, ending with the channel count. It
        // is followed by one line per category with a value for each channel from 1 up, or 0.0
        // where there is none. With a count of 2, MAC has only channel 2 set, so it reads 0.0 7.0.
        // The 101.0 distance repeats once per frequency.
        assertEquals(List.of(
                "2019101 100.0 20190503 0915 62.0 1.5 1.0 38 -82.0 10.0 2",
                "HER 5.5 2.25",
                "MAC 0.0 7.0",
                "2019101 101.0 20190503 0925 62.1 1.5 1.0 38 -82.0 10.0 3",
                "MAC 0.0 0.0 3.0",
                "2019101 101.0 20190503 0925 62.1 1.5 1.0 120 -70.0 10.0 3",
                "MAC 0.0 0.0 3.0"), Files.readAllLines(f.toPath()));
    }

    /**
     * Only the first ch_type of the frequency is read, since dom4j's element returns the first
     * matching child. Each sa entry adds a trailing space.
     */
    static String sa(Element freq) {
        StringBuilder sb = new StringBuilder();
        for (Element cat : freq.element("ch_type").elements("sa_by_acocat")) {
            for (Element sa : cat.elements("sa")) {
                sb.append(cat.attributeValue("acocat")).append(':').append(sa.attributeValue("ch")).append('=').append(sa.getText()).append(' ');
            }
        }
        return sb.toString();
    }
}
