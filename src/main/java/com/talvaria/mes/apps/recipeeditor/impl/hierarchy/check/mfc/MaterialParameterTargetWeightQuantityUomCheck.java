/*
 * Validates a material parameter's target weight the same way MaterialParameterQuantityUomCheck
 * validates the planned quantity. The inherited checkUom compares its unit with the material's
 * unit, then a negative value is reported. getPropertyNamesToObserve returns material and
 * targetWeight as the properties to watch.
 */
package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check.mfc;

import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.plantops.common.measuredvalue.IUnitOfMeasure;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IMaterialParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.commons.base.ifc.functional.MeasuredValueUtilities;

import java.util.Arrays;
import java.util.List;

public class MaterialParameterTargetWeightQuantityUomCheck extends AbstractMaterialParameterQuantityUomCheck
{
	final static String ERROR_MSG_QUANTITY_NO_UOM = "materialParameterTargetWeightNoUom_ErrorMsg";
	final static String ERROR_MSG_QUANTITY_UOM_NOT_CONVERTIBLE = "materialParameterTargetWeightUomNotConvertible_ErrorMsg";
	final static String ERROR_MSG_NEGATIVE_TARGET_WEIGHT_QUANTITY = "materialParameterNegativeTargetWeight_ErrorMsg";

	private static final List<String> PROPERTY_NAMES_TO_OBSERVE = Arrays.asList(
		"material", "targetWeight");
	
	@Override
	protected List<String> getPropertyNamesToObserve()
	{
		return PROPERTY_NAMES_TO_OBSERVE;
	}
	
	@Override
	protected void checkMaterialParameter(IMaterialParameter materialParameter)
	{
		IUnitOfMeasure materialUom = getMaterialUom(materialParameter);
		MeasuredValue targetWeightQty = materialParameter.getTargetWeight();
		
		// The last argument names the property the unit errors are attached to, matching the
		// getter read above.
		checkUom(targetWeightQty, materialUom, materialParameter, ERROR_MSG_QUANTITY_NO_UOM,
				ERROR_MSG_QUANTITY_UOM_NOT_CONVERTIBLE, "targetWeight");	

		// The sign test runs whether or not checkUom reported anything.
		checkTargetWeightNotNegative(materialParameter);
	}

	private void checkTargetWeightNotNegative(IMaterialParameter materialParameter) 
	{
		// A negative target weight such as -1 adds an error on targetWeight. It uses the same
		// error code as the negative planned quantity check but its own message key.
		if (MeasuredValueUtilities.isNegative(materialParameter.getTargetWeight()))
		{
			IRecipeElement parent = materialParameter.getParent();
			
			addParameterRelatedError(getLocalizedMessage(ERROR_MSG_NEGATIVE_TARGET_WEIGHT_QUANTITY, parent.getName()),
					"0077RS", materialParameter,
					"targetWeight");
		}
	}
}
