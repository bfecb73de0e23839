package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check.mfc;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel;

/**
 * Non-master-recipe counterpart of MFCFinalOutputsMasterRecipeSpecificCheck. isMasterRecipe
 * decides which of the two applies.
 */
public class MFCFinalOutputsGenericCheck extends AbstractMFCFinalOutputsCheck {

	@Override
	public boolean isApplicableForRecipeStructureModel(IRecipeStructureModel recipeStructureModel) {
		if (!super.isApplicableForRecipeStructureModel(recipeStructureModel)) {
			return false;
		}

		// the rules checked here do not apply to master recipes
		return !recipeStructureModel.isMasterRecipe();
	}

}
