/*
 * Covers small numeric and sheet helpers: UnitHelper converting between units of one kind, Utils
 * rounding half up with null passed through, and IMRWorkbook.copyRange copying a block of cells
 * within a sheet together with its merged regions and with formulas moved to the new rows.
 */
package no.torteno.sea2data.core.util;

import static org.junit.jupiter.api.Assertions.*;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.util.CellRangeAddress;
import org.junit.jupiter.api.Test;

class CoreUtilTest {

    @Test
    void convertsUnitsOfOneKind() {
        assertEquals(5.0, UnitHelper.convertUnit(0.05, "m", "cm"));
        assertEquals(1500.0, UnitHelper.convertUnit(1.5, "kg", "g"));
        // mm to cm divides by ten, so 3.0 gives 0.3; mixing mass and length throws instead of
        // returning a value.
        assertEquals(0.3, UnitHelper.convertUnit(3.0, "mm", "cm"));
        assertNull(UnitHelper.convertUnit(null, "m", "cm"));
        assertThrows(IllegalArgumentException.class, () -> UnitHelper.convertUnit(1.0, "kg", "cm"));
    }

    @Test
    void roundsHalfUp() {
        assertEquals(2.35, Utils.round(2.345, 2));
        assertEquals(3, Utils.roundToInt(2.5));
        assertNull(Utils.roundToInt(null));
    }

    @Test
    void copiedPageKeepsValuesMergesAndItsOwnFormulas() {
        HSSFWorkbook wb = new HSSFWorkbook();
        Sheet sh = wb.createSheet();
        sh.createRow(0).createCell(0).setCellValue("Station");
        sh.getRow(0).createCell(1).setCellValue(7);
        sh.createRow(1).createCell(1).setCellFormula("SUM(B1:B1)");
        sh.addMergedRegion(new CellRangeAddress(0, 0, 2, 3));
        // The block holds rows 0 and 1 and the merged region at columns 2 and 3, and its copy
        // starts at row 10. The formula on row 1 is therefore rewritten ten rows down, B1 becoming
        // B11, and a second merged region is added at row 10 while the first one stays.
        IMRWorkbook.copyRange(sh, 0, 0, 3, 1, 0, 10);
        assertEquals("Station", sh.getRow(10).getCell(0).getStringCellValue());
        assertEquals(7, sh.getRow(10).getCell(1).getNumericCellValue());
        assertEquals("SUM(B11:B11)", sh.getRow(11).getCell(1).getCellFormula());
        assertEquals(2, sh.getNumMergedRegions());
        assertEquals(10, sh.getMergedRegion(1).getFirstRow());
    }
}
