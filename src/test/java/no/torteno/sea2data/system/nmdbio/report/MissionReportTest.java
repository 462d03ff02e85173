/*
 * Exports each report type for an in-memory mission and reads the written .xls file back with POI
 * to check individual cells. A single shared mission and a map of report setups, filled once by
 * ReportTypeFactory, serve most tests, while some tests build their own larger missions. user.home
 * and java.io.tmpdir point to a temporary directory for the whole class and are restored
 * afterwards. Expected row and column indices follow each report's template layout.
 */
package no.torteno.sea2data.system.nmdbio.report;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import no.torteno.sea2data.applayer.bio.ICatchSampleBO;
import no.torteno.sea2data.applayer.bio.IFishStationBO;
import no.torteno.sea2data.applayer.bio.IIndividualBO;
import no.torteno.sea2data.applayer.bio.IMissionBO;
import no.torteno.sea2data.imrbase.util.IMRdate;
import no.torteno.sea2data.system.nmdbio.framework.NMDBIOEntryFramework;
import no.torteno.sea2data.system.nmdbio.lbo.BioLBOUtils;
import no.torteno.sea2data.system.nmdbio.report.setup.CatchJournalSetup;
import no.torteno.sea2data.system.nmdbio.report.setup.ReportSetup;
import no.torteno.sea2data.system.nmdbio.report.setup.ReportTypeFactory;
import no.torteno.sea2data.system.nmdbio.report.setup.STUVSetup;
import no.torteno.sea2data.system.nmdbio.report.setup.SeineSetup;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Each report exported from a memory mission with one station (station 5, serial 101) and a
 * cod sample of 40 fish whose length sample is 20, 32, 47 and 52 cm.
 */
public class MissionReportTest {

    /**
     * Static, so one directory serves every test in the class and holds all report output.
     */
    @TempDir
    static Path home;
    /**
     * System.setProperty returns the previous value, and these fields keep it so it can be put
     * back once all tests have run.
     */
    static String oldHome;
    static String oldTmp;
    /**
     * Report setups keyed by the ReportTypeFactory report-type constants; tests share and change
     * these same objects.
     */
    static Map<Integer, ReportSetup> setups = new HashMap<>();
    static IMissionBO mission;

    @BeforeAll
    static void createMission() {
        oldHome = System.setProperty("user.home", home.toString());
        oldTmp = System.setProperty("java.io.tmpdir", home.toString());
        NMDBIOEntryFramework ef = new NMDBIOEntryFramework();
        mission = mission(ef, 1);
        // Fills the setup map for every report type known to the factory, using this framework.
        ReportTypeFactory.fillMap(setups, ef);
    }

    @AfterAll
    static void resetHome() {
        System.setProperty("user.home", oldHome);
        System.setProperty("java.io.tmpdir", oldTmp);
    }

    /**
     * Builds a mission of type 4, year 2020, platform 4174 and mission number 1. Station s gets
     * serial 101+s and station 5+s (the third station is serial 103, station 7). Each station has
     * one cod sample of 50 kg and 40 fish, with a length sample of 4 fish weighing 10 kg.
     */
    static IMissionBO mission(NMDBIOEntryFramework ef, int numStations) {
        IMissionBO m = BioLBOUtils.createMissionInMemory(ef);
        m.setMissionType("4");
        m.setYear(2020);
        m.setPlatform("4174");
        m.setMissionNumber(1);
        for (int s = 0; s < numStations; s++) {
            IFishStationBO fs = m.insertFishStation();
            fs.setSerialNo(101 + s);
            fs.setStation(5 + s);
            fs.setPlatform("4174");
            fs.setNation("58");
            fs.setGear("3270");
            fs.setStartDate(IMRdate.strToDate("2020-05-04"));
            fs.setStartTime(IMRdate.encodeDate(2020, 5, 4, 10, 0, 0));
            fs.setStopTime(IMRdate.encodeDate(2020, 5, 4, 10, 30, 0));
            fs.setLatitudeStart(70.5);
            fs.setLongitudeStart(20.25);
            fs.setLatitudeStop(70.52);
            fs.setLongitudeStop(20.3);
            fs.setDistance(1.5);
            fs.setFishingDepthMax(30.0);
            ICatchSampleBO cs = fs.insertCatchSample();
            cs.setSpecies("164712");
            cs.setSampleNumber(1);
            cs.setGroup("10");
            cs.setWeight(50.0);
            cs.setCount(40);
            cs.setLengthSampleWeight(10.0);
            cs.setLengthSampleCount(4);
            // Only the first station gets the four measured individuals (20, 32, 47 and 52 cm, all
            // sex 1), so the length-based figures come from station 5 alone.
            if (s == 0) {
                int no = 1;
                for (double l : new double[]{20, 32, 47, 52}) {
                    IIndividualBO ii = cs.insertIndividual();
                    ii.setSpecimenNo(no++);
                    ii.setLength(l);
                    ii.setSex("1");
                }
            }
        }
        return m;
    }

    /**
     * The report writes to its outFile, and the file is read back as a binary .xls workbook; the
     * stream is closed before the workbook is returned.
     */
    static Workbook export(MissionReport report) throws Exception {
        report.export();
        try (InputStream in = new FileInputStream(report.outFile)) {
            return new HSSFWorkbook(in);
        }
    }

    /**
     * Returns null both for a missing row and for a missing cell. That lets tests assert that
     * nothing was written.
     */
    static Cell cell(Sheet sh, int r, int c) {
        Row row = sh.getRow(r);
        return row == null ? null : row.getCell(c);
    }

    /**
     * Expects the cell to exist; a missing cell ends in a NullPointerException.
     */
    static double num(Sheet sh, int r, int c) {
        return cell(sh, r, c).getNumericCellValue();
    }

    /**
     * Changes the shared setup in place (stations 1 to 100 and the mission's platform), so the
     * range also holds in later tests that use the same setup.
     */
    static CatchJournalSetup journalSetup(int type) {
        CatchJournalSetup s = (CatchJournalSetup) setups.get(type);
        s.setFromStation(1);
        s.setToStation(100);
        s.setMonitoredPlatform(mission.getPlatform());
        return s;
    }

    @Test
    void catchJournalCountsCodBelowAndOverMinimumLength() throws Exception {
        Sheet sh = export(new CatchJournal(journalSetup(ReportTypeFactory.REPORT_COD_TRAWL), mission)).getSheetAt(0);
        // Row 13 is the first station row: column 0 holds station number 5 and column 9 the 50 kg
        // catch.
        assertEquals(5, num(sh, 13, 0));
        assertEquals(50.0, num(sh, 13, 9));
        // cod under 44 cm: 20 and 32; 44 cm and over: 47 and 52
        assertEquals("44 cm", cell(sh, 12, 11).getStringCellValue());
        assertEquals(2, num(sh, 13, 11));
        assertEquals(2, num(sh, 13, 12));
    }

    @Test
    void everyCatchJournalTemplateIsCopiedToASecondPage() throws Exception {
        // 41 stations: the first station past a full page (15 to 40 stations) starts page 2
        IMissionBO m = mission(new NMDBIOEntryFramework(), 41);
        for (int type : new int[]{0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 13, 14, 15}) {
            CatchJournalSetup s = journalSetup(type);
            // One page spans 13 header rows, one row per station and one extra row. The second
            // page's first station row is therefore 13 rows further on, and it holds station 5
            // plus the page size. For example, 40 stations per page gives 54 rows, so row 67 holds
            // station 45.
            int pageRows = 13 + s.getNumStationsPerPage() + 1;
            Sheet sh = export(new CatchJournal(s, m)).getSheetAt(0);
            // The setup name is the assertion message, so a failure shows which template broke.
            assertEquals(5, num(sh, 13, 0), s.getName());
            assertEquals(5 + s.getNumStationsPerPage(), num(sh, pageRows + 13, 0), s.getName());
        }
    }

    @Test
    void catchJournalSetupKeepsStationRangeThroughConfig() {
        CatchJournalSetup s = journalSetup(ReportTypeFactory.REPORT_SEINE);
        Element e = DocumentHelper.createElement("setup");
        // Saving to an element and loading into a fresh SeineSetup shows that the station range
        // survives the config round trip.
        s.saveConfig(e);
        CatchJournalSetup loaded = new SeineSetup();
        loaded.loadConfig(e);
        assertEquals(1, loaded.getFromStation());
        assertEquals(100, loaded.getToStation());
    }

    @Test
    void summaryReportGivesCountsAndMeanLengthPerSpecies() throws Exception {
        Sheet sh = export(new SummaryReport(journalSetup(ReportTypeFactory.REPORT_SUMMARY), mission)).getSheetAt(0);
        assertEquals(2, num(sh, 7, 1));
        assertEquals(2, num(sh, 7, 2));
        // Mean of the measured lengths: (20 + 32 + 47 + 52) / 4 = 151 / 4 = 37.75 cm.
        assertEquals(37.75, num(sh, 7, 4), 1e-9);
    }

    @Test
    void lfqReportKeepsThe30To35GroupApartFromUnder30() throws Exception {
        // The 5 cm length-frequency report has one sheet per species, and this one is named after
        // the cod.
        Sheet sh = export(new LFQReport(setups.get(ReportTypeFactory.REPORT_LFQ5CM), mission)).getSheet("TORSK");
        assertEquals("under", cell(sh, 2, 0).getStringCellValue());
        // The 20 cm fish falls in the "under" row and the 32 cm fish in the 30-35 row, so each row
        // counts 1. The total row 28 counts all 4.
        assertEquals(1, num(sh, 2, 2));
        assertEquals("30-35", cell(sh, 3, 1).getStringCellValue());
        assertEquals(1, num(sh, 3, 2));
        assertEquals("Total", cell(sh, 28, 0).getStringCellValue());
        assertEquals(4, num(sh, 28, 2));
    }

    @Test
    void stuvReportWritesStationSampleAndIndividuals() throws Exception {
        Workbook wb = export(new STUVReport(setups.get(ReportTypeFactory.REPORT_STUV), mission));
        Sheet st = wb.getSheet("Stations and catch samples");
        // Row 3, column 10 holds the station serial 101, and row 21, column 17 holds the sample
        // count of 40.
        assertEquals(101, num(st, 3, 10));
        assertEquals(40, num(st, 21, 17));
        Sheet v = wb.getSheet("Individuals");
        // Individuals start at row 9, so rows 9 to 12 hold the four lengths in order, from 20 to
        // 52 cm.
        assertEquals(20.0, num(v, 9, 7));
        assertEquals(52.0, num(v, 12, 7));
        // each sheet gets its own print area
        assertEquals("'Stations and catch samples'!$A$1:$AF$51", wb.getPrintArea(wb.getSheetIndex(st)));
        assertEquals("Individuals!$A$1:$BH$41", wb.getPrintArea(wb.getSheetIndex(v)));
    }

    @Test
    void stuvReportForOneSpeciesPassesOverASampleWithoutSpecies() throws Exception {
        IMissionBO m = mission(new NMDBIOEntryFramework(), 1);
        // Adds a second sample with no species set, which the species filter has to pass over.
        m.getFishStations().get(0).insertCatchSample().setSampleNumber(2);
        STUVSetup s = new STUVSetup();
        s.setSpecies("torsk");
        Sheet st = export(new STUVReport(s, m)).getSheet("Stations and catch samples");
        assertEquals(40, num(st, 21, 17));
        // Row 22 stays empty, so the sample without species produced no line after the cod sample.
        assertNull(cell(st, 22, 8));
    }

    @Test
    void stuvReportDropsSamplesPastTheCap() throws Exception {
        // one sample per station fills one 30-row page each; the cap of 25000 is passed at page 834
        IMissionBO big = mission(new NMDBIOEntryFramework(), 836);
        STUVSetup s = new STUVSetup();
        s.setV(false);
        Sheet st = export(new STUVReport(s, big)).getSheet("Stations and catch samples");
        // Pages repeat every 51 rows with the serial in row 3 of each page. Page index 833 (row
        // 42486) holds serial 934, and page index 834 (row 42537) has no row at all.
        assertEquals(101 + 833, num(st, 833 * 51 + 3, 10));
        assertNull(cell(st, 834 * 51 + 3, 10));
    }

    @Test
    void kystRefReportCountsStationsAndMeasuredIndividuals() throws Exception {
        Sheet sh = export(new KystRefReport(setups.get(ReportTypeFactory.REPORT_KYSTREF), mission)).getSheet("Oppsummering");
        Map<String, Double> byLabel = new HashMap<>();
        for (Row row : sh) {
            // Only rows with a label in column 0 and a number in column 4 are gathered, which
            // skips headings and text-only rows.
            if (row.getCell(0) != null && row.getCell(4) != null && row.getCell(4).getCellTypeEnum() == CellType.NUMERIC) {
                byLabel.put(row.getCell(0).getStringCellValue(), row.getCell(4).getNumericCellValue());
            }
        }
        assertEquals(1.0, byLabel.get("Antall fiskestasjoner:"));
        assertEquals(4.0, byLabel.get("Antall lengdemålte individer v/ fangstprøve:"));
    }

    @Test
    void experimentalShipReportListsSampleCount() throws Exception {
        Sheet sh = export(new ExperimentalShipReport(setups.get(ReportTypeFactory.REPORT_EXPERIMENTAL_SHIP), mission)).getSheet("Oppsummering");
        // Row 4 shows the serial number as text, and row 11 shows the species with its
        // measured-individual count.
        assertEquals("101", cell(sh, 4, 1).getStringCellValue());
        assertEquals("TORSK () 4 stk", cell(sh, 11, 1).getStringCellValue());
    }

    @Test
    void zeroGroupReportGivesLengthsAndCatchPerSweptArea() throws Exception {
        Sheet sh = export(new ZeroGroupReport(setups.get(ReportTypeFactory.REPORT_ZEROGROUP), mission)).getSheetAt(0);
        assertEquals(5, num(sh, 7, 0));
        // cod: min and max length in mm, mean weight in g (10 kg over 4 fish)
        assertEquals(200, num(sh, 7, 18));
        assertEquals(520, num(sh, 7, 19));
        // The 20 and 52 cm extremes become 200 and 520 mm, and 10 kg over 4 fish gives 2500 g.
        assertEquals(2500.0, num(sh, 7, 21));
        // 40 fish over 1.5 nm times a trawl width of 20 m
        assertEquals(Math.round(40 / (1.5 * 0.01079913606911447) * 10) / 10.0, num(sh, 7, 71));
    }
}
