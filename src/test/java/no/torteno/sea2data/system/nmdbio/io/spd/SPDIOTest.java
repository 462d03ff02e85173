/*
 * Tests importing an SPD file into an in-memory mission and exporting it back, and how the IMR-SPD
 * system area reads such a file. Most tests write an altered copy of the bundled test.spd into a
 * temp directory, load it and check the resulting stations, samples, soak time or reported
 * messages. That same directory replaces user.home for the whole class: it is set before any test
 * runs and restored after all of them.
 */
package no.torteno.sea2data.system.nmdbio.io.spd;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import no.torteno.sea2data.applayer.bio.ICatchSampleBO;
import no.torteno.sea2data.applayer.bio.IMissionBO;
import no.torteno.sea2data.core.util.task.TaskBase;
import no.torteno.sea2data.guibase.entryframework.LevelItem;
import no.torteno.sea2data.system.imrspd.framework.IMRSPDEntryFramework;
import no.torteno.sea2data.system.imrspd.systemarea.IMRSPDSystemArea;
import no.torteno.sea2data.system.nmdbio.NMDBIOTestSupport;
import no.torteno.sea2data.system.nmdbio.framework.NMDBIOEntryFramework;
import no.torteno.sea2data.system.nmdbio.lbo.BioLBOUtils;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** SPD import into a memory mission and export from it, through IMR-SPD (IMRSPDLevel.xml). */
class SPDIOTest {

    /**
     * Static, so one directory is shared by every test; each test writes under its own file name.
     */
    @TempDir
    static Path home;
    /**
     * Holds the user.home value returned by setProperty, so it can be put back afterwards.
     */
    static String oldHome;

    /**
     * Runs before any test, so that first-use copy lands in the temp directory.
     */
    @BeforeAll
    static void setHome() {
        // The reference data is copied to ~/workspace on first use
        oldHome = System.setProperty("user.home", home.toString());
    }

    @AfterAll
    static void resetHome() {
        // Restores the real home for later test classes in the same JVM.
        System.setProperty("user.home", oldHome);
    }

    /**
     * Reads the file as ISO-8859-1 and keeps, in order, the non-empty lines whose first character
     * is one of the given record types. For example, "STUV" drops the W lines.
     */
    static List<String> lines(Path p, String types) throws Exception {
        return Files.readAllLines(p, StandardCharsets.ISO_8859_1).stream()
                .filter(l -> !l.isEmpty() && types.indexOf(l.charAt(0)) >= 0).collect(Collectors.toList());
    }

    @Test
    void importedStationsExportToTheSameSTUVLines() throws Exception {
        // Resolved relative to this class's package on the classpath.
        Path spd = new File(SPDIOTest.class.getResource("test.spd").toURI()).toPath();
        // Read first, a station with serial number 45001 sets mission type 9
        String s45001 = lines(spd, "S").get(1).replace("0514120212002", "0514120345001");
        Path in = home.resolve("in.spd");
        Files.write(in, Stream.concat(Stream.of(s45001), Files.readAllLines(spd, StandardCharsets.ISO_8859_1).stream()).collect(Collectors.toList()), StandardCharsets.ISO_8859_1);
        IMissionBO m = BioLBOUtils.createMissionInMemory(new NMDBIOEntryFramework());
        TaskBase task = new TaskBase(null);
        SPDIO.importSPD(m, in.toString(), task, false, null);

        // On failure, the message shows the task's last operation text.
        assertEquals(3, m.getFishStations().size(), String.valueOf(task.getCurrentOp()));
        assertEquals("9", m.getMissionType().getKey());
        // The first catch sample of the first station in sorted order.
        ICatchSampleBO cod = m.getSortedFishStations().get(0).getCatchSamples().get(0);
        // 3 V individuals and 3 more from the U line; the W prey "2KOLJE" is mapped to HYSE
        assertEquals(6, cod.getIndividuals().size());
        assertEquals("HYSE", cod.getPreys().get(0).getSpecies().getNorwegianName());

        Path out = home.resolve("out.spd");
        SPDIO.exportSPD(m, out.toString(), new TaskBase(null));
        // W differs: the prey is written by its NODC code; stations are written by serial number
        List<String> stuv = lines(spd, "STUV");
        // The added station is expected last, after the original stations.
        stuv.add(s45001);
        assertEquals(stuv, lines(out, "STUV"));
    }

    @Test
    void shortTLineIsReported() throws Exception {
        Path in = home.resolve("short.spd");
        // The first line of test.spd serves as the S line.
        String s = Files.readAllLines(new File(SPDIOTest.class.getResource("test.spd").toURI()).toPath(), StandardCharsets.ISO_8859_1).get(0);
        // The T line is much shorter than the S line, so its columns 2–26 cannot match. The import
        // reports the line and adds no catch sample.
        Files.write(in, List.of(s, "T023NO1LMEL"), StandardCharsets.ISO_8859_1);
        IMissionBO m = BioLBOUtils.createMissionInMemory(new NMDBIOEntryFramework());
        TaskBase task = new TaskBase(null);
        SPDIO.importSPD(m, in.toString(), task, false, null);

        // Matches the exact report text, including its trailing newline.
        assertTrue(task.getCurrentOp().contains("T2-26 does not equals S2-26: T023NO1LMEL\n"), String.valueOf(task.getCurrentOp()));
        assertTrue(m.getFishStations().get(0).getCatchSamples().isEmpty());
    }

    @Test
    void aPassiveGearSoakUnderOneHourIsReadAsWritten() throws Exception {
        Path spd = new File(SPDIOTest.class.getResource("test.spd").toURI()).toPath();
        String s = lines(spd, "S").get(0);
        // gear 5100 is passive, so the log field holds the soak time hhmm, written as "  45"
        Path in = home.resolve("soak.spd");
        // Splices the S line: characters 51–54 become gear 5100, and characters 65–68 become "
        // 45". The rest is unchanged.
        Files.write(in, List.of(s.substring(0, 51) + "5100" + s.substring(55, 65) + "  45" + s.substring(69)), StandardCharsets.ISO_8859_1);
        IMissionBO m = BioLBOUtils.createMissionInMemory(new NMDBIOEntryFramework());
        SPDIO.importSPD(m, in.toString(), new TaskBase(null), false, null);
        // 45 minutes is read as 45/60 = 0.75 hours.
        assertEquals(0.75, m.getFishStations().get(0).getSoakTime(), 1e-9);
    }

    @Test
    void editsInTheSpdAreaAreKeptWhenItIsActivatedAgain() throws Exception {
        IMRSPDEntryFramework ef = new IMRSPDEntryFramework();
        ef.init(false);
        IMRSPDSystemArea sa = (IMRSPDSystemArea) ef.getSystemAreaByName("IMR-SPD");
        sa.setFileName(new File(SPDIOTest.class.getResource("test.spd").toURI()).toString());
        LevelItem s = sa.getDataset().getLevelItemsAtSubLevel("S").get(0);
        // Edits the first S item before activate. The assert then checks that activation keeps
        // this value.
        s.setValueAsString("skip", "LHUX  ");
        sa.activate();
        assertEquals("LHUX  ", sa.getDataset().getLevelItemsAtSubLevel("S").get(0).getValueAsString("skip"));
    }

    @Test
    void aLineThatStopsTheReadingOfTheSpdAreaIsShown() throws Exception {
        Path spd = new File(SPDIOTest.class.getResource("test.spd").toURI()).toPath();
        Path in = home.resolve("misordered.spd");
        // The file holds only T lines, with no S line before them.
        Files.write(in, lines(spd, "T"), StandardCharsets.ISO_8859_1);
        IMRSPDEntryFramework ef = new IMRSPDEntryFramework();
        ef.init(false);
        IMRSPDSystemArea sa = (IMRSPDSystemArea) ef.getSystemAreaByName("IMR-SPD");
        // A one-element array lets the lambda pass the message back.
        String[] shown = new String[1];
        // Started before setFileName, so this thread can find the JDialog that reading the file
        // shows, record its message and close it.
        Thread user = new Thread(() -> {
            try {
                JDialog d = NMDBIOTestSupport.await(JDialog.class, w -> true);
                shown[0] = NMDBIOTestSupport.find(d, JOptionPane.class, new ArrayList<>()).get(0).getMessage().toString();
                // Disposes the dialog on the Swing event thread.
                SwingUtilities.invokeAndWait(d::dispose);
            } catch (Exception ex) {
                throw new RuntimeException(ex);
            }
        });
        user.start();
        sa.setFileName(in.toString());
        // Waits at most five seconds. If no dialog appeared, shown[0] stays null and the assert
        // fails.
        user.join(5000);
        assertTrue(shown[0].startsWith("S Line not defined before T"), shown[0]);
    }
}
