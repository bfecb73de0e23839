package com.talvaria.mes.apps.recipeeditor.ifc.frame.model;

import com.talvaria.mes.clientfw.docking.ifc.locking.IMESEditorLockable;
import com.talvaria.mes.commons.base.ifc.objects.INamedMESObject;

/**
 * Sub interface for recipe designer files that have been persisted earlier on.
 * <p>
 * Whenever such a file is open, a lock may be acquired for it.
 * </p>
 */
public interface IPersistentRecipeDesignerFile extends IRecipeDesignerFile, IMESEditorLockable, INamedMESObject {

	/**
	 * Name of the status property.
	 */
	public static final String PROPERTY_STATUS = "status";

	/**
	 * @return The database key of the underlying object
	 */
	public long getKey();

	/**
	 * Sets the 'modified' flag of the recipe designer file.
	 * 
	 * @see #isModified()
	 */
	public void setModified(final boolean newValue);

	/**
	 * Tells whether the file has not been saved yet.
	 * 
	 * @return A value indicating whether the file has not been saved yet
	 */
	public boolean isNew();

	/**
	 * Tells whether this file can be saved later on.
	 * 
	 * @return A value indicating whether or not the file can be saved
	 */
	public boolean isSaveable();

	/**
	 * @return the locked state of this file.
	 */
	boolean isLocked();
}
