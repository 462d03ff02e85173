/*
 * Runs ExportSPDUtils.export for one cruise in both output forms and reads the results back.
 * user.home points at a temporary folder for the whole class, and that folder also holds the
 * exported files, so nothing lands in the real home. The database and the logon are set up once,
 * shared by all tests and torn down once.
 */
package api;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import no.torteno.sea2data.core.util.task.TaskBase;
import no.torteno.sea2data.pgnapesclient.core.PgNapesClientConverter;

import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** A PGNAPES cruise exported as an NMD-BIO mission (XML) and as SPD, on the PostgreSQL stand-in in stubs/pgnapes. */
class ExportSPDUtilsTest {


    /**
     * Static so BeforeAll can use it; one folder serves every test in the class.
     */
    @TempDir
    static Path home;
    static String oldHome;

    @BeforeAll
    static void createDatabase() throws Exception {
        // The reference data is copied to ~/workspace on first use
        oldHome = System.setProperty("user.home", home.toString());
        MgrTest.createStandIn("pgnapes_spd_test", "pgnapes-export-rows.sql");
        assertTrue(PgNapesClientConverter.logon("postgres", ""));
    }

    @AfterAll
    static void reset() throws Exception {
        System.setProperty("user.home", oldHome);
        System.clearProperty("pgnapes.jdbc.url");
        Mgr.con.close();
        Mgr.con = null;
    }

    static TaskBase task() {
        // The callback ignores its argument; the tests only read the task's current operation.
        return new TaskBase(t -> { });
    }

    @Test
    void missionXmlHasTrawlStationsCatchesAndIndividuals() throws Exception {
        File f = home.resolve("mission.xml").toFile();
        TaskBase task = task();
        // The final flag picks the XML mission when true and SPD when false, as the tests using
        // each value show. The serial number passed in reappears on the fish station.
        ExportSPDUtils.export(f.getPath(), "2019101", 40001, null, task, true);

        Element mission = new SAXReader().read(f).getRootElement().element("mission");
        assertEquals("2019", mission.attributeValue("year"));
        assertEquals("4174", mission.attributeValue("platform"));
        // Only the trawl logbook becomes a fish station
        List<Element> fss = mission.elements("fishstation");
        assertEquals(1, fss.size());
        Element fs = fss.get(0);
        assertEquals("40001", fs.attributeValue("serialno"));
        assertEquals("1", fs.elementText("station"));
        assertEquals("62.0", fs.elementText("latitudestart"));
        assertEquals("1.75", fs.elementText("distance"));
        List<Element> css = fs.elements("catchsample");
        // The task's current operation is the failure message, showing where the export stood if
        // the count is off.
        assertEquals(2, css.size(), String.valueOf(task.getCurrentOp()));
        assertEquals("100.0", css.get(0).elementText("weight"));
        assertEquals(List.of("0.25", "0.2"), texts(css.get(0).elements("individual"), "weight"));
        assertEquals("50.0", css.get(1).elementText("weight"));
        assertEquals(List.of("0.1"), texts(css.get(1).elements("individual"), "weight"));
    }

    @Test
    void spdFileHasTheTrawlStation() throws Exception {
        File f = home.resolve("mission.spd").toFile();
        ExportSPDUtils.export(f.getPath(), "2019101", 40001, null, task(), false);

        String spd = new String(Files.readAllBytes(f.toPath()), "UTF-8");
        assertTrue(spd.contains("40001"), spd);
    }

    @Test
    void unlistedVesselGetsTheFallbackPlatformAndOtolithsWithScalesAgingStructure3() throws Exception {
        File f = home.resolve("fallback.xml").toFile();
        // A different cruise, whose vessel yields the fallback platform value.
        ExportSPDUtils.export(f.getPath(), "2019303", 40001, null, task(), true);

        Element mission = new SAXReader().read(f).getRootElement().element("mission");
        assertEquals("10000", mission.attributeValue("platform"));
        Element cs = mission.element("fishstation").element("catchsample");
        assertEquals("164774", cs.attributeValue("species"));
        assertEquals("3", cs.elementText("agingstructure"));
    }

    /**
     * Collects the named child's text from each element, in order; dom4j gives null for an element
     * without that child.
     */
    static List<String> texts(List<Element> elms, String name) {
        List<String> l = new ArrayList<String>();
        for (Element e : elms) {
            l.add(e.elementText(name));
        }
        return l;
    }
}
