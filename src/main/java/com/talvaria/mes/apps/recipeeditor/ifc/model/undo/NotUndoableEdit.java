package com.talvaria.mes.apps.recipeeditor.ifc.model.undo;

import com.talvaria.mes.clientfw.grapheditor.ifc.util.IImmutable;

import javax.swing.undo.AbstractUndoableEdit;
import javax.swing.undo.UndoableEdit;

/**
 * Dummy implementation of an AbstractUndoableEdit that is {@link UndoableEdit#die() dead}.
 *
 * @see javax.swing.undo.UndoManager#undoableEditHappened(javax.swing.event.UndoableEditEvent)
 */
public final class NotUndoableEdit extends AbstractUndoableEdit implements IImmutable {
    public static final UndoableEdit INSTANCE = new NotUndoableEdit();

    private static final long serialVersionUID = 1120802406795058789L;

    /** Make constructor private to enforce singleton pattern. */
    private NotUndoableEdit() {
        // A dead edit answers false to canUndo and canRedo, so the shared instance is never undone
        // or redone from its creation on.
        die();
    }
}
