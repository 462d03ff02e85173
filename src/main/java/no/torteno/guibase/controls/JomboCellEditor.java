/*
 * Adapts a shared JomboBox as the editor for both table and tree cells. Each edit loads the cell
 * value into the box, the edited value is the item selected in its popup, and stopping an edit
 * hides the popup before listeners are told.
 */
package no.torteno.guibase.controls;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.EventObject;

import javax.swing.AbstractCellEditor;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.table.TableCellEditor;
import javax.swing.tree.TreeCellEditor;

public class JomboCellEditor extends AbstractCellEditor implements TableCellEditor, TreeCellEditor {

    private final JomboBox jomboBox;

    public JomboCellEditor(JomboBox jomboBox) {
        this.jomboBox = jomboBox;
    }

    @Override
    public Object getCellEditorValue() {
        return jomboBox.getList().getSelectedValue();
    }

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        jomboBox.setSelectedItem(value);
        return jomboBox;
    }

    /**
     * Tree editing loads the value into the box.
     */
    @Override
    public Component getTreeCellEditorComponent(JTree tree, Object value, boolean isSelected, boolean expanded, boolean leaf, int row) {
        jomboBox.setSelectedItem(value);
        return jomboBox;
    }

    @Override
    public boolean isCellEditable(EventObject e) {
        if (e instanceof MouseEvent) {
            // Mouse-started edits need a double click; other events use the AbstractCellEditor
            // default.
            return ((MouseEvent) e).getClickCount() >= 2;
        }
        return super.isCellEditable(e);
    }

    @Override
    protected void fireEditingStopped() {
        jomboBox.hideList();
        super.fireEditingStopped();
    }
}
