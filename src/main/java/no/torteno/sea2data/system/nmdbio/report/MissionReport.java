/*
 * Builds a spreadsheet report for one mission. export starts from a blank workbook or from an HSSF
 * template named by the setup, passes it to the subclass's internalExport to fill, recalculates
 * every formula cell and writes the result to a timestamped .xls file in the temp directory;
 * openInSystem can then open that file. Subclasses write cells through the static safe* helpers,
 * which fetch or create the row and cell and skip null values, so any cell a template already
 * holds stays as it was.
 */
package no.torteno.sea2data.system.nmdbio.report;

import java.awt.Desktop;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Date;
import java.util.Map;
import java.util.WeakHashMap;

import no.torteno.sea2data.applayer.bio.IMissionBO;
import no.torteno.sea2data.applayer.ref.IRefBO;
import no.torteno.sea2data.applayer.ref.Ref;
import no.torteno.sea2data.imrbase.util.IMRdate;
import no.torteno.sea2data.system.nmdbio.report.setup.ReportSetup;

import org.apache.poi.hssf.usermodel.HSSFFormulaEvaluator;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.DataFormat;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.util.CellReference;

public abstract class MissionReport {

    protected ReportSetup setup = null;
    protected IMissionBO mission = null;
    protected String outFile = null;

    /**
     * Holds one shared one-decimal style per workbook; because the keys are weak, an entry can go
     * away once its workbook is no longer referenced elsewhere.
     */
    private static final Map<Workbook, CellStyle> decimalStyles = new WeakHashMap<Workbook, CellStyle>();

    public MissionReport(ReportSetup setup, IMissionBO mission) {
        this.mission = mission;
        this.setup = setup;
        // The timestamp is precise to the second, so reports exported in different seconds never
        // share a file name.
        outFile = System.getProperty("java.io.tmpdir") + "/"
                + setup.getFileName() + "_" + IMRdate.formatDate(new Date(), "dd-MM-yyyy HH-mm-ss", false) + ".xls";
    }

    /**
     * Integers are written as numeric (double) cells. A null leaves the cell as it was, neither
     * created nor cleared.
     */
    public static void safeSetCellInteger(Sheet sh, int row, int col, Integer value) {
        if (value != null) {
            safeCell(sh, row, col).setCellValue(value.doubleValue());
        }
    }

    public static void safeSetDouble(Sheet sh, int row, int col, Double value) {
        if (value != null) {
            safeCell(sh, row, col).setCellValue(value.doubleValue());
        }
    }

    public static String getCellReferenceAsString(Sheet sh, int row, int col) {
        Cell cell = safeCell(sh, row, col);
        CellReference cellReference = new CellReference(cell);

        return cellReference.formatAsString();
    }

    /**
     * Get-or-create: an existing row is returned as is, so its template formatting is kept, and an
     * empty row is created only when the sheet has none at that index.
     */
    public static Row safeRow(Sheet sh, int row) {
        Row r = sh.getRow(row);

        if (r == null) {
            r = sh.createRow(row);
        }

        return r;
    }

    public static Cell safeCell(Row r, int col) {
        Cell c = r.getCell(col);
        if (c == null) {
            c = r.createCell(col);
        }
        return c;
    }

    public static Cell safeCell(Sheet sh, int row, int col) {
        return safeCell(safeRow(sh, row), col);
    }

    public static void safeSetCellString(Sheet sh, int row, int col, String text) {
        if (text != null) {
            safeCell(sh, row, col).setCellValue(text);
        }
    }

    public static void safeSetCellFormula(Sheet sh, int row, int col, String formula) {
        if (formula != null) {
            safeCell(sh, row, col).setCellFormula(formula);
        }
    }

    /**
     * Creates one one-decimal style per workbook and shares it between all cells written here.
     */
    public static void safeSetCellDouble(Sheet sh, int row, int col, Double value) {
        if (value != null) {
            CellStyle style;
            // The map is static and shared by every report, hence the lock. Without this cache,
            // each value written would add another style to the workbook.
            synchronized (decimalStyles) {
                style = decimalStyles.get(sh.getWorkbook());
                if (style == null) {
                    DataFormat format = sh.getWorkbook().createDataFormat();
                    style = sh.getWorkbook().createCellStyle();
                    style.setDataFormat(format.getFormat("0.0"));
                    decimalStyles.put(sh.getWorkbook(), style);
                }
            }
            Cell cell = safeCell(sh, row, col);
            cell.setCellStyle(style);
            cell.setCellValue(value.doubleValue());
        }
    }

    /**
     * A reference code that Ref.getCodeAsInt turns into an integer is written as a number, and any
     * other code is written as its text. A null reference writes nothing.
     */
    public static void safeSetCellRefBO(Sheet sh, int row, int col, IRefBO bo) {
        if (bo != null) {
            Integer c = Ref.getCodeAsInt(bo);
            if (c != null) {
                safeSetCellInteger(sh, row, col, c);
            } else {
                safeSetCellString(sh, row, col, bo.getCode());
            }
        }
    }

    public abstract void internalExport(Workbook wb) throws IOException;

    /**
     * A setup without a report URL gives an empty workbook, so a subclass that looks up template
     * sheets by name needs a template URL.
     */
    public void export() throws IOException {
        Workbook wb;
        if (setup.getReportUrl() == null) {
            wb = new HSSFWorkbook();
        } else {
            // Class.getResourceAsStream resolves the path as absolute when it has a leading slash,
            // and otherwise relative to that class's package.
            InputStream fis = CatchJournal.class.getResourceAsStream(setup.getReportUrl());
            wb = new HSSFWorkbook(fis);
            fis.close();
        }
        internalExport(wb);
        // Recalculating after the fill makes the cached formula results in the file reflect the
        // values just written.
        HSSFFormulaEvaluator.evaluateAllFormulaCells(wb);
        FileOutputStream out = new FileOutputStream(new File(outFile));
        wb.write(out);
        out.close();
    }

    /**
     * Opens the file written by export with the desktop's default handler. Call export first,
     * since outFile is only a path until then.
     */
    public void openInSystem() throws IOException {
        Desktop.getDesktop().open(new File(outFile));
    }

    /**
     * @return the setup
     */
    public ReportSetup getSetup() {
        return setup;
    }

}
