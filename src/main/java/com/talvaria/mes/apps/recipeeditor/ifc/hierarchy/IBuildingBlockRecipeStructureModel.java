package com.talvaria.mes.apps.recipeeditor.ifc.hierarchy;

import com.talvaria.mes.services.s88.ifc.library.BuildingBlockStatus;
import com.talvaria.mes.services.s88.ifc.library.BuildingBlockUsageType;

import java.util.Set;

/**
 * Represents a modifiable abstract recipe structure model of a building block recipe.
 * 
 */
public interface IBuildingBlockRecipeStructureModel extends IRecipeStructureModel {

	/**
	 * {@value}
	 */
	String	PROPERTY_ALLOWED_USAGE_TYPES	= "allowedUsageTypes";

	/**
	 * Gets the status of the building block recipe (of which this structure
	 * model represents an abstraction).
	 * 
	 * @return the status
	 */
	BuildingBlockStatus getBuildingBlockStatus();

	/**
	 * Gets all allowed usage types for this recipe structure model.
	 * 
	 * @return the set of {@link BuildingBlockUsageType} instances
	 */
	Set<BuildingBlockUsageType> getAllowedUsageTypes();

	/**
	 * @return the short description of this {@link RecipeStructureType#BUILDING_BLOCK} structure
	 */
	String getShortDescription();
}
