package com.talvaria.mes.apps.recipeeditor.ifc.frame.model;

import com.talvaria.mes.commons.base.ifc.objects.IMESBasePropertyChangeSupport;
import com.talvaria.mes.commons.base.ifc.utility.IDestructible;

/**
 * Represents an open file in the recipe designer.
 * <p>
 * Files have a property 'modified'.
 * </p>
 */
public interface IRecipeDesignerFile extends IMESBasePropertyChangeSupport, IDestructible {

	/**
	 * Event names fired through property change support. Listeners must match these exact strings.
	 */
	public static final String PROPERTY_FILE_NAME = "fileName";

	public static final String PROPERTY_MODIFIED = "modified";

	public static final String PROPERTY_READ_ONLY = "readOnly";

	/**
	 * Separate names let listeners tell when destruction of the file begins apart from when it has
	 * finished.
	 */
	public static final String PROPERTY_DESTRUCTING = "destructing";

	public static final String PROPERTY_DESTRUCTED = "destructed";

	/**
	 * 
	 * @return The kind of the file
	 */
	public RecipeDesignerFileType getFileType();

	/**
	 * @return The name of the recipe designer file
	 */
	public String getFileName();

	/**
	 * Tells whether the file has been modified.
	 * 
	 * @return A value indicating whether or not the file has been modified
	 */
	boolean isModified();

	/**
	 * Checks if this is readonly.
	 * 
	 * @return a value indicating whether the file is readonly or not
	 */
	public boolean isReadOnly();

	/**
	 * Forces this file to be read-only.
	 * 
	 * @param forceReadOnly
	 *            if set to <code>true</code> does not allow to save modifications of the content
	 */
	public void setForceReadOnly(final boolean forceReadOnly);
}
