/*
 * Checks the merge of a temporary mission (type 16) into the real mission of the same standalone
 * area. Stations are matched by negated serial number: -1 in the temporary mission pairs with 1 in
 * the real one. The test saves both missions, checks which one can be merged, then runs the merge
 * on the test thread. A helper thread reads the merge dialog's message, opens the conflict report
 * and continues. Afterwards it checks that missing values and samples were copied, conflicting
 * values kept, a log note written, and the .xls conflict report contains one row per conflict.
 */
package no.torteno.sea2data.system.nmdbio.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;

import no.torteno.sea2data.applayer.bio.ICatchSampleBO;
import no.torteno.sea2data.applayer.bio.IFishStationBO;
import no.torteno.sea2data.applayer.bio.IMissionBO;
import no.torteno.sea2data.guibase.entryframework.LevelItem;
import no.torteno.sea2data.system.nmdbio.NMDBIOTestSupport;
import no.torteno.sea2data.system.nmdbio.dlg.MergeDlg;
import no.torteno.sea2data.system.nmdbio.systemarea.NMDBIOSystemArea;
import no.torteno.sea2data.system.nmdref.lbo.BaseLBO;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.extension.ExtendWith;
import org.junit.jupiter.api.io.TempDir;

/**
 * Merge of the temporary mission (type 16, negated serial numbers) into the real one, with the
 * merge dialog driven by the test: it writes the conflict report, then continues. Needs a display.
 */
@ExtendWith(NMDBIOTestSupport.class)
@Timeout(value = 120, threadMode = Timeout.ThreadMode.SEPARATE_THREAD) // a dialog left open must not hang the build
public class MissionLIUtilsTest {

    /**
     * A fresh directory for each test; java.io.tmpdir points here during the merge so the conflict
     * report can be found.
     */
    @TempDir
    Path tmp;

    /**
     * Adds sample number 1 of the given species with a weight in kilograms.
     */
    private static ICatchSampleBO sample(IFishStationBO fs, String species, double kg) {
        ICatchSampleBO cs = fs.insertCatchSample();
        cs.setSpecies(species);
        cs.setSampleNumber(1);
        cs.setWeight(kg, "kg");
        return cs;
    }

    @Test
    void mergeCopiesMissingSamplesAndValuesAndReportsConflictsWithoutOverwriting() throws Exception {
        NMDBIOSystemArea sa = NMDBIOTestSupport.standalone();
        IMissionBO real = NMDBIOTestSupport.mission(sa, "4");
        IFishStationBO fs = real.insertFishStation();
        fs.setSerialNo(1);
        fs.setGear("3270");
        ICatchSampleBO cod = sample(fs, "164712", 10);
        IMissionBO temp = NMDBIOTestSupport.mission(sa, "16");
        IFishStationBO tfs = temp.insertFishStation();
        tfs.setSerialNo(-1);
        // A different gear than the real station's 3270, so the merge should report it as a
        // conflict and keep 3270.
        tfs.setGear("3500");
        // A value the real station lacks, so it is copied over.
        tfs.setFishingDepthMax(50.0);
        // The cod weight (12 kg vs 10 kg) conflicts, while the count of 40 is only present here
        // and so gets copied.
        sample(tfs, "164712", 12).setCount(40);
        // A species the real station has no sample for, so the whole sample is added.
        sample(tfs, "161722", 3);
        sa.save(null); // items read from a store are not new, so their values count as existing
        LevelItem li = ((BaseLBO) real).getItem();
        assertTrue(MissionLIUtils.canMerge(li));
        // Only the real mission can take a merge; the temporary one cannot.
        assertFalse(MissionLIUtils.canMerge(((BaseLBO) temp).getItem()));

        String oldTmp = System.getProperty("java.io.tmpdir");
        // The property is set only around handleMerge and restored in finally, even when the merge
        // throws.
        System.setProperty("java.io.tmpdir", tmp.toString());
        String[] label = new String[1];
        Thread user = new Thread(() -> {
            try {
                MergeDlg dlg = NMDBIOTestSupport.await(MergeDlg.class, d -> true);
                // The first label carries the dialog's message, which is kept for the conflict
                // assertion below.
                label[0] = NMDBIOTestSupport.find(dlg.getContentPane(), JLabel.class, new ArrayList<>()).get(0).getText();
                NMDBIOTestSupport.click(dlg, "Åpne rapport");
                NMDBIOTestSupport.click(dlg, "Fortsett");
            } catch (Exception ex) {
                throw new RuntimeException(ex);
            }
        });
        user.start();
        try {
            MissionLIUtils.handleMerge(li);
        } finally {
            System.setProperty("java.io.tmpdir", oldTmp);
        }
        user.join(5000);

        assertTrue(label[0].contains("Det er funnet konflikt"), label[0]);
        assertEquals("3270", fs.getGear().getKey());
        assertEquals(50.0, fs.getFishingDepthMax());
        assertEquals(10.0, cod.getWeight("kg"));
        assertEquals(40, cod.getCount());
        // The real station now holds the original cod sample plus the copied one, whose 3 kg
        // weight comes from the temporary mission.
        assertEquals(2, fs.getCatchSamples().size());
        assertEquals(3.0, fs.getCatchSamples().get(1).getWeight("kg"));
        // Two conflicts (gear and cod weight) are recorded as a note in the temporary mission's
        // log.
        assertEquals("2 conflicts", temp.getMissionlogs().get(0).getNote());

        // Exactly one report with this name pattern must have been written to the redirected temp
        // directory.
        File[] reports = tmp.toFile().listFiles((d, n) -> n.startsWith("mergeconflict_") && n.endsWith(".xls"));
        assertEquals(1, reports.length);
        List<String> rows = new ArrayList<>();
        try (HSSFWorkbook wb = new HSSFWorkbook(new FileInputStream(reports[0]))) {
            Sheet sh = wb.getSheet("Konfliktrapport");
            // Data rows start at row 7; each row's cells are joined with "|" for comparison.
            for (int r = 7; r <= sh.getLastRowNum(); r++) {
                Row row = sh.getRow(r);
                StringBuilder sb = new StringBuilder();
                for (int c = 0; c < row.getLastCellNum(); c++) {
                    sb.append(c > 0 ? "|" : "").append(row.getCell(c).getStringCellValue());
                }
                rows.add(sb.toString());
            }
        }
        // Each conflict row gives field, level, serial, species, sample number and a further
        // column, then the real value followed by the temporary value. The rows are 3270 vs 3500
        // for gear and 10.0 vs 12.0 for weight.
        assertEquals(List.of("gear|fishstation|1|-|-|-|3270|3500", "weight|catchsample|1|TORSK|1|-|10.0|12.0"), rows);
    }
}
