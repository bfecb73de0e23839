/*
 * Gives do-nothing versions of the three focused-file callbacks, so a subclass overrides only the
 * events it handles.
 */
package com.talvaria.mes.apps.recipeeditor.ifc.frame.util.focus;

import com.talvaria.mes.apps.recipeeditor.ifc.frame.model.IRecipeDesignerFile;

import java.beans.PropertyChangeEvent;

import javax.swing.event.UndoableEditEvent;

public abstract class AbstractFocusedFileListener implements IFocusedFileListener {

	@Override
	public void focusedFileChanged(IRecipeDesignerFile oldFile, IRecipeDesignerFile newFile) {}

	@Override
	public void filePropertyChanged(IRecipeDesignerFile file, PropertyChangeEvent evt) {
		
	}

	/**
	 * Left empty like the other callbacks, so undoable edits are ignored unless a subclass
	 * overrides this.
	 */
	@Override
	public void undoableEditHappened(UndoableEditEvent e) {
		
	}

}
