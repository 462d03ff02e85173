/*
 * Runs the ExcelCli command line end to end: each test writes a small documentation workbook to a
 * temporary folder, calls main with flags and checks the schema, HTML or report it produces. The
 * schema comes from the classpath, and workbooks are written as both .xls and .xlsx so both
 * formats get read. Standard output is captured so printed reports and usage text can be
 * inspected. Several tests feed one run's output schema into a second run, so flags are checked in
 * combination and not only alone.
 */
package annotations;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ExcelCliTest {

    @TempDir
    Path dir;
    String schema;

    @BeforeEach
    void setUp() throws Exception {
        // Going through a URI turns the resource URL into a file system path, so percent-encoded
        // characters such as spaces are decoded before the path is passed to -s.
        schema = Path.of(getClass().getResource("/annotations/cruise.xsd").toURI()).toString();
    }

    /** Documentation for cruise, station and year; vessel and the schema itself are left out. */
    private String book(Workbook wb, String file) throws Exception {
        Sheet s = wb.createSheet("doc");
        // The first row is the header. Each later row documents one node by name, owning complex
        // type and node type, with Norwegian and English text and an optional reference table.
        // Empty strings still become cells.
        String[][] rows = {
            {"name", "complexType", "nodeType", "descr_no", "descr_en", "name_no", "name_en", "reftable"},
            {"cruise", "", "element", "Tokt", "Cruise", "", "", ""},
            {"station", "CruiseType", "element", "Stasjonsnummer", "Station number", "Stasjon", "Station", "http://ref/station"},
            {"year", "CruiseType", "attribute", "Toktår", "Cruise year", "", "", ""}};
        for (int r = 0; r < rows.length; r++) {
            Row row = s.createRow(r);
            for (int c = 0; c < rows[r].length; c++) {
                row.createCell(c).setCellValue(rows[r][c]);
            }
        }
        Path p = dir.resolve(file);
        try (OutputStream out = new FileOutputStream(p.toFile())) {
            wb.write(out);
        }
        return p.toString();
    }

    /**
     * Restoring System.out in finally keeps a failing main from leaving later output captured. The
     * buffer and its decoding both use UTF-8, so non-ASCII text survives.
     */
    private String run(String... args) throws Exception {
        PrintStream old = System.out;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buf, true, "UTF-8"));
        try {
            ExcelCli.main(args);
        } finally {
            System.setOut(old);
        }
        return buf.toString("UTF-8");
    }

    private String read(Path p) throws Exception {
        return new String(Files.readAllBytes(p), StandardCharsets.UTF_8);
    }

    @Test
    void annotatesFromXlsxAndAgainOverExistingDocumentation() throws Exception {
        Path out = dir.resolve("out.xsd");
        run("-s", schema, "-a", book(new XSSFWorkbook(), "doc.xlsx"), "-e", "UTF-8", "-x", out.toString());
        String xsd = read(out);
        assertTrue(xsd.contains("<imrd:description lang=\"no\">Stasjonsnummer</imrd:description>"), xsd);
        assertTrue(xsd.contains("<imrd:name lang=\"en\">Station</imrd:name>"), xsd);
        assertTrue(xsd.contains("<imrd:referenceTable href=\"http://ref/station\"/>"), xsd);
        assertTrue(xsd.contains("Toktår"), xsd);
        // overwrite: a second run replaces the documentation instead of failing
        Path again = dir.resolve("again.xsd");
        run("-s", out.toString(), "-a", book(new HSSFWorkbook(), "doc.xls"), "-e", "UTF-8", "-x", again.toString());
        String xsd2 = read(again);
        // Splitting with limit -1 keeps trailing empty parts, so the part count minus one equals
        // the number of occurrences. Three matches the three rows in book, so a run over already
        // documented input must not add a second set.
        assertEquals(3, xsd2.split("<xs:documentation>", -1).length - 1, xsd2);
    }

    @Test
    void writesXsdInTheGivenEncoding() throws Exception {
        Path out = dir.resolve("latin1.xsd");
        run("-s", schema, "-a", book(new HSSFWorkbook(), "doc.xls"), "-e", "ISO-8859-1", "-x", out.toString());
        // Decoding with ISO-8859-1 only gives the å back if the file was really written in that
        // charset.
        String xsd = new String(Files.readAllBytes(out), StandardCharsets.ISO_8859_1);
        assertTrue(xsd.startsWith("<?xml version=\"1.0\" encoding=\"ISO-8859-1\""), xsd);
        assertTrue(xsd.contains("Toktår"), xsd);
    }

    @Test
    void reportsUndocumentedNodes() throws Exception {
        String report = run("-s", schema, "-a", book(new HSSFWorkbook(), "doc.xls"), "-r");
        assertTrue(report.contains("/CruiseType/vessel:xs:string"), report);
        // Documented nodes must be absent from the whole report, not just from its paths.
        assertFalse(report.contains("station"), report);
        assertFalse(report.contains("year"), report);
    }

    @Test
    void writesHtml() throws Exception {
        Path html = dir.resolve("out.html");
        run("-s", schema, "-a", book(new HSSFWorkbook(), "doc.xls"), "-e", "UTF-8", "-l", html.toString());
        String page = read(html);
        assertTrue(page.contains("<td>Stasjonsnummer</td>"), page);
        assertTrue(page.contains("<td>Stasjon</td>"), page);
        assertTrue(page.contains("http://ref/station"), page);
    }

    @Test
    void cleansDocumentation() throws Exception {
        Path out = dir.resolve("out.xsd");
        run("-s", schema, "-a", book(new HSSFWorkbook(), "doc.xls"), "-x", out.toString());
        Path clean = dir.resolve("clean.xsd");
        // -c strips the existing documentation, and with -r in the same run, station is reported
        // as undocumented again.
        String report = run("-s", out.toString(), "-c", "-r", "-x", clean.toString());
        assertFalse(read(clean).contains("xs:documentation"), read(clean));
        assertTrue(report.contains("/CruiseType/station:xs:string"), report);
    }

    @Test
    void missingSchemaPrintsUsage() throws Exception {
        // Without -s, main prints the message and the usage to standard output and returns, which
        // is why the captured text holds both.
        String out = run("-r");
        assertTrue(out.contains("Schema file not given."), out);
        assertTrue(out.contains("usage: annotator"), out);
    }
}
