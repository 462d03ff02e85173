/*
 * Runs the caliper, FMD and fishmeter XML imports on a mission in a standalone area and reads the
 * values back through the mission's business objects. Input files are written in ISO-8859-1 into a
 * fresh temporary folder per test, or taken from a test resource. Imports that show a task dialog
 * run through NMDBIOTestSupport.runTaskDlg, which returns the task's log text for assertions on
 * reported problems. The crab test calls readCaliperFile directly, without runTaskDlg.
 */
package no.torteno.sea2data.system.nmdbio.io;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import no.torteno.sea2data.applayer.bio.ICatchSampleBO;
import no.torteno.sea2data.applayer.bio.IFishStationBO;
import no.torteno.sea2data.applayer.bio.IMissionBO;
import no.torteno.sea2data.applayer.ref.Ref;
import no.torteno.sea2data.imrbase.util.IMRdate;
import no.torteno.sea2data.system.nmdbio.NMDBIOTestSupport;
import no.torteno.sea2data.system.nmdbio.systemarea.NMDBIOSystemArea;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.extension.ExtendWith;
import org.junit.jupiter.api.io.TempDir;

/**
 * The import jobs run through their public calls (each shows a modal task dialog, closed by the
 * test when the task is done) on files made for them; the values are read back from the mission.
 * Needs a display (xvfb-run -a).
 */
@ExtendWith(NMDBIOTestSupport.class)
@Timeout(value = 120, threadMode = Timeout.ThreadMode.SEPARATE_THREAD) // a dialog left open must not hang the build
public class NMDBIOImportTest {

    /**
     * JUnit makes a new empty folder for each test, so no test's files reach another test's
     * import.
     */
    @TempDir
    Path dir;

    @Test
    void caliperFolderFillsTheStationsSampleWithLengthsAndWeights() throws Exception {
        NMDBIOSystemArea sa = NMDBIOTestSupport.standalone();
        IMissionBO m = NMDBIOTestSupport.mission(sa, "4");
        m.insertFishStation().setSerialNo(1);
        // File names begin with the station serial number: station 1 exists and station 7 does
        // not, which the log must report; a C= line before the lengths becomes the sample comment
        // and one after a length that fish's comment.
        Files.write(dir.resolve("1-torsk-1.txt"), "C=Fra kaliper\nP=1,5\nT=10,5\n352,4\n401.0\nC=skadet\n".getBytes(StandardCharsets.ISO_8859_1));
        Files.write(dir.resolve("7-torsk-1.txt"), "350.0\n".getBytes(StandardCharsets.ISO_8859_1));

        String log = NMDBIOTestSupport.runTaskDlg(() -> ImportCaliper.readCaliperFolder(dir.toFile(), m));

        assertTrue(log.contains("Stasjon 7 mangler."), log);
        ICatchSampleBO cs = m.getFishStationBySerialNo(1).getCatchSamples().get(0);
        assertEquals("TORSK", cs.getSpecies().getNorwegianName());
        assertEquals("C", cs.getLengthMeasurement().getKey());
        assertEquals("Fra kaliper", cs.getComment());
        // decimal commas in P= and T= lines and in lengths
        assertEquals(1.5, cs.getLengthSampleWeight("g"), 1e-9);
        assertEquals(10.5, cs.getWeight("g"), 1e-9);
        assertEquals(2, cs.getIndividuals().size());
        assertEquals(35.2, cs.getIndividuals().get(0).getLength("cm"), 1e-9);
        assertEquals(40.1, cs.getIndividuals().get(1).getLength("cm"), 1e-9);
        assertEquals("skadet", cs.getIndividuals().get(1).getComment());
        // The count of 14 equals the 2 measured fish scaled by total over sample weight: 2 × 10.5
        // / 1.5 = 14.
        assertEquals(14, cs.getCount());
        // The import saves the mission, so its file exists under the mission's key.
        assertTrue(new File(sa.getMissionFolder(), "4-2020-4174-1.xml").exists());
    }

    @Test
    void caliperFileOfACrabStepsFromNoStageToStageOne() throws Exception {
        NMDBIOSystemArea sa = NMDBIOTestSupport.standalone();
        IMissionBO m = NMDBIOTestSupport.mission(sa, "4");
        ICatchSampleBO cs = m.insertFishStation().insertCatchSample();
        cs.setSpecies("97743");
        File f = dir.resolve("1-kongekrabbe-1.txt").toFile();
        // Three lines yet two individuals are returned: the 0.01 line is no fish but the step to
        // stage one for the crabs after it.
        Files.write(f.toPath(), "120.5\n0.01\n130.5\n".getBytes(StandardCharsets.ISO_8859_1));

        assertEquals(2, ImportCaliper.readCaliperFile(f, cs));
        // a crab with a stage is marked female for NMD
        assertEquals("", Ref.getCode(cs.getIndividuals().get(0).getSex()));
        assertEquals("1", Ref.getCode(cs.getIndividuals().get(1).getSex()));
    }

    @Test
    void fmdFileBuildsStationSampleAndIndividualsAndReportsBadCodes() throws Exception {
        NMDBIOSystemArea sa = NMDBIOTestSupport.standalone();
        IMissionBO m = NMDBIOTestSupport.mission(sa, "4");
        File f = dir.resolve("test.fmd").toFile();
        // The keyword comes fourth, then its value and, on fish lines, the specimen number;
        // ISO-8859-1 keeps Ø in KJØNN a single byte, and the final empty string ends the text with
        // a newline.
        Files.write(f.toPath(), String.join("\n",
                "1 1 0 SERIES 2", "1 1 0 DATE 04.05.2020", "1 1 0 TIME 12:30", "1 1 0 LAT 65.5", "1 1 0 LON 9.0",
                "1 1 0 GEAR 3270", "1 1 0 SPEC 0 TORSK", "1 1 0 LOT 1", "1 1 0 TOTAL_WEIGHT 12.5",
                "1 1 0 SAMPLE_WEIGHT 2.0", "1 1 0 LENGTH 35.5 1", "1 1 0 WEIGHT 0.45 1", "1 1 0 KJØNN 1 1",
                "1 1 0 LENGTH 62.7 2", "1 1 0 SEX 7 2", "1 1 0 ICOMMENT 'skadet' 9", "1 1 0 LENGTH abc 3", "1 1 0 END", "").getBytes(StandardCharsets.ISO_8859_1));

        String log = NMDBIOTestSupport.runTaskDlg(() -> ImportFMD.readFmdFile(f, m));

        // Sex code 7 on fish 2 is rejected against the 'sex' reference list and logged, while the
        // import goes on.
        assertTrue(log.contains("Verdi 7 finnes ikke i referanse liste 'sex'"), log);
        IFishStationBO fs = m.getFishStationBySerialNo(2);
        // The DATE and TIME lines combine into one start date-time.
        assertEquals("2020-05-04 12:30", IMRdate.formatDate(fs.getStartDateTime(), "yyyy-MM-dd HH:mm"));
        assertEquals(65.5, fs.getLatitudeStart());
        assertEquals("3270", fs.getGear().getKey());
        // Area 7 and location "01" appear nowhere in the file, so the import derives them from the
        // LAT and LON position.
        assertEquals(7, fs.getArea());
        assertEquals("01", fs.getLocation());
        ICatchSampleBO cs = fs.getCatchSamples().get(0);
        assertEquals("TORSK", cs.getSpecies().getNorwegianName());
        assertEquals(12.5, cs.getWeight("kg"), 1e-9);
        // Two fish count as measured, yet the unreadable third length still makes an individual,
        // as the last assertion shows.
        assertEquals(2, cs.getLengthSampleCount());
        assertEquals(12, cs.getCount());
        assertEquals(35.5, cs.getIndividuals().get(0).getLength("cm"), 1e-9);
        assertEquals(0.45, cs.getIndividuals().get(0).getWeight("kg"), 1e-9);
        assertEquals("1", cs.getIndividuals().get(0).getSex().getKey());
        assertEquals(62.0, cs.getIndividuals().get(1).getLength("cm"), 1e-9);
        // a comment for a fish not in the sample and an unreadable length are passed over
        assertEquals(null, cs.getIndividuals().get(2).getLength("cm"));
    }

    @Test
    void fishmeterXmlAddsItsSamplesToMatchingAndNewStations() throws Exception {
        NMDBIOSystemArea sa = NMDBIOTestSupport.standalone();
        IMissionBO m = NMDBIOTestSupport.mission(sa, "4");
        m.insertFishStation().setSerialNo(3);
        // The XML is a test resource stored beside this class.
        File f = new File(getClass().getResource("fishmeter.xml").toURI());

        NMDBIOTestSupport.runTaskDlg(() -> ImportFishmeterXML.readFmdFile(f, m));

        // Station 3 existed and receives its sample, station 5 is created by the import, so the
        // mission ends with two stations.
        assertEquals(2, m.getFishStations().size());
        ICatchSampleBO cs = m.getFishStationBySerialNo(3).getCatchSamples().get(0);
        assertEquals("TORSK", cs.getSpecies().getNorwegianName());
        assertEquals(5.0, cs.getWeight("kg"), 1e-9);
        assertEquals(2, cs.getIndividuals().size());
        assertEquals(39.0, cs.getIndividuals().get(1).getLength("cm"), 1e-9);
        assertEquals(10, cs.getCount());
        assertEquals("SILD", m.getFishStationBySerialNo(5).getCatchSamples().get(0).getSpecies().getNorwegianName());
    }
}
