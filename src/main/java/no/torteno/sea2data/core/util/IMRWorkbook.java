package no.torteno.sea2data.core.util;

import org.apache.poi.hssf.usermodel.HSSFEvaluationWorkbook;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.SpreadsheetVersion;
import org.apache.poi.ss.formula.FormulaParser;
import org.apache.poi.ss.formula.FormulaRenderer;
import org.apache.poi.ss.formula.FormulaShifter;
import org.apache.poi.ss.formula.FormulaType;
import org.apache.poi.ss.formula.ptg.Ptg;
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
        int dRow = destRow - rowFrom;
        int dCol = destCol - colFrom;
        FormulaShifter shifter = null;
        HSSFEvaluationWorkbook evalWb = null;
        int sheetIndex = sh.getWorkbook().getSheetIndex(sh);
        if (sh.getWorkbook() instanceof HSSFWorkbook && dCol == 0) {
            evalWb = HSSFEvaluationWorkbook.create((HSSFWorkbook) sh.getWorkbook());
            shifter = FormulaShifter.createForRowCopy(sheetIndex, sh.getSheetName(), rowFrom, rowTo, dRow, SpreadsheetVersion.EXCEL97);
        }
        for (int r = rowFrom; r <= rowTo; r++) {
            Row src = sh.getRow(r);
            if (src == null) {
                continue;
            }
            Row dest = sh.getRow(r + dRow) != null ? sh.getRow(r + dRow) : sh.createRow(r + dRow);
            dest.setHeight(src.getHeight());
            for (int c = colFrom; c <= colTo; c++) {
                Cell from = src.getCell(c);
                if (from == null) {
                    continue;
                }
                Cell to = dest.getCell(c + dCol) != null ? dest.getCell(c + dCol) : dest.createCell(c + dCol);
                to.setCellStyle(from.getCellStyle());
                switch (from.getCellTypeEnum()) {
                    case STRING:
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
                        if (shifter != null) {
                            Ptg[] ptgs = FormulaParser.parse(formula, evalWb, FormulaType.CELL, sheetIndex);
                            if (shifter.adjustFormula(ptgs, sheetIndex)) {
                                formula = FormulaRenderer.toFormulaString(evalWb, ptgs);
                            }
                        }
                        to.setCellFormula(formula);
                        break;
                    default:
                        to.setCellType(from.getCellTypeEnum());
                }
            }
        }
        for (int i = sh.getNumMergedRegions() - 1; i >= 0; i--) {
            CellRangeAddress m = sh.getMergedRegion(i);
            if (m.getFirstRow() >= rowFrom && m.getLastRow() <= rowTo && m.getFirstColumn() >= colFrom && m.getLastColumn() <= colTo) {
                sh.addMergedRegion(new CellRangeAddress(m.getFirstRow() + dRow, m.getLastRow() + dRow, m.getFirstColumn() + dCol, m.getLastColumn() + dCol));
            }
        }
    }
}
