/*
 * Forwards the overridden UndoManager operations to the manager given at construction, so that one
 * edit history can be reached through a separate object. These operations include edit queries,
 * undo and redo, limits and presentation names. They read and change only the wrapped manager's
 * state, not the wrapper's own inherited edit list. The synchronized forwarding methods first lock
 * the wrapper and then, through the wrapped manager's own synchronized methods, the wrapped
 * instance.
 */
package com.talvaria.mes.apps.recipeeditor.ifc.model.undo;

import com.talvaria.mes.commons.base.ifc.utility.ReflectionUtility;

import javax.swing.event.UndoableEditEvent;
import javax.swing.undo.UndoManager;
import javax.swing.undo.UndoableEdit;

/**
 * Wrapper that delegates all calls to another UndoManager.
 */
public class UndoManagerWrapper extends UndoManager {
    private static final long serialVersionUID = -674522472618970152L;
    /**
     * Must be non-null: every forwarding method dereferences it.
     */
    private final UndoManager wrappedUndoManager;

    public UndoManagerWrapper(final UndoManager undoManagerToWrap) {
        this.wrappedUndoManager = undoManagerToWrap;
    }

    //Extended CompoundEdit support ---------------------------------------------------------------
    @Override
    public boolean replaceEdit(final UndoableEdit anEdit) {
        return this.wrappedUndoManager.replaceEdit(anEdit);
    }

    @Override
    public void die() {
        // Kills the wrapped manager's edits, so the shared history is lost for every other holder
        // of that manager too.
        this.wrappedUndoManager.die();
    }

    @Override
    public boolean isInProgress() {
        return this.wrappedUndoManager.isInProgress();
    }

    @Override
    public boolean isSignificant() {
        return this.wrappedUndoManager.isSignificant();
    }

    //Extended Access to UndoManager --------------------------------------------------------------
    @Override
    public synchronized int getLimit() {
        return this.wrappedUndoManager.getLimit();
    }

    @Override
    public synchronized void discardAllEdits() {
        this.wrappedUndoManager.discardAllEdits();
    }

    @Override
    public synchronized void setLimit(final int l) {
        this.wrappedUndoManager.setLimit(l);
    }

    // called reflectively because the method is protected on the wrapped manager
    @Override
    protected UndoableEdit editToBeUndone() {
        // The Object returned by the call is cast here. A null result stays null, and a method
        // missing under this name shows up only at run time.
        return (UndoableEdit) ReflectionUtility.callMethod(this.wrappedUndoManager, "editToBeUndone");
    }

    @Override
    protected UndoableEdit editToBeRedone() {
        return (UndoableEdit) ReflectionUtility.callMethod(this.wrappedUndoManager, "editToBeRedone");
    }

    @Override
    public synchronized void undoOrRedo() {
        this.wrappedUndoManager.undoOrRedo();
    }

    @Override
    public synchronized boolean canUndoOrRedo() {
        return this.wrappedUndoManager.canUndoOrRedo();
    }

    @Override
    public synchronized void undo() {
        // Exceptions from the wrapped manager, such as CannotUndoException, pass through
        // unchanged.
        this.wrappedUndoManager.undo();
    }

    @Override
    public synchronized boolean canUndo() {
        return this.wrappedUndoManager.canUndo();
    }

    @Override
    public synchronized void redo() {
        this.wrappedUndoManager.redo();
    }

    @Override
    public synchronized boolean canRedo() {
        return this.wrappedUndoManager.canRedo();
    }

    @Override
    public synchronized boolean addEdit(final UndoableEdit anEdit) {
        // Returns the wrapped manager's answer; in UndoManager that is false once end() has been
        // called on it.
        return this.wrappedUndoManager.addEdit(anEdit);
    }

    @Override
    public synchronized void end() {
        // Ends the wrapped manager, after which it refuses new edits for every holder, not only
        // this wrapper.
        this.wrappedUndoManager.end();
    }

    //Support to construct listening UndoManagers -------------------------------------------------
    @Override
    public synchronized String getUndoOrRedoPresentationName() {
        return this.wrappedUndoManager.getUndoOrRedoPresentationName();
    }

    @Override
    public synchronized String getUndoPresentationName() {
        return this.wrappedUndoManager.getUndoPresentationName();
    }

    @Override
    public synchronized String getRedoPresentationName() {
        return this.wrappedUndoManager.getRedoPresentationName();
    }

    @Override
    public void undoableEditHappened(final UndoableEditEvent e) {
        // The wrapped manager's own handler runs, and in UndoManager that calls the wrapped
        // manager's addEdit. Any override there, such as transaction grouping, applies, and this
        // wrapper's addEdit is not involved.
        this.wrappedUndoManager.undoableEditHappened(e);
    }

    @Override
    public String toString() {
        // Delegated so that logs show the wrapped manager's state.
        return this.wrappedUndoManager.toString();
    }
}
