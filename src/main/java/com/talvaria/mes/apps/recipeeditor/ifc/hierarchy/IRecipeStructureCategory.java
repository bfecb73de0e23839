/*
 * Exposes a recipe structure's category as its structure type, master recipe subtype, root
 * hierarchy level and S88 processing type, and converts it to an IS88StructureCategory.
 */
package com.talvaria.mes.apps.recipeeditor.ifc.hierarchy;

import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.S88ProcessingType;
import com.talvaria.mes.services.s88.ifc.bulkchange.IS88StructureCategory;

/**
 * Describes the category of a recipe structure.
 *
 */

public interface IRecipeStructureCategory {

	public RecipeStructureType getStructureType();

	public IMasterRecipeStructureModel.MasterRecipeSubType getStructureSubType();

	public HierarchyLevel getRootLevel();

	public S88ProcessingType getS88ProcessingType();

	/**
	 * Gives the same category as the bulk-change services' IS88StructureCategory type.
	 */
	public IS88StructureCategory toS88StructureCategory();
}
