/*
 * Adapter that gives every file-event callback an empty body, so subclasses override only the
 * events they care about.
 */
package com.talvaria.mes.apps.recipeeditor.ifc.frame.model;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureDescriptorByKey;

import java.util.Collection;

public abstract class AbstractRecipeDesignerFileEventListener implements IRecipeDesignerFileEventListener {

	@Override
	public void fileOpened(IRecipeDesignerFile file) {
		// no implementation
	}

	@Override
	public void fileFocused(IRecipeDesignerFile file) {
		// no implementation
	}

	@Override
	public void fileClosed(IRecipeDesignerFile file) {
		// no implementation
	}

	@Override
	public void fileReplaced(IRecipeDesignerFile oldFile, IRecipeDesignerFile newFile) {
		// A replacement is passed on as a close of the old file and then an open of the new one.
		// Subclasses that override only fileClosed and fileOpened therefore handle replacements
		// too, unless they override this method.
		fileClosed(oldFile);
		fileOpened(newFile);
	}

	@Override
	public void fileSaved(IPersistentRecipeDesignerFile file) {
		// no implementation
	}

	@Override
	public void fileDeleted(IPersistentRecipeDesignerFile file) {
		// no implementation
	}

	@Override
	public void structuresChangedAsSideEffect(Collection<IRecipeStructureDescriptorByKey> structureDescriptors) {
		// no implementation
	}

}
