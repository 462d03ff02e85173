/*
 * Drives a LevelItemTable through the JTable calls a user's typing would make, then checks the
 * item's values and the framework's undo manager. setUp builds a fresh framework, area, level and
 * one map-backed item before every test, so no undo history or edit state carries from one test to
 * the next. The edit helper opens, fills and commits an editor on row 0, and each test reads the
 * outcome back through the item.
 */
package no.torteno.guibase.controls;

import static org.junit.jupiter.api.Assertions.*;

import java.util.HashMap;
import java.util.Map;

import javax.swing.JTextField;
import javax.swing.table.TableCellEditor;

import no.torteno.sea2data.guibase.entryframework.EntryFramework;
import no.torteno.sea2data.guibase.entryframework.Field;
import no.torteno.sea2data.guibase.entryframework.Level;
import no.torteno.sea2data.guibase.entryframework.LevelItem;
import no.torteno.sea2data.guibase.entryframework.SystemArea;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Cell editing in a LevelItemTable over one level, "individual", with a text field (column 1) and an
 * int field (column 2), holding one item.
 */
public class LevelItemTableEditTest {

    EntryFramework ef;
    LevelItem item;
    LevelItemTable table;

    @BeforeEach
    void setUp() {
        ef = new EntryFramework();
        SystemArea sa = new SystemArea(ef, "1.0", "test", "Test");
        Level level = new Level(sa, null, "individual", "Individual");
        sa.getSubLevels().add(level);
        level.getFields().add(new Field(level, "name", "Name", Field.FieldType.ftString));
        level.getFields().add(new Field(level, "count", "Count", Field.FieldType.ftInt));
        // The anonymous item keeps its values in its own HashMap, so getValue returns whatever the
        // table's editor stored, with no database behind it.
        item = new LevelItem(sa, level) {
            final Map<String, Object> values = new HashMap<String, Object>();

            @Override
            public Object getValueInternal(String f) {
                return values.get(f);
            }

            @Override
            public void setValueInternal(String f, Object value) {
                values.put(f, value);
            }
        };
        // Values set through setValueInternal leave the undo manager empty, which the tests rely
        // on when they count undo steps.
        item.setValueInternal("name", "cod");
        item.setValueInternal("count", 7);
        sa.insertLevelItem("individual", item, false, false);
        table = new LevelItemTable(ef);
        table.setModel(new LevelItemTableModel(table, sa, level));
    }

    /** Types into a cell's editor and commits it, as a user does. Returns whether it committed. */
    boolean edit(int column, String text) {
        // Both the string and the int editor are cast to JTextField here; editCellAt returns false
        // if row 0 cannot be edited.
        assertTrue(table.editCellAt(0, column));
        ((JTextField) table.getEditorComponent()).setText(text);
        return table.getCellEditor().stopCellEditing();
    }

    @Test
    void cellEditIsUndoneAndRedoneThroughUndoManager() {
        assertTrue(edit(1, "haddock"));
        assertEquals("haddock", item.getValue("name"));

        ef.getUndoManager().undo();
        assertEquals("cod", item.getValue("name"));
        ef.getUndoManager().redo();
        assertEquals("haddock", item.getValue("name"));
        // Undo and redo set values with user editing off, so they record no edits of their own.
        assertFalse(ef.getUndoManager().canRedo());
        // After the redo exactly one step, the original edit, remains undoable; a second recorded
        // entry would leave canUndo true after the next undo.
        assertTrue(ef.getUndoManager().canUndo());
        ef.getUndoManager().undo();
        assertFalse(ef.getUndoManager().canUndo());
    }

    @Test
    void numberEditorRefusesNonNumberForIntField() {
        TableCellEditor editor = table.getCellEditor(0, 2);
        assertInstanceOf(NumberEditor.class, editor);

        assertFalse(edit(2, "12x"));
        // The refused editor is still active, so without this cancel the next editCellAt would try
        // to stop it, fail again and return false.
        table.getCellEditor().cancelCellEditing();
        assertEquals(7, item.getValue("count"));
        assertFalse(ef.getUndoManager().canUndo());

        assertTrue(edit(2, "12"));
        // assertEquals compares with Integer 12, so the editor must store an Integer, not a Long
        // or a String.
        assertEquals(12, item.getValue("count"));
    }

    @Test
    void textFieldDraggedToAnotherColumnKeepsTheTextEditor() {
        // moveColumn changes only the view order: the text field, model column 1, now shows at
        // view column 2 where the int field was, and the editor must follow the model column.
        table.moveColumn(1, 2);
        assertSame(table.getDefaultEditor(Object.class), table.getCellEditor(0, 2));
    }

    @Test
    void enterOnTheIndexColumnMovesToTheFirstField() {
        table.changeSelection(0, 0, false, false);
        // The action is invoked directly with a null event, so it must not read its event.
        table.getActionMap().get("enterFinished").actionPerformed(null);
        assertEquals(1, table.getSelectedColumn());
    }
}
