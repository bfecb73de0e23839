package com.talvaria.mes.apps.recipeeditor.ifc.frame.model;

/**
 * Sub interface for recipe designer file descriptors of elements that have been persisted earlier on.
 */
public interface IPersistentRecipeDesignerFileDescriptor {

	/**
	 * See {@link IPersistentRecipeDesignerFile#getKey()}.
	 * 
	 * @return The database key of the underlying object
	 */
	public long getKey();

	/**
	 * @return The kind of the described file
	 */
	public RecipeDesignerFileType getFileType();

}
