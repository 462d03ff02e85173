package no.torteno.guibase.controls;

import javax.swing.JTable;
import javax.swing.undo.AbstractUndoableEdit;
import javax.swing.undo.CannotRedoException;
import javax.swing.undo.CannotUndoException;

/**
 * Undoable record of one user edit of a LevelItemTableModel cell. It is made before the change, so
 * the cell value read in the constructor is the old value.
 */
public class TableModelUndoableEdit extends AbstractUndoableEdit {

    JTable table;
    LevelItemTableModel model;
    Object oldValue;
    Object newValue;
    int row;
    int column;

    public TableModelUndoableEdit(JTable table, LevelItemTableModel model, Object newValue, int row, int column) {
        super();
        this.table = table;
        this.model = model;
        this.newValue = newValue;
        this.row = row;
        this.column = column;
        // Must be read before the model changes. Read afterwards it would equal newValue, and undo
        // would change nothing.
        this.oldValue = model.getValueAt(row, column);
    }

    @Override
    public void undo() throws CannotUndoException {
        // super.undo throws CannotUndoException when this edit cannot be undone now, and the value
        // then stays as it is.
        super.undo();
        setValue(oldValue);
    }

    @Override
    public void redo() throws CannotRedoException {
        super.redo();
        setValue(newValue);
    }

    /**
     * User editing is off while the value is set, so undo and redo register no new edits.
     */
    private void setValue(Object value) {
        boolean userEditing = model.isUserEditing();
        model.setUserEditing(false);
        try {
            model.setValueAt(value, row, column);
        } finally {
            // Restores the caller's flag even when setValueAt throws.
            model.setUserEditing(userEditing);
        }
        if (table != null) {
            table.repaint();
        }
    }
}
