/*
 * Checks that fillInTestResult turns a grid of string rows into items of the line sub-level, one
 * per row including the label row, with fields keyed col1, col2 and so on. It also checks that a
 * LevelItemTableModel over that level takes the label row as its column names.
 */
package no.torteno.sea2data.guibase.entryframework;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;
import java.util.List;

import no.torteno.guibase.controls.LevelItemTableModel;

import org.junit.jupiter.api.Test;

class TabularFrameworkTest {

    @Test
    void fillInTestResultShowsTheGridAsLineItems() {
        TabularFramework tf = new TabularFramework();
        tf.fillInTestResult(Arrays.asList(new String[]{"station", "species"}, new String[]{"1", "cod"}, new String[]{"2", "ling"}));

        Level line = tf.getSa().getSubLevel("line");
        List<LevelItem> items = tf.getSa().getLevelItemsAtSubLevel("line");
        // The label row is inserted as well.
        assertEquals(3, items.size());
        assertEquals("ling", items.get(2).getValue("col2"));
        assertEquals("2", items.get(2).getValue("col1"));

        LevelItemTableModel model = new LevelItemTableModel(null, tf.getSa(), line);
        // Index 2 is col2, so the model puts one more column ahead of the two grid columns.
        assertEquals(3, model.getColumnCount());
        assertEquals("species", model.getColumnName(2));
        assertEquals("cod", model.getValueAt(1, 2));
    }
}
