package com.talvaria.mes.apps.recipeeditor.ifc.frame.model;

/**
 * The types of designer files that can be open in a recipe designer.
 */
public enum RecipeDesignerFileType {

	/**
	 * S88 structure file. Content is accessible via {@link IS88File#getRecipeStructureModel()}.
	 */
	S88_STRUCTURE,

	/**
	 * A bulk change file. See IBulkChangeFile.
	 */
	BULK_CHANGE;
}
