/*
 * Requires at least one target weight tolerance whenever a material parameter has a non-zero
 * target weight. The base class decides relevance through isRelevantParameterType (MATERIAL only)
 * and isRelevantPropertyChange (the four tolerance properties and targetWeight). It then calls
 * checkParameter, which passes the parameter to checkMaterialParameter and on to the two private
 * steps.
 */
package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check.mfc;

import com.datasweep.compatibility.client.MeasuredValue;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IMaterialParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.AbstractRecipeStructureSingleParameterCheck;
import com.talvaria.mes.commons.base.ifc.functional.MeasuredValueUtilities;
import com.talvaria.mes.services.s88.ifc.recipe.ParameterType;

import java.beans.PropertyChangeEvent;
import java.util.Arrays;
import java.util.List;

public class MaterialParameterTargetWeightQuantityAndTolerancesCheck extends AbstractRecipeStructureSingleParameterCheck
{
	final static String ERROR_MSG_TARGET_WEIGHT_NO_TOLERANCE = "matParamTargetWeightRequiresTolerances_ErrorMsg";

	private static final List<String> PROPERTY_NAMES_TO_OBSERVE = Arrays.asList(
			"targetWeightLTLAbs", "targetWeightUTLAbs",
			"targetWeightLTLRel", "targetWeightUTLRel",
			"targetWeight");

	protected void checkMaterialParameter(IMaterialParameter materialParameter)
	{
		checkTargetWeightQuantityAndTolerances(materialParameter);
	}

	private void checkTargetWeightQuantityAndTolerances(IMaterialParameter materialParameter)
	{
		MeasuredValue targetWeight = materialParameter.getTargetWeight();
		
		// A null or zero target weight counts as unset, so no tolerances are demanded; for
		// example, a target weight of 0 skips the tolerance test entirely.
		boolean isTargetWeightSet = !MeasuredValueUtilities.isNullOrZero(targetWeight);
		
		if (isTargetWeightSet)
		{
			checkTargetWeightTolerances(materialParameter);
		}
	}

	private void checkTargetWeightTolerances(IMaterialParameter materialParameter)
	{
		// the error is not tied to a single tolerance property
		String propertyName = null;
		
		MeasuredValue ltlAbs = materialParameter.getTargetWeightLowerToleranceAbsolute();
		MeasuredValue ltlRel = materialParameter.getTargetWeightLowerToleranceRelative();
		MeasuredValue utlAbs = materialParameter.getTargetWeightUpperToleranceAbsolute();
		MeasuredValue utlRel = materialParameter.getTargetWeightUpperToleranceRelative();
		
		
		// Any single tolerance, absolute or relative, lower or upper, is enough to pass. Whether
		// both sides are set is tested by MaterialParameterTargetWeightToleranceCheck.
		boolean allTolerancesUndefined = ltlAbs == null && ltlRel == null && utlAbs == null && utlRel == null;
		
		if (allTolerancesUndefined)
		{
			String name = materialParameter.getParent().getName();
			
			// Example: target weight 5 with all four tolerances null adds one error named after
			// the parent element, attached to no property because propertyName is null.
			addParameterRelatedError(getLocalizedMessage(ERROR_MSG_TARGET_WEIGHT_NO_TOLERANCE, name),
					"0074RS", materialParameter,
					propertyName);
		}
	}


	@Override
	protected void checkParameter(IParameter parameter)
	{
		checkMaterialParameter((IMaterialParameter)parameter);
	}


	@Override
	protected boolean isRelevantParameterType(ParameterType parameterType)
	{
		return parameterType == ParameterType.MATERIAL;
	}


	@Override
	protected boolean isRelevantPropertyChange(PropertyChangeEvent event)
	{
		String propertyName = event.getPropertyName();
		return PROPERTY_NAMES_TO_OBSERVE.contains(propertyName);
	}

}
