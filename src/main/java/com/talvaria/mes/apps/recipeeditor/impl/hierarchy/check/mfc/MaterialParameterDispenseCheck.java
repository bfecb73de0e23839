/*
 * Validates material input parameters of dispense recipe elements and reports an error, keyed by a
 * message code, for each dispense setting that is missing or inconsistent. Whether the check
 * applies to a structure model is decided through isDispenseAllowed, which the numeric MFC
 * position check also calls. The inherited framework selects material parameters of dispense
 * elements and passes them to checkParameter. checkParameter runs the individual checks in a fixed
 * order, so that the default weighing method and the weighing type found earlier feed the later
 * checks. Changes to the listed parameter properties, or to an operation's weigh-and-dispense
 * flag, trigger rechecks.
 */
package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check.mfc;

import com.datasweep.compatibility.client.MeasuredValue;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.HierarchyLevelAndStructureTypeTraits;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IMasterRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IMaterialParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.AbstractRecipeStructureSingleParameterCheck;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.services.recipe.ifc.weighing.EnumWeighingTypes;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.recipe.ParameterType;

import java.beans.PropertyChangeEvent;
import java.util.Arrays;
import java.util.List;

public class MaterialParameterDispenseCheck extends AbstractRecipeStructureSingleParameterCheck {

	static final String ERROR_MSG_DISPENSE_NO_DEFAULT_WEIGHING_METHOD = "materialParameterInDispenseNoDefaultWeighingMethod_ErrorMsg";
	static final String ERROR_MSG_DISPENSE_NO_ALLOWED_WEIGHING_METHOD = "materialParameterInDispenseNoAllowedWeighingMethod_ErrorMsg";
	static final String ERROR_MSG_DISPENSE_NO_TOLERANCE = "materialParameterInDispenseNoTolerance_ErrorMsg";
	static final String ERROR_MSG_DISPENSE_NO_WEIGHING_TYPE = "materialParameterInDispenseNoWeighingType_ErrorMsg";
	static final String ERROR_MSG_DISPENSE_NO_PLANNED_POTENCY = "materialParameterInDispenseNoPlannedPotency_ErrorMsg";
	static final String ERROR_MSG_DISPENSE_DEFAULT_WEIGHING_METHOD_NOT_IN_ALLOWED_WEIGHING_METHODS = "materialParameterInDispenseDWMNotInAWMs_ErrorMsg";

	/**
	 * Read by isRelevantPropertyChange, which treats a change to any property not named here as
	 * irrelevant; each name is a property that one of the checks below reads.
	 */
	private static final List<String> PROPERTY_NAMES_TO_OBSERVE = Arrays.asList("upperToleranceAbsolute", 
			"lowerToleranceAbsolute", "upperToleranceRelative", 
			"lowerToleranceRelative", "plannedPotency", 
			"weighingType", "allowedWeighingMethods",
			"defaultWeighingMethod");

	@Override
	public boolean isApplicableForRecipeStructureModel(IRecipeStructureModel recipeStructureModel) {
		// The check applies only when both the inherited applicability test and dispense support
		// for the model's structure type and master recipe sub type hold.
		if (!super.isApplicableForRecipeStructureModel(recipeStructureModel)) {
			return false;
		}
		return isDispenseAllowed(recipeStructureModel);
	}

	/**
	 * Only elements flagged as dispense have their parameters checked; all other elements are
	 * ignored by this check.
	 */
	protected boolean isRelevantRecipeElement(IRecipeElement recipeElement) {
		return recipeElement.isDispense();
	}

	@Override
	public void elementPropertyChanged(IRecipeElement recipeElement, PropertyChangeEvent event) {
		super.elementPropertyChanged(recipeElement, event);
		// The weigh-and-dispense flag belongs to the operation rather than to a parameter, so the
		// property list does not cover it; when it changes, the parameters of the operation and
		// all its descendants are checked again.
		boolean weighAndDispenseChanged = recipeElement.getLevel() == HierarchyLevel.OPERATION && "isWeighAndDispense".equals(event.getPropertyName());
		if(weighAndDispenseChanged) {
			checkParametersOfRecipeElementAndDescendantsAgain(recipeElement);
		}
	}
	
	protected boolean isRelevantPropertyChange(PropertyChangeEvent event) {
		String propertyName = event.getPropertyName();
		return PROPERTY_NAMES_TO_OBSERVE.contains(propertyName);
	}



	protected final boolean isRelevantParameterType(ParameterType parameterType) {
		return parameterType == ParameterType.MATERIAL;
	}

	protected final void checkParameter(IParameter parameter) {
		checkMaterialParameter((IMaterialParameter) parameter);
	}

	protected void checkMaterialParameter(IMaterialParameter materialParameter) {
		// Only parameters of sub type IN are validated, so outputs never get dispense errors. The
		// order matters: the default weighing method returned first is needed by the
		// allowed-methods comparison, and the weighing type returned by checkWeighingType decides
		// whether a planned potency is required.
		if (materialParameter.getSubType() == ParameterType.ParameterSubType.IN) {
			IMESChoiceElement defaultWeighingMethod = checkDefaultWeighingMethod(materialParameter);
			checkAllowedWeighingMethods(materialParameter, defaultWeighingMethod);
			checkTolerances(materialParameter);
			IMESChoiceElement weighingType = checkWeighingType(materialParameter);
			checkPlannedPotency(materialParameter, weighingType);
		}
	}

	private IMESChoiceElement checkDefaultWeighingMethod(IMaterialParameter materialParameter) {
		IMESChoiceElement defaultWeighingMethod = materialParameter.getDefaultWeighingMethod();
		// A missing default is reported under 0072RS and is still returned as null, which makes
		// checkAllowedWeighingMethods skip its membership test.
		if (defaultWeighingMethod == null) {
			String operationName = materialParameter.getParent().getName();
			String message = getLocalizedMessage(ERROR_MSG_DISPENSE_NO_DEFAULT_WEIGHING_METHOD, operationName);
			addParameterRelatedError(message, "0072RS", materialParameter,
					"defaultWeighingMethod");
		}
		return defaultWeighingMethod;
	}

	private void checkAllowedWeighingMethods(IMaterialParameter materialParameter, IMESChoiceElement defaultWeighingMethod) {
		Long allowedWeighingMethods = materialParameter.getAllowedWeighingMethods();
		String operationName = materialParameter.getParent().getName();
		// The allowed methods form a bit set, and null or zero means that no method is allowed
		// (0073RS). Otherwise the default method's value must share a bit with the set: allowed 5
		// (bits 1 and 4) with default 2 gives 5 & 2 = 0 and error 0132RS, while default 4 gives 4
		// and passes.
		if (allowedWeighingMethods == null || allowedWeighingMethods.equals(0L)) {
			addParameterRelatedError(getLocalizedMessage(ERROR_MSG_DISPENSE_NO_ALLOWED_WEIGHING_METHOD, operationName), "0073RS",
					materialParameter, "allowedWeighingMethods");
		} else {
			if (defaultWeighingMethod != null && (allowedWeighingMethods & defaultWeighingMethod.getValue()) == 0) {
				addParameterRelatedError(getLocalizedMessage(ERROR_MSG_DISPENSE_DEFAULT_WEIGHING_METHOD_NOT_IN_ALLOWED_WEIGHING_METHODS, operationName),
						"0132RS", materialParameter, "allowedWeighingMethods");
			}
		}
	}

	private void checkTolerances(IMaterialParameter materialParameter) {
		String propertyName = null;
		MeasuredValue lowerToleranceAbsolute = materialParameter.getLowerToleranceAbsolute();
		MeasuredValue lowerToleranceRelative = materialParameter.getLowerToleranceRelative();
		MeasuredValue upperToleranceAbsolute = materialParameter.getUpperToleranceAbsolute();
		MeasuredValue upperToleranceRelative = materialParameter.getUpperToleranceRelative();
		// Any one of the four bounds, absolute or relative, lower or upper, is enough to pass.
		// Only when all four are null is 0074RS raised, and it carries a null property name
		// because no single property is at fault.
		if (lowerToleranceAbsolute == null && lowerToleranceRelative == null && upperToleranceAbsolute == null && upperToleranceRelative == null) {
			String operationName = materialParameter.getParent().getName();
			String message = getLocalizedMessage(ERROR_MSG_DISPENSE_NO_TOLERANCE, operationName);
			addParameterRelatedError(message, "0074RS", materialParameter, propertyName);
		}
	}

	private IMESChoiceElement checkWeighingType(IMaterialParameter materialParameter) {
		IMESChoiceElement weighingType = materialParameter.getWeighingType();
		if (weighingType == null) {
			String operationName = materialParameter.getParent().getName();
			String message = getLocalizedMessage(ERROR_MSG_DISPENSE_NO_WEIGHING_TYPE, operationName);
			addParameterRelatedError(message, "0075RS", materialParameter, "weighingType");
		}
		return weighingType;
	}

	private void checkPlannedPotency(IMaterialParameter materialParameter, IMESChoiceElement weighingType) {
		// A planned potency is required only for the ACTIVE weighing type; a null type was already
		// reported by checkWeighingType and adds no potency error here.
		if (weighingType != null && weighingType.equals(EnumWeighingTypes.ACTIVE)) {
			if (materialParameter.getPlannedPotency() == null) {
				String operationName = materialParameter.getParent().getName();
				String message = getLocalizedMessage(ERROR_MSG_DISPENSE_NO_PLANNED_POTENCY, operationName);
				addParameterRelatedError(message, "0076RS", materialParameter, "plannedPotency");
			}
		}
	}

	/**
	 * Static so that other checks can share the same applicability rule; for a model that is not a
	 * master recipe, a null sub type is passed to
	 * HierarchyLevelAndStructureTypeTraits.supportsDispense.
	 */
	public static boolean isDispenseAllowed(IRecipeStructureModel recipeStructureModel) {
		IMasterRecipeStructureModel.MasterRecipeSubType masterRecipeSubType = getMasterRecipeSubType(recipeStructureModel);
		return HierarchyLevelAndStructureTypeTraits.supportsDispense(recipeStructureModel.getStructureType(), masterRecipeSubType);
	}
	
	/**
	 * Only master recipe models are cast to IMasterRecipeStructureModel to read their sub type;
	 * any other model yields null.
	 */
	private static IMasterRecipeStructureModel.MasterRecipeSubType getMasterRecipeSubType(IRecipeStructureModel recipeStructureModel) {
		if(recipeStructureModel.isMasterRecipe()) {
			return ((IMasterRecipeStructureModel)recipeStructureModel).getSubType();
		}
		return null;
	}
}
