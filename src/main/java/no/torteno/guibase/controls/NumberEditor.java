package no.torteno.guibase.controls;

import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.JTable;
import javax.swing.JTextField;

import no.torteno.sea2data.guibase.entryframework.Field;

/**
 * Right-aligned text editor for int and float fields. Text that is not a number of the field's
 * type is refused: editing does not stop and the field gets a red border. Empty text is accepted
 * and clears the value. Floats accept a decimal comma.
 */
public class NumberEditor extends DefaultCellEditor {

    Field field;

    public NumberEditor(Field field) {
        super(new JTextField());
        this.field = field;
        ((JTextField) getComponent()).setHorizontalAlignment(JTextField.RIGHT);
        ((JTextField) getComponent()).setBorder(BorderFactory.createEmptyBorder());
    }

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value,
            boolean isSelected, int rowIndex, int vColIndex) {
        JTextField tf = (JTextField) getComponent();
        // Clears the red border a refused edit may have left.
        tf.setBorder(BorderFactory.createEmptyBorder());
        // Null shows as empty text.
        tf.setText(value == null ? "" : value.toString());
        tf.setFont(table.getFont());
        return tf;
    }

    /**
     * The text, trimmed. LevelItemTableModel converts it by the field type.
     */
    @Override
    public Object getCellEditorValue() {
        return ((JTextField) getComponent()).getText().trim();
    }

    @Override
    public boolean stopCellEditing() {
        // The value is already trimmed, so surrounding spaces are not refused.
        if (!isNumber((String) getCellEditorValue())) {
            ((JTextField) getComponent()).setBorder(BorderFactory.createLineBorder(Color.RED));
            return false;
        }
        return super.stopCellEditing();
    }

    boolean isNumber(String s) {
        if (s.isEmpty()) {
            return true;
        }
        try {
            if (field.getType() == Field.FieldType.ftInt) {
                // Must fit an int. "1.0" and "3000000000" are refused, "+5" is accepted.
                Integer.parseInt(s);
            } else {
                // "3,5" is read as 3.5. "1,234.5" becomes "1.234.5" and is refused. Forms such as
                // "1e3" pass.
                Double.parseDouble(s.replace(',', '.'));
            }
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
