/*
 * Swing undoable edit for deleting a batch of level items under one provider and sub-level. The
 * static register method pushes it onto the entry framework's undo manager and tells listeners.
 * Undo puts the items back and reselects the first one. Redo deletes them again and selects the
 * first remaining item, or none.
 */
package no.torteno.sea2data.guibase.entryframework;

import java.util.List;

import javax.swing.undo.AbstractUndoableEdit;
import javax.swing.undo.CannotRedoException;
import javax.swing.undo.CannotUndoException;

import no.torteno.sea2data.guibase.utils.IMRUndoManager;

public class DeleteUndoableEdit extends AbstractUndoableEdit {

    ILevelItemProvider provider;
    Level subLevel;

    /**
     * A null or empty list returns at once, so no empty edit reaches the undo history.
     */
    public static void registerDeleteUndoableEdit(ILevelItemProvider provider, Level level, List<LevelItem> items) {
        if (items == null || items.isEmpty()) {
            return;
        }
        IEntryFramework ef = level.getSystemArea().getEf();
        IMRUndoManager uMgr = ef.getUndoManager();
        uMgr.addEdit(new DeleteUndoableEdit(provider, level, items));
        ef.onUndoManagerChanged();

    }
    List<LevelItem> items = null;

    public DeleteUndoableEdit(ILevelItemProvider provider, Level subLevel, List<LevelItem> items) {
        super();
        this.provider = provider;
        this.subLevel = subLevel;
        this.items = items;
    }

    @Override
    public void undo() throws CannotUndoException {
        // AbstractUndoableEdit throws CannotUndoException here unless the edit is in its done
        // state, so no item is touched on a refused undo.
        super.undo();
        // Items go back in list order; listeners learn the children changed before the first item
        // is reselected.
        for (LevelItem item : items) {
            provider.insertLevelItem(subLevel.getLevelName(), item, false, true);
        }
        subLevel.getSystemArea().getEf().onChildrenChanged(provider, subLevel);
        // The first restored item becomes active only if the provider lists it again at the
        // sub-level.
        if (provider.getLevelItemsAtSubLevel(subLevel.getLevelName()).contains(items.get(0))) {
            subLevel.getSystemArea().getEf().setActiveLevelItem(items.get(0));
        }


    }

    @Override
    public void redo() throws CannotRedoException {
        super.redo();
        for (LevelItem item : items) {
            item.delete();
        }
        subLevel.getSystemArea().getEf().onChildrenChanged(provider, subLevel);

        // After the redelete, the first remaining item at the sub-level becomes active, or the
        // selection is cleared when none is left.
        if (provider.getLevelItemsAtSubLevel(subLevel.getLevelName()).size() > 0) {
            subLevel.getSystemArea().getEf().setActiveLevelItem(provider.getLevelItemsAtSubLevel(subLevel.getLevelName()).get(0));
        } else {
            subLevel.getSystemArea().getEf().setActiveLevelItem(null);
        }
    }
}
