package com.talvaria.mes.apps.recipeeditor.impl.frame.factory;

import com.talvaria.mes.apps.recipeeditor.ifc.frame.factory.AbstractSourceBuildingBlockInformationOfRecipeElementOrGroup;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElementOrGroup;

/**
 * Building Blocks of the RecipeElement or RecipeElementGroup
 * 
 */
public class BuildingBlocksOfRecipeElementOrGroup extends AbstractSourceBuildingBlockInformationOfRecipeElementOrGroup {

    /**
     * Constructs the building blocks of the given recipe element or group.
     * 
     * @param recipeElementOrGroup recipeElementOrGroup
     */
    public BuildingBlocksOfRecipeElementOrGroup(IRecipeElementOrGroup recipeElementOrGroup) {
        // This only forwards to the superclass and adds no state or behaviour of its own.
        super(recipeElementOrGroup);
    }
}
