package no.torteno.sea2data.guibase.utils;

import javax.swing.undo.UndoManager;
import javax.swing.undo.UndoableEdit;

/**
 * UndoManager that makes editToBeUndone public by delegating unchanged to the protected superclass
 * method.
 */
public class IMRUndoManager extends UndoManager {

    @Override
    public UndoableEdit editToBeUndone() {
        return super.editToBeUndone();
    }
}
