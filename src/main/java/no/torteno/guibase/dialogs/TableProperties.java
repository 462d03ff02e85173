/*
 * Lets the user choose which columns of a level table are shown and in what order. The constructor
 * copies the level's viewable fields into fields, sorts them by rank and builds visible from their
 * hidden flags. The two lists stay index-aligned and the table model reads both. Up and Down swap
 * the same entries in both lists, and the checkbox writes only visible. Only OK copies the result
 * back to the Field objects through apply, so Cancel discards every change.
 */
package no.torteno.guibase.dialogs;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

import no.torteno.sea2data.guibase.entryframework.Field;
import no.torteno.sea2data.guibase.entryframework.Level;

/**
 * Modal dialog for the column properties of a level table: which viewable fields are shown, and
 * in which order. OK writes the hidden flags and view indexes to the fields; Cancel leaves them.
 */
public class TableProperties extends JDialog {

    final List<Field> fields = new ArrayList<Field>();
    /**
     * Checkbox state of row i; it must be swapped together with fields on every reorder.
     */
    final List<Boolean> visible = new ArrayList<Boolean>();
    final JTable table = new JTable();

    public TableProperties(Level level) {
        super((java.awt.Frame) null, "Properties", true);
        for (Field f : level.getFields()) {
            if (f.isViewable()) {
                fields.add(f);
            }
        }
        // Shown columns first in their current view order, then the hidden ones.
        Collections.sort(fields, new Comparator<Field>() {
            @Override
            public int compare(Field a, Field b) {
                // Integer.compare avoids the overflow a subtraction near Integer.MAX_VALUE would
                // cause. The sort is stable, so equal ranks keep the level's field order.
                return Integer.compare(rank(a), rank(b));
            }
        });
        for (Field f : fields) {
            visible.add(!f.getHidden());
        }
        table.setModel(new PropertiesModel());
        table.getColumnModel().getColumn(0).setMaxWidth(60);

        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(button("Up", new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                move(-1);
            }
        }));
        buttons.add(button("Down", new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                move(1);
            }
        }));
        buttons.add(button("OK", new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                apply();
                dispose();
            }
        }));
        buttons.add(button("Cancel", new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                dispose();
            }
        }));
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(new JScrollPane(table), BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        setSize(400, 500);
        setLocationRelativeTo(null);
    }

    /**
     * Example: a shown field with view index 3 ranks 3, a shown one without an index ranks
     * MAX_VALUE - 1, and a hidden one ranks MAX_VALUE. Unindexed shown fields therefore sort just
     * before all hidden ones.
     */
    int rank(Field f) {
        if (f.getHidden()) {
            return Integer.MAX_VALUE;
        }
        return f.getViewIndex() != null ? f.getViewIndex() : Integer.MAX_VALUE - 1;
    }

    private JButton button(String text, ActionListener l) {
        JButton b = new JButton(text);
        b.addActionListener(l);
        return b;
    }

    void move(int step) {
        int i = table.getSelectedRow();
        int j = i + step;
        // No selection gives i = -1, and Up on the first row or Down on the last gives a j outside
        // the list; each of these does nothing.
        if (i < 0 || j < 0 || j >= fields.size()) {
            return;
        }
        Collections.swap(fields, i, j);
        Collections.swap(visible, i, j);
        ((AbstractTableModel) table.getModel()).fireTableDataChanged();
        // Reselects the moved row so repeated clicks keep moving the same field.
        table.setRowSelectionInterval(j, j);
    }

    /**
     * Shown fields get view indexes 1, 2, ... in list order; view index 0 is the row-number
     * column.
     */
    void apply() {
        // Example: visible true, false, true gives view indexes 1, null, 2 and hidden flags false,
        // true, false.
        int viewIndex = 1;
        for (int i = 0; i < fields.size(); i++) {
            Field f = fields.get(i);
            f.setHidden(!visible.get(i));
            f.setViewIndex(visible.get(i) ? viewIndex++ : null);
        }
    }

    class PropertiesModel extends AbstractTableModel {

        @Override
        public int getRowCount() {
            return fields.size();
        }

        @Override
        public int getColumnCount() {
            return 2;
        }

        @Override
        public String getColumnName(int column) {
            return column == 0 ? "Visible" : "Field";
        }

        @Override
        public Class<?> getColumnClass(int column) {
            return column == 0 ? Boolean.class : String.class;
        }

        @Override
        public boolean isCellEditable(int row, int column) {
            return column == 0;
        }

        @Override
        public Object getValueAt(int row, int column) {
            return column == 0 ? visible.get(row) : fields.get(row).getDescription();
        }

        @Override
        public void setValueAt(Object value, int row, int column) {
            // Only column 0 is editable, so the value is the checkbox's Boolean; the Field objects
            // are not touched here.
            visible.set(row, (Boolean) value);
        }
    }
}
