/*
 * Reports an error when an MFC-relevant material parameter uses planned quantity mode NONE
 * together with a weighing type other than AUXILIARY. The base class calls isRelevantParameterType
 * and isRelevantPropertyChange to decide what to check. checkParameter then narrows the work to
 * IMaterialParameter instances with isMFCRelevant set. Changes to weighingType,
 * plannedQuantityMode or MFCRelevant trigger a re-check.
 */
package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check.mfc;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IMaterialParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.AbstractRecipeStructureSingleParameterCheck;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.services.recipe.ifc.weighing.EnumWeighingTypes;
import com.talvaria.mes.services.s88.ifc.recipe.ParameterType;
import com.talvaria.mes.services.s88.ifc.recipe.PlannedQuantityMode;

import java.beans.PropertyChangeEvent;
import java.util.Arrays;
import java.util.List;

public class MaterialParameterPlannedQuantityModeNoneCheck extends AbstractRecipeStructureSingleParameterCheck
{
	final static String ERROR_MSG_PLANNED_QUANTITY_MODE_NONE_ONLY_ALLOWED_FOR_AUXILIARY_SUBSTANCE_WEIGHING_MATERIAL_TYPE = "matParamPlannedQtyModeNoneOnlyForAuxiliaryWeighType_ErrorMsg";
	
	private static final List<String> PROPERTY_NAMES_TO_OBSERVE = Arrays.asList(
			"weighingType", "plannedQuantityMode",
			"MFCRelevant");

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

	@Override
	protected void checkParameter(IParameter parameter)
	{
		// Non-material implementations are ignored here, so the cast below only ever sees an
		// IMaterialParameter.
		if (!(parameter instanceof IMaterialParameter))
		{
			return;
		}

		IMaterialParameter materialParameter = (IMaterialParameter) parameter;
		
		if (materialParameter.isMFCRelevant())
		{
			checkPlannedQuantityNoneOnlyForAuxiliaryWeighingType(materialParameter);
		}
	}

	private void checkPlannedQuantityNoneOnlyForAuxiliaryWeighingType(final IMaterialParameter materialParameter)
	{
		boolean isPlannedQuantityModeNone = PlannedQuantityMode.NONE == materialParameter.getPlannedQuantityMode();

		if (isPlannedQuantityModeNone)
		{
			IMESChoiceElement weighingType = materialParameter.getWeighingType();
			
			boolean isAuxiliaryWeighingType = EnumWeighingTypes.AUXILIARY.equals(weighingType);
			
			// Trace: mode NONE with weighing type AUXILIARY returns here, as does NONE with no
			// weighing type at all. NONE with any other type falls through to the error.
			if (isAuxiliaryWeighingType || weighingType == null)
			{
				return;
			}

			IRecipeElement parent = materialParameter.getParent();
			
			// The error is attached to weighingType rather than plannedQuantityMode, and its
			// message is filled with the name of the parameter's parent element.
			addParameterRelatedError(getLocalizedMessage(
					ERROR_MSG_PLANNED_QUANTITY_MODE_NONE_ONLY_ALLOWED_FOR_AUXILIARY_SUBSTANCE_WEIGHING_MATERIAL_TYPE,
					parent.getName()), "0113RS",
					materialParameter, "weighingType");
		}
	}

}
