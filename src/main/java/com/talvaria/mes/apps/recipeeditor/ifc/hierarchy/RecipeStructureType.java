/*
 * Classifies a recipe structure and derives that class from an S88 structure category.
 */
package com.talvaria.mes.apps.recipeeditor.ifc.hierarchy;

import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;
import com.talvaria.mes.services.s88.ifc.S88ProcessingType;
import com.talvaria.mes.services.s88.ifc.bulkchange.IS88StructureCategory;

/**
 * Type of a recipe structure.
 */
public enum RecipeStructureType {

	/** Master recipe. */
	MASTER_RECIPE,

	/** S88 control recipe. */
	CONTROL_RECIPE,

	/** Master recipe with workflow processing type. */
	WORKFLOW,

	/** Custom or system building block. */
	BUILDING_BLOCK,

	/**
	 * fromS88StructureCategory has no case producing SUBSTRUCTURE, so it never returns this
	 * constant.
	 */
	SUBSTRUCTURE;

	public String nameCamelCase() { return StringUtilsEx.toCamelCase(name()); }

	public static RecipeStructureType fromS88StructureCategory(IS88StructureCategory s88StructureCategory) {
		switch (s88StructureCategory.getStructureType()) {
			case MASTER_RECIPE:
				// A master recipe becomes WORKFLOW only when its processing type is WORKFLOW; any
				// other processing type yields MASTER_RECIPE.
				return s88StructureCategory.getProcessingType() == S88ProcessingType.WORKFLOW
						? WORKFLOW
						: MASTER_RECIPE;
			case CONTROL_RECIPE:
				return CONTROL_RECIPE;
			// Custom and system building blocks both map to BUILDING_BLOCK, so the distinction is
			// lost in the result.
			case CUSTOM_BUILDING_BLOCK:
				return BUILDING_BLOCK;
			case SYSTEM_BUILDING_BLOCK:
				return BUILDING_BLOCK;
		    default:
		    	throw new MESRuntimeException("unsupported S88 structure type " + s88StructureCategory.getStructureType());
		}
	}

}
