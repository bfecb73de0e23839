/*
 * Verifies, for master recipes only, that each material parameter's packaging levels have
 * consistent inventory levels according to the packaging level service. A failure is reported
 * under 0053RS and lists the numbers of the levels that define an inventory level. OUT parameters
 * whose material equals the recipe's produced material are exempt. Because that exemption depends
 * on the produced material, changing it reruns the whole model, and a parameter's material change
 * counts only when it moves to or from the produced material.
 */
package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check.mfc;

import com.datasweep.compatibility.client.Part;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IMasterRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IMaterialParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.AbstractRecipeStructureSingleParameterCheck;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;
import com.talvaria.mes.services.commons.ifc.packaginglevels.IPackagingLevelBean;
import com.talvaria.mes.services.commons.ifc.packaginglevels.IPackagingLevelService;
import com.talvaria.mes.services.commons.ifc.packaginglevels.InventoryLevelEnum;
import com.talvaria.mes.services.s88.ifc.recipe.ParameterType;

import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class MaterialParameterPackagingInventoryLevelCheck extends AbstractRecipeStructureSingleParameterCheck {

	static final String ERROR_MSG_INVENTORY_LEVELS_SINGLE_MATERIAL_PARAMETER_NOT_CONSISTENT = "matParamInvLevelsInconsistent_ErrorMsg";

	@Override
	public boolean isApplicableForRecipeStructureModel(IRecipeStructureModel recipeStructureModel) {
		// The check applies to master recipes only, without consulting the inherited test; this
		// restriction is what keeps the cast in getRecipeStructureModel valid.
		return recipeStructureModel.isMasterRecipe();
	}

	@Override
	public final IMasterRecipeStructureModel getRecipeStructureModel() {
		return (IMasterRecipeStructureModel) super.getRecipeStructureModel();
	}

	protected boolean isRelevantParameterType(ParameterType parameterType) {
		return parameterType == ParameterType.MATERIAL;
	}

	protected boolean isRelevantPropertyChange(PropertyChangeEvent event) {
		// A material change matters only if the old or new value equals the produced material,
		// because only then can the parameter enter or leave the exemption in
		// isOutParameterWithSameMaterialAsProducedMaterial.
		if (event.getPropertyName().equals("material")) {
			Part producedMaterial = getRecipeStructureModel().getProducedMaterial();
			return Objects.equals(event.getOldValue(), producedMaterial) || Objects.equals(event.getNewValue(), producedMaterial);
		}
		return isPackagingInventoryLevelRelatedChange(event);
	}

	 public static boolean isPackagingInventoryLevelRelatedChange(PropertyChangeEvent event) {
		// A packagingLevel change counts only if comparing the old and new beans shows that the
		// inventoryLevel property differs; any other packaging level edit is ignored.
		if (event.getPropertyName().equals("packagingLevel")) {
			IPackagingLevelBean oldBean = (IPackagingLevelBean) event.getOldValue();
			IPackagingLevelBean newBean = (IPackagingLevelBean) event.getNewValue();
			return oldBean.determineNamesOfDifferingProperties(newBean).contains("inventoryLevel");
		}
		return false;
	}

	/**
	 * Collects the numbers of levels whose inventory level is not None. For example, levels 1
	 * (None), 2 and 3 (both set) give the numbers 2 and 3, which
	 * StringUtilsEx.buildCommaSeparatedListForUI joins for the message.
	 */
	public static String gePackagingLevelsWithDefinedInventoryLevel(final List<IPackagingLevelBean> packagingLevels) {
		List<String> packagingLevelsWithDefinedInventoryLevel = new ArrayList<>();
		for (IPackagingLevelBean packagingLevel : packagingLevels) {
			if (!InventoryLevelEnum.None.getChoiceElement().equals(packagingLevel.getInventoryLevel())) {
				packagingLevelsWithDefinedInventoryLevel.add(String.valueOf(packagingLevel.getPackagingLevelNumber()));
			}
		}
		return StringUtilsEx.buildCommaSeparatedListForUI(packagingLevelsWithDefinedInventoryLevel);
	}

	protected final void checkParameter(IParameter parameter) {
		checkMaterialParameter((IMaterialParameter) parameter);
	}

	protected void checkMaterialParameter(IMaterialParameter materialParameter) {
		checkInventoryLevels(materialParameter);
	}

	private void checkInventoryLevels(IMaterialParameter materialParameter) {
		// Exempt OUT parameters get no validation at all.
		if (isOutParameterWithSameMaterialAsProducedMaterial(materialParameter)) {
			return;
		}
		// The service validates the parameter's own levels with an empty list as its second
		// argument.
		if (!getPackagingLevelService().validateInventoryLevel(materialParameter.getPackingLevels(), Collections.<IPackagingLevelBean> emptyList())) {
			String packagingLevelsWithDefinedInventoryLevel = gePackagingLevelsWithDefinedInventoryLevel(materialParameter.getPackingLevels());
			String operationName = materialParameter.getParent().getName();
			String localizedMessage = getLocalizedMessage(ERROR_MSG_INVENTORY_LEVELS_SINGLE_MATERIAL_PARAMETER_NOT_CONSISTENT, operationName, packagingLevelsWithDefinedInventoryLevel);
			addParameterRelatedErrorMessage(materialParameter, localizedMessage, null);
		}
	}

	private boolean isOutParameterWithSameMaterialAsProducedMaterial(IMaterialParameter materialParameter) {
		if (materialParameter.getSubType() != ParameterType.ParameterSubType.OUT) {
			return false;
		}
		return Objects.equals(getRecipeStructureModel().getProducedMaterial(), materialParameter.getMaterial());
	}

	private void addParameterRelatedErrorMessage(final IMaterialParameter materialParameter, final String localizedMessage, final String propertyName) {
		addParameterRelatedError(localizedMessage, "0053RS", materialParameter, propertyName);
	}

	@Override
	public void structurePropertyChanged(IRecipeStructureModel recipeStructureModel, PropertyChangeEvent e) {
		// Only a producedMaterial change is handled here, and it rechecks every parameter because
		// it can change which OUT parameters are exempt.
		if (e.getPropertyName().equals("producedMaterial")) {
			checkRecipeStructureModelCompletely();
		}
	}
	
	private static IPackagingLevelService getPackagingLevelService() {
		return ServiceFactory.getService(IPackagingLevelService.class);
	}
}
