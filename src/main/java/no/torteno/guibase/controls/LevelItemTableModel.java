/*
 * Presents the level items that a provider returns for one level as table rows: column 0 shows the
 * 1-based row number and each further column maps to one non-hidden field of the level, in order.
 * Reads convert values by field type. Writes go through setValueAt, which may record an undo edit,
 * maps typed text onto list entries and, when the item becomes dirty, refreshes the row and posts
 * a CHANGE record with the old and new key values. The visible-index helpers translate between
 * columns and fields, so column n is visible field n-1.
 */
package no.torteno.guibase.controls;

import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

import no.torteno.guibase.dialogs.IMRMessage;
import no.torteno.sea2data.guibase.entryframework.Field;
import no.torteno.sea2data.guibase.entryframework.ILevelItemProvider;
import no.torteno.sea2data.guibase.entryframework.Level;
import no.torteno.sea2data.guibase.entryframework.LevelItem;
import no.torteno.sea2data.guibase.entryframework.NullItem;

public class LevelItemTableModel extends AbstractTableModel {

    ILevelItemProvider provider;
    Level level;
    /**
     * When true, each setValueAt records an undo edit; when false, values are written without one.
     */
    boolean userEditing = false;
    JTable table;

    public LevelItemTableModel(JTable table, ILevelItemProvider provider, Level level) {
        super();
        this.provider = provider;
        this.level = level;
        this.table = table;
    }

    @Override
    public int getRowCount() {
        return provider == null
                ? 0
                : provider.getLevelItemsAtSubLevel(level.getLevelName()).size();
    }

    public int getColumnCount() {
        return 1 + getVisibleFieldCount();
    }

    /**
     * Row 0 shows 1. Text-input fields are read as strings and other fields as raw values; any
     * error is printed and the cell shows null.
     */
    public Object getValueAt(int row, int column) {
        try {
            if (column == 0) {
                return String.valueOf(row + 1);
            }
            LevelItem li = getLevelItem(row);
            if (li == null) {
                return null;
            }
            Field f = getFieldByVisibleIndex(column - 1);
            if (f.isInputText()) {
                return li.getValueAsString(f.getName());
            } else {
                return li.getValue(f.getName());
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public String getColumnName(int column) {
        if (column == 0) {
            return "";
        }
        Field field = getFieldByVisibleIndex(column - 1);
        Boolean withUnit = level != null ? level.getSystemArea().isUnitsVisible() : false;
        String s = field.getDescription(withUnit);

        return s;
    }

    /**
     * The row-number column is not editable; a field column is editable when the field exists, the
     * item allows editing it and the field is not derived.
     */
    public boolean isCellEditable(int row, int column) {

        LevelItem li = provider.getLevelItemsAtSubLevel(level.getLevelName()).get(row);
        if (0 < column) {
            Field f = getFieldByVisibleIndex(column - 1);
            return f != null && li.isEditable(f) && !f.isDerived();
        }
        return false;
    }

    public void setValueAt(Object value, int row, int column) {
        try {
            // The undo edit is added before the value is converted or written, and it carries the
            // value as passed in.
            if (isUserEditing()) {
                level.getSystemArea().getEf().getUndoManager().addEdit(new TableModelUndoableEdit(table, this, value, row, column));
            }
            if (column > 0) {
                LevelItem li = provider.getLevelItemsAtSubLevel(level.getLevelName()).get(row);
                Field f = getFieldByVisibleIndex(column - 1);
                if (value != null && value instanceof String) {
                    if (li.fieldIsList(f)) {
                        // Typed text for a list field is matched against the description_table of
                        // the allowed entries. Non-blank text that matches nothing ends the write,
                        // while blank text writes null.
                        Object oo = LevelItem.lookupLevelItemByField(li.getValueList(f), "description_table", (String) value);
                        if (oo == null && value.toString().trim().length() > 0) {
                            return;
                        } else {
                            value = oo;
                        }
                    } else if (value.toString().isEmpty()) {
                        value = null;
                    }

                }
                String oldVal = li.getValueAsKey(f.getName(), f.getDataUnit());
                // Text, float and int fields take the string form for the item to parse, a
                // NullItem clears the field, and anything else is stored as given.
                if (value != null && (f.isInputText() || f.getType().equals(Field.FieldType.ftFloat) || f.getType().equals(Field.FieldType.ftInt))) {
                    li.setValueAsString(f.getName(), value.toString());
                } else if (value != null && value instanceof NullItem) {
                    li.setValue(f.getName(), null);
                } else {
                    li.setValue(f.getName(), value);
                }
                // Only a write that leaves the item dirty refreshes the cell and its row-number
                // cell and posts the CHANGE record.
                if (li.getIsdirty()) {
                    fireTableCellUpdated(row, column);
                    fireTableCellUpdated(row, 0);
                    String newVal = li.getValueAsKey(f.getName(), f.getDataUnit());
                    li.getSystemArea().postLogistic(li.getAddress(), "CHANGE", f.getName(), oldVal, newVal, null);
                }

            }
        } catch (Throwable e) {
            if (e.getMessage() != null) {
                IMRMessage.showErrorDialog(e.getMessage());
            }
            e.printStackTrace();
        }
    }

    @Override
    public Class<?> getColumnClass(int column) {
        if (column > 0) {

            Field f = getFieldByVisibleIndex(column - 1);
            Field.FieldType type = f.getType();
            if (f.isInputText()) {
                return String.class;
            } else if (type.equals(Field.FieldType.ftFloat)) {
                return Double.class;
            }
            if (type.equals(Field.FieldType.ftInt)) {
                return Integer.class;
            }
            if (type.equals(Field.FieldType.ftBoolean)) {
                return Boolean.class;
            }
            if (type.equals(Field.FieldType.ftIcon)) {
                return ImageIcon.class;
            }
            // Other field types fall back to the AbstractTableModel default of Object.
            return super.getColumnClass(column - 1);
        }
        return super.getColumnClass(column);
    }

    public LevelItem getLevelItem(int row) {
        if (provider == null) {
            return null;
        }
        List<LevelItem> li = provider.getLevelItemsAtSubLevel(level.getLevelName());
        if (row >= 0 && row < li.size()) {
            return provider.getLevelItemsAtSubLevel(level.getLevelName()).get(row);
        }
        return null;
    }

    public int findItem(LevelItem levelItem) {
        return provider != null ? provider.findItem(levelItem) : -1;
    }

    public Level getLevel() {
        return level;
    }

    public ILevelItemProvider getProvider() {
        return provider;
    }

    public void setProvider(ILevelItemProvider provider) {
        this.provider = provider;
    }

    /**
     * Counts only non-hidden fields, so the index is 0-based among visible ones: with fields A,
     * hidden B and C, index 1 returns C. An index past the last visible field gives null.
     */
    public Field getFieldByVisibleIndex(int visibleIndex) {
        int ix = 0;
        for (Field field : level.getFields()) {
            if (!field.getHidden()) {
                if (ix == visibleIndex) {
                    return field;
                }
                ix++;
            }
        }
        return null;
    }

    /**
     * Case-insensitive match on the field name; when several fields match, the last one is
     * returned.
     */
    public Field getFieldByName(String name) {
        Field toreturn = null;
        for (Field field : level.getFields()) {
            if (field.getFieldName().equalsIgnoreCase(name)) {
                toreturn = field;
            }
        }
        return toreturn;
    }

    /**
     * Gives the table column of a visible field, one more than its visible index, so C in the
     * example above is column 2; a hidden or unknown field gives -1.
     */
    public int getIndexByVisibleField(Field f) {
        int ix = 1;
        for (Field field : level.getFields()) {
            if (!field.getHidden()) {
                if (field.equals(f)) {
                    return ix;
                }
                ix++;
            }
        }
        return -1;
    }

    public int getVisibleFieldCount() {
        int ix = 0;
        for (Field field : level.getFields()) {
            if (!field.getHidden()) {
                ix++;
            }
        }
        return ix;

    }

    public boolean isUserEditing() {
        return userEditing;
    }

    public void setUserEditing(boolean userEditing) {
        this.userEditing = userEditing;
    }
}
