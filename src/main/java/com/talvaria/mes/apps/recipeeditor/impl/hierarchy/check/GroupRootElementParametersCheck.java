/*
 * Reports parameters on the root element of building-block structures whose root level can be used
 * as a group. Each root parameter gets a message when the GROUP usage type is allowed: INFO if
 * ENTITY is also allowed, ERROR otherwise, and nothing if GROUP is not allowed. All parameter
 * types and all property changes count as relevant. A change of allowedUsageTypes on the structure
 * rechecks the root element's parameters, since the allowed types decide the level.
 */
package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.HierarchyLevelAndStructureTypeTraits;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IBuildingBlockRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.AbstractRecipeStructureSingleParameterCheck;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.fw.CheckMessageLevel;
import com.talvaria.mes.services.s88.ifc.library.BuildingBlockUsageType;
import com.talvaria.mes.services.s88.ifc.recipe.ParameterType;

import java.beans.PropertyChangeEvent;
import java.util.Set;

public class GroupRootElementParametersCheck extends AbstractRecipeStructureSingleParameterCheck {

	
	@Override
	public boolean isApplicableForRecipeStructureModel(IRecipeStructureModel recipeStructureModel) {
		// Both conditions are needed: the root level must support group usage and the model must
		// be a building block, which getRecipeStructureModel's cast relies on.
		return HierarchyLevelAndStructureTypeTraits.isUsageAsGroupSupported(recipeStructureModel.getRootLevel())
				&& recipeStructureModel instanceof IBuildingBlockRecipeStructureModel;
	}
	
	
	@Override
	protected boolean isRelevantRecipeElement(IRecipeElement recipeElement) {
		// Only root-element parameters are checked; parameters of nested elements never produce
		// this message.
		return recipeElement.isRootElement();
	}
	
	@Override
	protected boolean isRelevantPropertyChange(PropertyChangeEvent event) {
		// all property changes may affect the check
		return true;
	}
	
	@Override
	protected boolean isRelevantParameterType(ParameterType parameterType) {
		// check for all parameters
		return true;
	}
	

	@Override
	public IBuildingBlockRecipeStructureModel getRecipeStructureModel() {
		return (IBuildingBlockRecipeStructureModel) super.getRecipeStructureModel();
	}
	
	@Override
	protected void checkParameter(IParameter param) {
		Set<BuildingBlockUsageType> activeTypes = getRecipeStructureModel().getAllowedUsageTypes();
		// Example: allowed types {GROUP, ENTITY} give INFO, {GROUP} alone gives ERROR, and
		// {ENTITY} gives no message.
		if (activeTypes.contains(BuildingBlockUsageType.GROUP)) {
			CheckMessageLevel messageLevel;
			String message;
			if (activeTypes.contains(BuildingBlockUsageType.ENTITY)) {
				messageLevel = CheckMessageLevel.INFO;
				message = getLocalizedMessage("groupHasParametersOnRootLevel_InfoMsg", param.getDisplayName());
			} else {
				messageLevel = CheckMessageLevel.ERROR;
				message = getLocalizedMessage("groupHasParametersOnRootLevel_ErrorMsg", param.getDisplayName());
			}
			
			// Both levels use the same type code and differ only in level and message key.
			addParameterRelatedMessage(message,
					"0152RS",
					messageLevel,
					param, null);
		}
	}
	
	@Override
	public void structurePropertyChanged(IRecipeStructureModel recipeStructureModel,
			PropertyChangeEvent e) {
		// Structure property changes other than allowedUsageTypes are ignored here.
		if ("allowedUsageTypes".equals(e.getPropertyName())) {
			checkParametersOfRecipeElementAgain(recipeStructureModel.getRootElement());
		}
	}
}
