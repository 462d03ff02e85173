/*
 * Fills catches.jrxml from two Catch beans and a title parameter, then reads the written PDF and
 * XLS files back to check their text and cells. IMRreport writes into java.io.tmpdir, so each test
 * points that property at a JUnit temporary folder first and restores it afterwards. report() then
 * finds the single file named "report ..." with the wanted extension there.
 */
package no.torteno.sea2data.guibase.utils;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Sheet;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Fills catches.jrxml from beans. The reports go to java.io.tmpdir, pointed at a test folder.
 */
class IMRreportTest {

    /**
     * One report row; species and weight are read through the public getters.
     */
    public static class Catch {

        private final String species;
        private final Double weight;

        public Catch(String species, Double weight) {
            this.species = species;
            this.weight = weight;
        }

        public String getSpecies() {
            return species;
        }

        public Double getWeight() {
            return weight;
        }
    }

    static final String JRXML = "no/torteno/sea2data/guibase/utils/catches.jrxml";
    @TempDir
    Path dir;
    String tmpdir;
    List<Object> items = Arrays.<Object>asList(new Catch("cod", 12.5), new Catch("ling", 3.0));
    Map<String, Object> params = new HashMap<String, Object>();

    @BeforeEach
    void pointTmpdir() {
        // The previous value is kept so that restoreTmpdir can put it back; without it, later
        // tests in the same JVM would write into a deleted folder.
        tmpdir = System.getProperty("java.io.tmpdir");
        System.setProperty("java.io.tmpdir", dir.toString());
        params.put("title", "Catches 2020");
    }

    @AfterEach
    void restoreTmpdir() {
        System.setProperty("java.io.tmpdir", tmpdir);
    }

    /** The one report file written; opening it afterwards needs a desktop program and may fail. */
    File report(String ext) {
        // Exactly one match is required, so a missing report and a second report both fail the
        // test.
        File[] files = dir.toFile().listFiles((d, n) -> n.startsWith("report ") && n.endsWith(ext));
        assertEquals(1, files.length);
        return files[0];
    }

    @Test
    void reportPDFWritesTheFilledReport() throws Exception {
        // Only IOException and UnsupportedOperationException are swallowed here; any other failure
        // still fails the test.
        try {
            IMRreport.reportPDF(JRXML, items, params);
        } catch (java.io.IOException | UnsupportedOperationException noDesktop) {
        }
        PdfReader pdf = new PdfReader(report(".pdf").getPath());
        String text = new PdfTextExtractor(pdf).getTextFromPage(1);
        assertTrue(text.contains("Catches 2020"), text);
        assertTrue(text.contains("cod") && text.contains("12.5") && text.contains("ling"), text);
    }

    @Test
    void reportXLSWritesTheFilledReport() throws Exception {
        try {
            IMRreport.reportXLS(JRXML, items, params);
        } catch (java.io.IOException | UnsupportedOperationException noDesktop) {
        }
        // Both the stream and the workbook close through try-with-resources once the cells are
        // checked.
        try (InputStream in = Files.newInputStream(report(".xls").toPath()); HSSFWorkbook wb = new HSSFWorkbook(in)) {
            Sheet sheet = wb.getSheetAt(0);
            // Column 0 is the page margin.
            assertEquals("Catches 2020", sheet.getRow(0).getCell(1).getStringCellValue());
            assertEquals("cod", sheet.getRow(1).getCell(1).getStringCellValue());
            // Cell types are detected, so the weight is a number.
            assertEquals(12.5, sheet.getRow(1).getCell(2).getNumericCellValue());
        }
    }
}
