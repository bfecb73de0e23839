package com.talvaria.mes.apps.recipeeditor.impl.frame.action.handler;

import com.talvaria.mes.apps.recipeeditor.ifc.frame.model.IRecipeDesignerFile;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.model.IRecipeDesignerFileSupportingUndo;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.util.focus.IWorkAreaFocusManager;
import com.talvaria.mes.apps.recipeeditor.impl.frame.util.focus.WorkAreaFocusManager;

import javax.swing.undo.UndoManager;

/**
 * The action handler class for all actions found in the menu <em>Edit->Edit</em> of the Recipe Designer sub-menu <em>File</em> in a case of any
 * {@link IRecipeDesignerFile} in the model.
 * 
 * @see IRecipeDesignerFileSupportingUndo
 */
public class SFCEditorUndoActionHandler {

	/**
	 * Only static members are used, so no instance is needed.
	 */
	private SFCEditorUndoActionHandler() {
		// no instances!
	}

	private static UndoManager getUndoManagerForCurrentFile() {
		final WorkAreaFocusManager focusManager = WorkAreaFocusManager.getInstance();
		final IRecipeDesignerFile focusedFile = focusManager.getFocusedFile();
		// A null focused file or one without undo support gives a null manager. Callers must check
		// for that.
		final UndoManager undoManager = focusedFile instanceof IRecipeDesignerFileSupportingUndo ? ((IRecipeDesignerFileSupportingUndo) focusedFile)
				.getUndoManager() : null;
		return undoManager;
	}

	/**
	 * Determines whether 'Undo' is enabled.
	 * 
	 * @return boolean value
	 */
	public static boolean isUndoEnabled() {
		final UndoManager undoManager = getUndoManagerForCurrentFile();
		// Disabled when the focused file has no undo manager.
		return undoManager != null && undoManager.canUndo();
	}

	/**
	 * Invokes command handling 'Undo'.
	 */
	public static void performUndo() {
		// Precondition: isUndoEnabled() is true. Otherwise there is no manager to call undo on.
		getUndoManagerForCurrentFile().undo();
	}

	/**
	 * Determines whether 'Redo' is enabled.
	 * 
	 * @return boolean value
	 */
	public static boolean isRedoEnabled() {
		final UndoManager undoManager = getUndoManagerForCurrentFile();
		return undoManager != null && undoManager.canRedo();
	}

	/**
	 * Invokes command handling 'Redo'.
	 */
	public static void performRedo() {
		// Precondition: isRedoEnabled() is true. Otherwise there is no manager to call redo on.
		getUndoManagerForCurrentFile().redo();
	}
}
