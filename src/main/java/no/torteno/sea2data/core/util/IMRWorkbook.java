/*
 * Copies a rectangular block of a report sheet to another place on the same sheet, carrying
 * values, styles, row heights and merged regions. For HSSF workbooks each formula is parsed into
 * tokens. POI's FormulaShifter moves its relative row references and shiftColumns moves its
 * relative column references, then the tokens are rendered back to text. In other workbooks
 * formula text is copied unchanged.
 */
package no.torteno.sea2data.core.util;

import org.apache.poi.hssf.usermodel.HSSFEvaluationWorkbook;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.SpreadsheetVersion;
import org.apache.poi.ss.formula.FormulaParser;
import org.apache.poi.ss.formula.FormulaRenderer;
import org.apache.poi.ss.formula.FormulaShifter;
import org.apache.poi.ss.formula.FormulaType;
import org.apache.poi.ss.formula.ptg.AreaPtgBase;
import org.apache.poi.ss.formula.ptg.Ptg;
import org.apache.poi.ss.formula.ptg.RefPtgBase;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.util.CellRangeAddress;

/**
 * Spreadsheet helpers for the report templates.
 */
public class IMRWorkbook {

    /**
     * Copies the cells (values, formulas, styles), row heights and merged regions of the block
     * colFrom..colTo x rowFrom..rowTo (both inclusive) so that its top left corner lands on
     * destCol, destRow. In .xls sheets formulas are moved along with the block, like a copy and
     * paste in Excel.
     */
    public static void copyRange(Sheet sh, int colFrom, int rowFrom, int colTo, int rowTo, int destCol, int destRow) {
        // The offsets are added to every copied cell; for example, rows 2..4 copied to destRow 10
        // give dRow 8, so row 3 lands on row 11.
        int dRow = destRow - rowFrom;
        int dCol = destCol - colFrom;
        FormulaShifter shifter = null;
        HSSFEvaluationWorkbook evalWb = null;
        // The parser and the shifter need this index to resolve references on this sheet.
        int sheetIndex = sh.getWorkbook().getSheetIndex(sh);
        if (sh.getWorkbook() instanceof HSSFWorkbook) {
            // A non-null evalWb later turns on formula rewriting, so only HSSF formulas move.
            evalWb = HSSFEvaluationWorkbook.create((HSSFWorkbook) sh.getWorkbook());
            // createForRowCopy refuses a zero move, so a copy within the same rows shifts columns only.
            if (dRow != 0) {
                shifter = FormulaShifter.createForRowCopy(sheetIndex, sh.getSheetName(), rowFrom, rowTo, dRow, SpreadsheetVersion.EXCEL97);
            }
        }
        for (int r = rowFrom; r <= rowTo; r++) {
            Row src = sh.getRow(r);
            // Empty source rows are skipped, so whatever the destination row holds stays.
            if (src == null) {
                continue;
            }
            // An existing destination row is reused, so cells outside the block keep their
            // content.
            Row dest = sh.getRow(r + dRow) != null ? sh.getRow(r + dRow) : sh.createRow(r + dRow);
            dest.setHeight(src.getHeight());
            for (int c = colFrom; c <= colTo; c++) {
                Cell from = src.getCell(c);
                // A missing source cell leaves the destination cell as it was, not cleared.
                if (from == null) {
                    continue;
                }
                Cell to = dest.getCell(c + dCol) != null ? dest.getCell(c + dCol) : dest.createCell(c + dCol);
                to.setCellStyle(from.getCellStyle());
                switch (from.getCellTypeEnum()) {
                    case STRING:
                        // The rich string keeps its formatting runs.
                        to.setCellValue(from.getRichStringCellValue());
                        break;
                    case NUMERIC:
                        to.setCellValue(from.getNumericCellValue());
                        break;
                    case BOOLEAN:
                        to.setCellValue(from.getBooleanCellValue());
                        break;
                    case ERROR:
                        to.setCellErrorValue(from.getErrorCellValue());
                        break;
                    case FORMULA:
                        String formula = from.getCellFormula();
                        if (evalWb != null) {
                            Ptg[] ptgs = FormulaParser.parse(formula, evalWb, FormulaType.CELL, sheetIndex);
                            // The non-short-circuit | makes shiftColumns run even after the row
                            // shift changed tokens. The text is re-rendered only if either shift
                            // moved something. For example, =A1+$B1 copied 2 rows down and 3
                            // columns right becomes =D3+$B3.
                            if ((shifter != null && shifter.adjustFormula(ptgs, sheetIndex)) | shiftColumns(ptgs, dCol)) {
                                formula = FormulaRenderer.toFormulaString(evalWb, ptgs);
                            }
                        }
                        // Outside HSSF the source text is written as is, so its references point
                        // at the same cells.
                        to.setCellFormula(formula);
                        break;
                    default:
                        // Blank and other types get only the type; the style is already set.
                        to.setCellType(from.getCellTypeEnum());
                }
            }
        }
        // Counting down from the old count means regions appended by addMergedRegion inside the
        // loop are never visited. Only regions lying wholly inside the block are copied.
        for (int i = sh.getNumMergedRegions() - 1; i >= 0; i--) {
            CellRangeAddress m = sh.getMergedRegion(i);
            if (m.getFirstRow() >= rowFrom && m.getLastRow() <= rowTo && m.getFirstColumn() >= colFrom && m.getLastColumn() <= colTo) {
                sh.addMergedRegion(new CellRangeAddress(m.getFirstRow() + dRow, m.getLastRow() + dRow, m.getFirstColumn() + dCol, m.getLastColumn() + dCol));
            }
        }
    }

    /**
     * Moves the relative column references of a parsed formula by dCol, as FormulaShifter does for
     * rows. Returns true when a reference moved.
     */
    private static boolean shiftColumns(Ptg[] ptgs, int dCol) {
        // A zero move leaves the tokens alone and spares a re-render.
        if (dCol == 0) {
            return false;
        }
        boolean changed = false;
        for (Ptg ptg : ptgs) {
            // Absolute columns such as $A keep their place. Each end of an area is checked on its
            // own, so $A1:C1 moved by 2 gives $A1:E1.
            if (ptg instanceof RefPtgBase && ((RefPtgBase) ptg).isColRelative()) {
                ((RefPtgBase) ptg).setColumn(((RefPtgBase) ptg).getColumn() + dCol);
                changed = true;
            } else if (ptg instanceof AreaPtgBase) {
                AreaPtgBase area = (AreaPtgBase) ptg;
                if (area.isFirstColRelative()) {
                    area.setFirstColumn(area.getFirstColumn() + dCol);
                    changed = true;
                }
                if (area.isLastColRelative()) {
                    area.setLastColumn(area.getLastColumn() + dCol);
                    changed = true;
                }
            }
        }
        return changed;
    }
}
