package com.talvaria.mes.apps.recipeeditor.ifc.frame.model;

import javax.swing.event.UndoableEditListener;
import javax.swing.undo.UndoManager;

/**
 * Interface for a file in the recipe designer with an undo manager.
 */
public interface IRecipeDesignerFileSupportingUndo extends IRecipeDesignerFile {

	UndoManager getUndoManager();

	/**
	 * Listeners added here are notified of undoable edits made on this file.
	 */
	void addUndoableEditListener(UndoableEditListener listener);

	void removeUndoableEditListener(UndoableEditListener listener);

}
