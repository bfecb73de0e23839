package com.talvaria.mes.apps.recipeeditor.ifc.frame.util.focus;

import com.talvaria.mes.apps.recipeeditor.ifc.frame.model.IRecipeDesignerFile;

import java.beans.PropertyChangeEvent;

import javax.swing.event.UndoableEditEvent;

/**
 * Receives events about the focused work-area file: focus switches, property changes and undoable
 * edits.
 */
public interface IFocusedFileListener {
	
	/**
	 * Is called when the focused file changes.
	 * 
	 * @param oldFile
	 * @param newFile
	 */
	void focusedFileChanged(IRecipeDesignerFile oldFile, IRecipeDesignerFile newFile);
	
	/**
	 * Carries the file the property change belongs to, along with the event.
	 */
	void filePropertyChanged(IRecipeDesignerFile file, PropertyChangeEvent evt);
	
	/**
	 * Passes on an undoable edit event without the file it came from.
	 */
	void undoableEditHappened(UndoableEditEvent e);

}
