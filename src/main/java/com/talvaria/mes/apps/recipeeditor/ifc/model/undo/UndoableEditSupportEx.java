package com.talvaria.mes.apps.recipeeditor.ifc.model.undo;

import javax.swing.undo.CompoundEdit;
import javax.swing.undo.UndoableEdit;
import javax.swing.undo.UndoableEditSupport;

/**
 * The central point for keeping track of <code>UndoableEdit</code>s. This
 * class manages the list of changes within the edit context and supports the
 * hooks necessary to collect edits and deliver them to the
 * <code>UndoableEditListener</code>s.
 * <p>
 * An <code>UndoableEditSupport</code> can deliver its <code>UndoableEdit</code>
 * events to more than one <code>UndoableEditListener</code>.
 * <p>
 * If <code>postEdit</code> is called the <code>UndoableEdit</code> will be added to the current
 * <code>CompoundEdit</code> regardless of the use of transaction methods.
 */
public class UndoableEditSupportEx extends UndoableEditSupport {
    /**
     * Counter so that ignore sections nest; each beginIgnoringEdits needs exactly one
     * endIgnoringEdits.
     */
    private int ignoreLevel;

    /**
     * {@inheritDoc}
     * <p>
     * The actual change from the super method
     * is that a {@link CompoundEditEx CompoundEdit} is used so that it supports undo even while it is not ended.
     */
    public UndoableEditSupportEx() {
        super();
    }

    /**
     * {@inheritDoc}
     * <p>
     * The actual change from the super method
     * is that a {@link CompoundEditEx CompoundEdit} is used so that it supports undo even while it is not ended.
     */
    public UndoableEditSupportEx(Object r) {
        super(r);
    }

    /**
     * Returns <code>true</code> iff inside a transaction (i.e. a new UndoableEdit
     * will not be delivered yet but rather be stored and later delivered by calling
     * {@link UndoableEditSupport#endUpdate()} on the outermost transaction.
     */
    public synchronized boolean isUpdating() {
        // updateLevel is the inherited nesting depth raised by beginUpdate and lowered by
        // endUpdate.
        return updateLevel > 0;
    }

    /**
     * Neither add nor deliver but instead cast into the bit bucket...
     */
    public void beginIgnoringEdits() {
        this.ignoreLevel++;
    }

    /**
     * Ends one level of ignoring started with {@link #beginIgnoringEdits()}.
     */
    public void endIgnoringEdits() {
        this.ignoreLevel--;
    }

    /**
     * Returns <code>true</code> iff edits are currently ignored.
     */
    public boolean isIgnoringUndoableEdits() {
        return this.ignoreLevel > 0;
    }

    /**
     * {@inheritDoc}
     * <p>
     * This variation ignores incoming edits if currently in an {@link #beginIgnoringEdits() ignore} transaction.
     */
    @Override
    public synchronized void postEdit(UndoableEdit e) {
        // Ignored edits reach neither the open compound edit nor any listener, so they can never
        // be undone.
        if (this.ignoreLevel == 0) {
            super.postEdit(e);
        }
    }

    @Override
    protected CompoundEdit createCompoundEdit() {
        // With CompoundEditEx, one edit that cannot be undone makes the whole transaction report
        // canUndo false.
        return new CompoundEditEx();
    }

    @Override
    protected void _postEdit(final UndoableEdit e) {
        // If the edit is a CompoundEdit with no edits so far, we can supress it.
        if (e instanceof CompoundEditEx && ((CompoundEditEx) e).isEmpty()) {
            return; // ignore empty transactions
        }

        super._postEdit(e);
    }
}
