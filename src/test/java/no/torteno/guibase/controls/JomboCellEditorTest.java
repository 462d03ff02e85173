/*
 * Builds an in-memory entry framework with two species items and a catch level whose one item has
 * a list field, then drives the table's editor for that field. MapItem keeps field values in a
 * map, so no storage is needed. The test reads the cell, opens the editor, types a filter,
 * commits, and then checks the item's value and the undo history.
 */
package no.torteno.guibase.controls;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import no.torteno.sea2data.guibase.entryframework.EntryFramework;
import no.torteno.sea2data.guibase.entryframework.Field;
import no.torteno.sea2data.guibase.entryframework.ILevelItemProvider;
import no.torteno.sea2data.guibase.entryframework.Level;
import no.torteno.sea2data.guibase.entryframework.LevelItem;
import no.torteno.sea2data.guibase.entryframework.SystemArea;

import org.junit.jupiter.api.Test;

/**
 * A list field of a LevelItemTable is edited through a JomboBox: typed text filters the species
 * list and the selected species is committed. Needs a display (xvfb-run -a).
 */
class JomboCellEditorTest {

    /**
     * Level item whose values live in a map filled from name/value pairs; a field not in the map
     * falls back to the base class.
     */
    static class MapItem extends LevelItem {

        final Map<String, Object> values = new HashMap<String, Object>();
        List<LevelItem> valueList;

        /**
         * kv alternates field names and values, so "code", "COD", "description", "Cod" gives two
         * entries; an odd count fails at the last name.
         */
        MapItem(ILevelItemProvider provider, Level level, Object... kv) {
            super(provider, level);
            for (int i = 0; i < kv.length; i += 2) {
                values.put((String) kv[i], kv[i + 1]);
            }
        }

        @Override
        public Object getValueInternal(String f) {
            return values.containsKey(f) ? values.get(f) : super.getValueInternal(f);
        }

        @Override
        public void setValueInternal(String f, Object value) {
            values.put(f, value);
        }

        /**
         * Gives a fresh copy of valueList on each call, so valueList must be assigned before the
         * editor asks for choices; here it holds the two species items.
         */
        @Override
        public List<LevelItem> getValueList(Field field) {
            return new ArrayList<LevelItem>(valueList);
        }
    }

    @Test
    void listFieldIsShownAndEditedThroughTheJomboBox() {
        EntryFramework ef = new EntryFramework();
        SystemArea sa = new SystemArea(ef, "1.0", "test", "Test");
        Level species = new Level(sa, null, "species", "Species");
        species.getFields().add(new Field(species, "code", "Code", Field.FieldType.ftString, true));
        species.getFields().add(new Field(species, "description", "Name", Field.FieldType.ftString));
        LevelItem cod = new MapItem(sa, species, "code", "COD", "description", "Cod");
        LevelItem haddock = new MapItem(sa, species, "code", "HAD", "description", "Haddock");
        Level catchLevel = new Level(sa, null, "catch", "Catch");
        sa.getSubLevels().add(catchLevel);
        catchLevel.getFields().add(new Field(catchLevel, "species", "Species", Field.FieldType.ftList));
        MapItem item = new MapItem(sa, catchLevel, "species", cod);
        item.valueList = Arrays.asList(cod, haddock);
        // The item goes into the system area before the table model is built over it, and the
        // model then shows it as its single row.
        sa.insertLevelItem("catch", item, false, false);

        LevelItemTable table = new LevelItemTable(ef);
        table.setModel(new LevelItemTableModel(table, sa, catchLevel));
        assertEquals(1, table.getRowCount());
        assertEquals("Species", table.getModel().getColumnName(1));
        // Column 1 holds the item itself rather than its text, so identity is checked.
        assertSame(cod, table.getModel().getValueAt(0, 1));

        assertTrue(table.editCellAt(0, 1));
        JomboBox box = (JomboBox) table.getEditorComponent();
        assertSame(cod, box.getSelectedItem());
        // The typed "ha" is upper-cased in the editor, and the selection moves from cod to
        // haddock.
        box.getEditor().setText("ha");
        assertEquals("HA", box.getEditor().getText());
        assertSame(haddock, box.getSelectedItem());
        // Committing writes haddock through setValueInternal into the item's map and leaves an
        // undoable edit in the framework's undo manager.
        assertTrue(table.getCellEditor().stopCellEditing());
        assertSame(haddock, item.getValue("species"));
        assertTrue(ef.getUndoManager().canUndo());
    }
}
