/*
 * Enforces that target weight tolerances come in pairs: if a lower tolerance is set an upper one
 * must be too, and the other way round. Each side counts as provided when either its absolute or
 * its relative value is non-null. The base class filters to MATERIAL parameters and re-runs the
 * check when any of the four tolerance properties changes.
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

public class MaterialParameterTargetWeightToleranceCheck extends AbstractRecipeStructureSingleParameterCheck
{
	final static String ERROR_MSG_NO_UPPER_TOLERRANCE = "materialParameterNoTargetWeightUpperTolerance_ErrorMsg";
	final static String ERROR_MSG_NO_LOWER_TOLERRANCE = "materialParameterNoTargetWeightLowerTolerance_ErrorMsg";

	private static final List<String> PROPERTY_NAMES_TO_OBSERVE = Arrays.asList(
			"targetWeightLTLAbs", "targetWeightUTLAbs",
			"targetWeightLTLRel", "targetWeightUTLRel");

	@Override
	protected boolean isRelevantPropertyChange(PropertyChangeEvent event)
	{
		String propertyName = event.getPropertyName();
		return PROPERTY_NAMES_TO_OBSERVE.contains(propertyName);
	}

	@Override
	protected boolean isRelevantParameterType(ParameterType parameterType)
	{
		return parameterType == ParameterType.MATERIAL;
	}

	@Override
	protected void checkParameter(IParameter parameter)
	{
		// Guards the cast below; other parameter implementations pass without an error.
		if (!(parameter instanceof IMaterialParameter))
		{
			return;
		}

		IMaterialParameter materialParameter = (IMaterialParameter) parameter;
		
		checkTargetWeightTolerancesOfMaterialParameter(materialParameter);
	}

	protected void checkTargetWeightTolerancesOfMaterialParameter(IMaterialParameter materialParameter)
	{
		MeasuredValue utlAbs = materialParameter.getTargetWeightUpperToleranceAbsolute();
		MeasuredValue utlRel = materialParameter.getTargetWeightUpperToleranceRelative();
		MeasuredValue ltlAbs = materialParameter.getTargetWeightLowerToleranceAbsolute();
		MeasuredValue ltlRel = materialParameter.getTargetWeightLowerToleranceRelative();
		
		
		// Only presence is tested here, not values or units; those are handled by
		// MaterialParameterTargetWeightToleranceUomCheck.
		boolean isUpperToleranceProvided = utlAbs != null || utlRel != null;
		boolean isLowerToleranceProvided = ltlAbs != null || ltlRel != null;
		
		// Trace: ltlRel set and both upper values null adds the missing-upper error on
		// targetWeightUTLAbs; the absolute property is used even when only a relative value
		// exists. Neither side set, or both set, adds nothing, and at most one of the two branches
		// can fire.
		if (isLowerToleranceProvided && !isUpperToleranceProvided)
		{
			String name = materialParameter.getParent().getName();
			addParameterRelatedError(getLocalizedMessage(ERROR_MSG_NO_UPPER_TOLERRANCE, name),
					"0071RS", materialParameter,
					"targetWeightUTLAbs");
		}
		
		if (isUpperToleranceProvided && !isLowerToleranceProvided)
		{
			String name = materialParameter.getParent().getName();
			addParameterRelatedError(getLocalizedMessage(ERROR_MSG_NO_LOWER_TOLERRANCE, name),
					"0071RS", materialParameter,
					"targetWeightLTLAbs");
			
		}
	}

}
