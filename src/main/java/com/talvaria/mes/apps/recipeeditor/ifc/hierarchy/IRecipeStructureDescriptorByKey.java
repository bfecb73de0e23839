package com.talvaria.mes.apps.recipeeditor.ifc.hierarchy;

import com.talvaria.mes.services.s88.ifc.HierarchyLevel;

/**
 * Describes a recipe structure by its technical key.
 *
 */

public interface IRecipeStructureDescriptorByKey {

	/**
	 * Returns the structure type of this recipe structure.
	 */
	public RecipeStructureType getStructureType();

	/**
	 * Returns the level of the topmost hierarchy level of this
     * recipe structure.
	 */
	public HierarchyLevel getRootLevel();

	/**
	 * Returns the technical ID of this structure.
	 */
	public long getKey();
}
