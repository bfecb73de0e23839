package com.talvaria.mes.apps.recipeeditor.ifc.model.undo;

import javax.swing.undo.UndoManager;

/**
 * API: An extended main implementation of javax.swing.undo.UndoManager.
 * Allows to find out whether an undo or a redo is currently being performed.
 */
public class UndoManagerEx extends UndoManager {
    private static final long serialVersionUID = 1967729734082751602L;
    /**
     * Set only while super.undo or super.redo runs, so code called during that replay can query
     * them.
     */
    private boolean isPerformingUndo = false;
    private boolean isPerformingRedo = false;

    @Override
    public synchronized void undo() {
        isPerformingUndo = true;
        try {
            super.undo();
        } finally {
            isPerformingUndo = false;
        }
    }

    public boolean isPerformingUndo() {
        return isPerformingUndo;
    }

    @Override
    public synchronized void redo() {
        isPerformingRedo = true;
        try {
            super.redo();
        } finally {
            isPerformingRedo = false;
        }
    }

    public boolean isPerformingRedo() {
        return isPerformingRedo;
    }

    public boolean isPerformingUndoOrRedo() {
        return isPerformingUndo() || isPerformingRedo();
    }

    /**
     * Discards all edits.
     */
    public void clear() {
        // Subclasses override clear to do more than discardAllEdits.
        discardAllEdits();
    }
}
