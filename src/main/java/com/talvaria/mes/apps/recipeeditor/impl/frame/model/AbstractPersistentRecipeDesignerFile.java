/*
 * Base for recipe designer files that are saved and locked: it keeps a modified flag and an editor
 * lock, and combines read-only, modified and new into the saveable state. The modified flag starts
 * as true, and every change to it is announced as a "modified" property change.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.model;

import com.talvaria.mes.apps.recipeeditor.ifc.frame.model.IPersistentRecipeDesignerFile;
import com.talvaria.mes.clientfw.docking.ifc.locking.IMESEditorLock;
import com.talvaria.mes.clientfw.docking.ifc.locking.MESEditorDummyLock;

public abstract class AbstractPersistentRecipeDesignerFile extends
		AbstractRecipeDesignerFile implements IPersistentRecipeDesignerFile {

	private boolean		modified	= true;

	private IMESEditorLock lock = MESEditorDummyLock.INSTANCE;

	@Override
	public boolean isModified() {
		return modified;
	}

	public void setModified(boolean isModified) {
		boolean modified = isModified();
		this.modified = isModified;
		propertyChangeSupport.firePropertyChange("modified", modified, isModified);
	}

	public IMESEditorLock getLock() {
		return lock;
	}

	public void setLock(IMESEditorLock lock) {
		this.lock = lock;
	}

	/**
	 * Returns the file name by default; subclasses may override this to provide a unique name.
	 */
	public String getUniqueDisplayName() {
		return getFileName();
	}

	@Override
	public boolean isSaveable() {
		// For example, a file that is not read-only, not modified and new is saveable; once it
		// becomes read-only it is not saveable, whatever its other flags are.
		return (isReadOnly() == false) && (isModified() || isNew());
	}

	@Override
	public boolean isLocked() {
		// The lock starts as the dummy lock, so this returns true unless setLock(null) has been
		// called.
		return (getLock() != null);
	}
}
