/*
 * Snapshots the named fields of every item at one sublevel so that an edit can be undone and
 * redone by swapping stored and current values.
 */
package no.torteno.sea2data.guibase.entryframework;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import javax.swing.undo.AbstractUndoableEdit;
import javax.swing.undo.CannotRedoException;
import javax.swing.undo.CannotUndoException;

import no.torteno.sea2data.guibase.utils.IMRUndoManager;

/**
 * Undoable edit for LevelItem update
 */
public class LevelItemUndoableEdit extends AbstractUndoableEdit {

    Map<LevelItem,Map<String,Object>> vals = new HashMap<LevelItem,Map<String,Object>>();
    
    public static void register(LevelItem provider, String subLevel, Collection<String> fields) {
        // A null or empty field list registers nothing; otherwise the snapshot is taken now, so
        // this must be called before the values change.
        if (fields == null || fields.isEmpty()) return;
        IEntryFramework ef = provider.getSystemArea().getEf();
        IMRUndoManager uMgr = ef.getUndoManager();
        uMgr.addEdit(new LevelItemUndoableEdit(provider, subLevel, fields));
        ef.onUndoManagerChanged();
    }
    
    public LevelItemUndoableEdit(LevelItem provider, String subLevel, Collection<String> fields) {
        // Only items present at this moment are tracked, and items added later are never touched
        // by undo or redo.
        for(LevelItem l: provider.getLevelItemsAtSubLevel(subLevel)){
            Map<String,Object> m = new HashMap<String,Object>();
            vals.put(l,m);
            for(String f: fields) m.put(f,l.getValue(f));
        }
    }

    @Override
    public void undo() throws CannotUndoException {
        // The superclass call comes first, so an edit that cannot be undone throws before any
        // value changes.
        super.undo();
        swapCache();
    }

    @Override
    public void redo() throws CannotRedoException {
        super.redo();
        swapCache();
    }
    
    private void swapCache() {
        // Each stored value is written back and the current value is stored in its place, so one
        // method serves both undo and redo: with stored 4 and current 7, undo sets 4 and keeps 7,
        // and redo restores 7.
        for(LevelItem l: vals.keySet()){
            Map<String,Object> m = vals.get(l);
            if (m==null) continue;
            for(String f: m.keySet()) {
                Object o = l.getValue(f);
                l.setValue(f,m.get(f));
                m.put(f,o);
            }
        }
    }
}
