/*
 * Checks MatrixBO as a keyed nested map: how its keys sort, how add counts, that absent cells read
 * as null, and that views of inner levels write through to the outer matrix.
 */
package no.torteno.sea2data.imrbase.matrix;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;
import org.junit.jupiter.api.Test;

class MatrixBOTest {

    @Test
    void keysSortAsNumbersBeforeText() {
        MatrixBO m = new MatrixBO();
        for (String k : new String[]{"10", "x", "2", "31.5", "100", "1,3"}) {
            m.setRowColValue(k, "0", k);
        }
        // Keys that parse as numbers come first, in numeric order; "1,3" and "x" do not parse, so
        // they follow as text.
        assertEquals(Arrays.asList("2", "10", "31.5", "100", "1,3", "x"), m.getSortedRowKeys());
        // getKeys keeps insertion order, so the first key set stays first.
        assertEquals("10", m.getKeys().get(0));
    }

    @Test
    void addSumsCountsAndMissingCellsAreNull() {
        MatrixBO u = new MatrixBO();
        u.addGroupRowCellValue("3", "1", "31.5", 4);
        u.addGroupRowCellValue("3", "1", "31.5", 3);
        // 4 + 3 - 1 = 6, so a negative amount subtracts.
        u.addGroupRowCellValue("3", "1", "31.5", -1);
        assertEquals(6, u.getGroupRowCellValue("3", "1", "31.5"));
        assertNull(u.getGroupRowCellValue("3", " ", "31.5"));
        assertTrue(u.getSortedGroupRowCellKeys("4", "1").isEmpty());

        u.addGroupRowColCellValue("1,3", "0", "0", "25", 1);
        u.addGroupRowColCellValue("1,3", "0", "0", "25", 1);
        u.setGroupRowColCellValue("1,3", "1", "0", "9", 99);
        MatrixBO lfq = u.getGroupRowColValueAsMatrix("1,3", "0", "0");
        assertEquals(2, lfq.getValue("25"));
        lfq.removeValue("25");
        assertTrue(u.getGroupRowColValueAsMatrix("1,3", "0", "0").getKeys().isEmpty());
        assertEquals(Arrays.asList("0", "1"), u.getValueAsMatrix("1,3").getSortedKeys());
    }
}
