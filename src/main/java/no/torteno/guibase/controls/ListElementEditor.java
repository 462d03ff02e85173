/*
 * Edits a table cell in a borderless text field tied to one field. A level item is shown by its
 * table description and a null as empty text, while other value types leave the text unchanged.
 * The field uses the table's font.
 */
package no.torteno.guibase.controls;

import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.JTable;
import javax.swing.JTextField;

import no.torteno.sea2data.guibase.entryframework.Field;
import no.torteno.sea2data.guibase.entryframework.LevelItem;

class ListElementEditor extends DefaultCellEditor {

    Field field;
    public ListElementEditor(Field field) {
        super(new JTextField());
        this.field = field;

        ((JTextField) getComponent()).setBorder(BorderFactory.createEmptyBorder());
    }

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value,
            boolean isSelected, int rowIndex, int vColIndex) {
        if (value == null)
            ((JTextField) getComponent()).setText("");
        else if(value instanceof LevelItem)
            ((JTextField) getComponent()).setText(((LevelItem) value).getTableDescription());
        ((JTextField)getComponent()).setFont(table.getFont());
        return getComponent();
    }
}
