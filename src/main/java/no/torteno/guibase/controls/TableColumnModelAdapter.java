/*
 * All five TableColumnModelListener callbacks (column added, removed, moved, margin changed and
 * selection changed) do nothing. An instance can therefore be registered on a TableColumnModel as
 * it stands, and a subclass keeps these no-ops for every event it leaves alone.
 */
package no.torteno.guibase.controls;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.TableColumnModelEvent;
import javax.swing.event.TableColumnModelListener;

/**
 * Empty TableColumnModelListener, so listeners override only the events they need.
 */
public class TableColumnModelAdapter implements TableColumnModelListener {

    @Override
    public void columnAdded(TableColumnModelEvent e) {
    }

    @Override
    public void columnRemoved(TableColumnModelEvent e) {
    }

    @Override
    public void columnMoved(TableColumnModelEvent e) {
    }

    @Override
    public void columnMarginChanged(ChangeEvent e) {
    }

    @Override
    public void columnSelectionChanged(ListSelectionEvent e) {
    }
}
