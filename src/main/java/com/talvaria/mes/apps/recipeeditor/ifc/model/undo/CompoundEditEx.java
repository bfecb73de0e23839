package com.talvaria.mes.apps.recipeeditor.ifc.model.undo;

import java.util.Vector;

import javax.swing.undo.CompoundEdit;
import javax.swing.undo.UndoableEdit;

/**
 * CompoundEdit is a concrete subclass of AbstractUndoableEdit used to collect a
 * set of UndoableEdits into a single compound edit. This is useful for actions
 * that change state in more than one location.
 * This variant can only be undone if every contained edit can be undone.
 */
public class CompoundEditEx extends CompoundEdit {

    private static final long serialVersionUID = -2449032270675862736L;

    /**
     * Sticky flag: once any added edit reports it cannot be undone, it stays false until
     * discardAllEdits resets it.
     */
    private boolean containsOnlyUndoableEdits = true;

    /**
     * Returns whether this compound edit contains no edits.
     *
     * @return true for an empty compound edit.
     */
    public boolean isEmpty() {
        return edits.isEmpty();
    }

    @Override
    public synchronized boolean canUndo() {
        return containsOnlyUndoableEdits && super.canUndo();
    }

    /**
     * {@inheritDoc}
     *
     * Override to note added changes that cannot be undone.
     */
    @Override
    public synchronized boolean addEdit(UndoableEdit anEdit) {
        // canUndo is read only when the edit is added, so an edit that becomes undoable later does
        // not reset the flag.
        containsOnlyUndoableEdits = containsOnlyUndoableEdits && anEdit.canUndo();
        return super.addEdit(anEdit);
    }

    /**
     * Calls {@link UndoableEdit#die()} on all UndoableEdits in this compound edit
     * and then discards them. After this call the
     * CompoundEdit is empty and can be filled with new UndoableEdits.
     */
    public synchronized void discardAllEdits() {
        for (UndoableEdit edit : edits) {
            edit.die();
        }

        edits = new Vector<>();
        // The new vector is empty, so no contained edit blocks undo any more.
        containsOnlyUndoableEdits = true;
    }
}
