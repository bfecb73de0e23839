/*
 * Checks that a material parameter has either both an upper and a lower tolerance or neither of
 * them. For each side, a tolerance counts as present when its absolute or its relative value is
 * set. The overrides limit the base single-parameter check to MATERIAL parameters and to changes
 * of the four tolerance properties, and checkParameter hands each material parameter to the
 * tolerance comparison. At most one error is reported per parameter.
 */
package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check.mfc;

import com.datasweep.compatibility.client.MeasuredValue;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IMaterialParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.AbstractRecipeStructureSingleParameterCheck;
import com.talvaria.mes.services.s88.ifc.recipe.ParameterType;

import java.beans.PropertyChangeEvent;
import java.util.Arrays;
import java.util.List;

/**
 * Ensures that a lower tolerance of a material parameter is only defined, when the upper tolerance is defined. In
 * addition, an upper tolerance must only be defined, when the lower tolerance is also defined.<br>
 * In other words either both the lower and the upper tolerance of a material parameter have to be defined or none of
 * them.
 */
public class MaterialParameterToleranceCheck extends AbstractRecipeStructureSingleParameterCheck {

	/**
	 * Message keys are resolved by getLocalizedMessage, with the name of the parameter's parent
	 * element as the argument.
	 */
	static final String ERROR_MSG_NO_UPPER_TOLERRANCE = "materialParameterNoUpperTolerance_ErrorMsg";
	static final String ERROR_MSG_NO_LOWER_TOLERRANCE = "materialParameterNoLowerTolerance_ErrorMsg";
	
	/**
	 * Both absolute and relative properties are observed, because setting or clearing either one
	 * can change whether a side counts as present.
	 */
	private static final List<String> PROPERTY_NAMES_TO_OBSERVE = Arrays.asList(
			"upperToleranceAbsolute",
			"lowerToleranceAbsolute",
			"upperToleranceRelative",
			"lowerToleranceRelative");

	@Override
	protected boolean isRelevantPropertyChange(PropertyChangeEvent event) {
		String propertyName = event.getPropertyName();
		// An event with a null property name is not in the list, so it is ignored.
		return PROPERTY_NAMES_TO_OBSERVE.contains(propertyName);
	}

	@Override
	protected boolean isRelevantParameterType(ParameterType parameterType) {
		return parameterType == ParameterType.MATERIAL;
	}

	@Override
	protected void checkParameter(IParameter parameter) {
		// A MATERIAL parameter that is not an IMaterialParameter is skipped without any message.
		if (parameter instanceof IMaterialParameter) {
			checkTolerancesOfMaterialParameter((IMaterialParameter) parameter);
		}
	}

	protected void checkTolerancesOfMaterialParameter(IMaterialParameter materialParameter) {
		MeasuredValue upperToleranceAbsolute = materialParameter.getUpperToleranceAbsolute();
		MeasuredValue upperToleranceRelative = materialParameter.getUpperToleranceRelative();
		MeasuredValue lowerToleranceAbsolute = materialParameter.getLowerToleranceAbsolute();
		MeasuredValue lowerToleranceRelative = materialParameter.getLowerToleranceRelative();
		
		// Example: upper absolute is null and upper relative is set, so hasUpperTolerance is true;
		// only both being null makes it false.
		boolean hasUpperTolerance = !(upperToleranceAbsolute == null && upperToleranceRelative == null);
		boolean hasLowerTolerance = !(lowerToleranceAbsolute == null && lowerToleranceRelative == null);
		
		// The two conditions exclude each other, so a single call adds no error or exactly one.
		if (hasLowerTolerance && !hasUpperTolerance) {
			String materialName = materialParameter.getParent().getName();
			String errorMsg = getLocalizedMessage(ERROR_MSG_NO_UPPER_TOLERRANCE, materialName);
			String checkMessageType = "0071RS";
			// The error is attached to the absolute attribute even when only relative tolerances
			// are involved.
			addParameterRelatedError(errorMsg, checkMessageType, materialParameter, "upperToleranceAbsolute");
		}
		
		if (hasUpperTolerance && !hasLowerTolerance) {
			String materialName = materialParameter.getParent().getName();
			String errorMsg = getLocalizedMessage(ERROR_MSG_NO_LOWER_TOLERRANCE, materialName);
			String checkMessageType = "0071RS";
			addParameterRelatedError(errorMsg, checkMessageType, materialParameter, "lowerToleranceAbsolute");
		}
	}
	
}
