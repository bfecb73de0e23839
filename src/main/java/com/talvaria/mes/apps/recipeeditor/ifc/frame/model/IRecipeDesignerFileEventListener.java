package com.talvaria.mes.apps.recipeeditor.ifc.frame.model;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureDescriptorByKey;

import java.util.Collection;

/**
 * Receiver of changes related to the opening, closing, focusing and saving of recipe files.
 */
public interface IRecipeDesignerFileEventListener {

	/**
	 * Notification that a file has been opened in the recipe designer.
	 * 
	 * @param openedFile
	 *            The designer file that has been opened
	 */
	void fileOpened(IRecipeDesignerFile openedFile);

	/**
	 * Notification that a file is now in focus.
	 * 
	 * @param focused
	 *            The designer file that is focused
	 */
	void fileFocused(IRecipeDesignerFile focused);

	/**
	 * Notification that a designer file has been closed.
	 * 
	 * @param toBeClosed
	 *            The designer file that is closed
	 */
	void fileClosed(IRecipeDesignerFile toBeClosed);

	/**
	 * Notification that a designer file has been replaced with another one.
	 * 
	 * @param oldFile
	 *            The old file that is replaced
	 * @param newFile
	 *            The new file replacing the old one
	 */
	void fileReplaced(IRecipeDesignerFile oldFile, IRecipeDesignerFile newFile);

	/**
	 * Notification that the given file has been saved.
	 * 
	 * @param saved
	 *            The file that has been saved
	 */
	void fileSaved(IPersistentRecipeDesignerFile saved);

	/**
	 * Notification that the given file has been deleted.
	 * 
	 * @param recordPriorToDeletion
	 *            The file that was deleted
	 */
	void fileDeleted(IPersistentRecipeDesignerFile recordPriorToDeletion);

	/**
	 * Called when structures have changed as a side effect and their descriptors might need an update.
	 */
	void structuresChangedAsSideEffect(final Collection<IRecipeStructureDescriptorByKey> structureDescriptors);
}
