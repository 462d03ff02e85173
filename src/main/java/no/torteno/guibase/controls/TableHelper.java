/*
 * Sizes each JTable column to its content. It asks the renderers for the preferred width of the
 * header and of every row's cell, then stores the largest as the column's preferred width. The
 * table's resize mode still decides the width finally shown.
 */
package no.torteno.guibase.controls;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class TableHelper {

    /**
     * Sets each column's preferred width to the widest rendered cell, plus a small margin. With
     * includeHeader the header text also counts.
     */
    public static void calcColumnWidths(JTable table, boolean includeHeader) {
        TableColumnModel columnModel = table.getColumnModel();
        for (int col = 0; col < columnModel.getColumnCount(); col++) {
            TableColumn column = columnModel.getColumn(col);
            int width = 0;
            if (includeHeader && table.getTableHeader() != null) {
                TableCellRenderer r = column.getHeaderRenderer();
                if (r == null) {
                    r = table.getTableHeader().getDefaultRenderer();
                }
                Component c = r.getTableCellRendererComponent(table, column.getHeaderValue(), false, false, -1, col);
                width = c.getPreferredSize().width;
            }
            for (int row = 0; row < table.getRowCount(); row++) {
                // prepareRenderer fills the renderer with the cell's value and state, as painting
                // does, so the measured width matches the drawn content.
                Component c = table.prepareRenderer(table.getCellRenderer(row, col), row, col);
                width = Math.max(width, c.getPreferredSize().width);
            }
            // Adds the horizontal cell spacing and 4 pixels. A widest cell of 80 with spacing 1
            // gives 85. An empty table with no header counted gets spacing plus 4.
            column.setPreferredWidth(width + table.getIntercellSpacing().width + 4);
        }
    }
}
