/*
 * Validates the planned quantity of a material parameter. The inherited checkUom first compares
 * its unit with the material's unit, then the quantity is tested for a negative value.
 * getPropertyNamesToObserve gives the base class the properties to watch, here material and
 * plannedQuantity.
 */
package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check.mfc;

import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.plantops.common.measuredvalue.IUnitOfMeasure;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IMaterialParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.commons.base.ifc.functional.MeasuredValueUtilities;

import java.util.Arrays;
import java.util.List;

public class MaterialParameterQuantityUomCheck extends AbstractMaterialParameterQuantityUomCheck
{
	final static String ERROR_MSG_QUANTITY_NO_UOM = "materialParameterQuantityNoUom_ErrorMsg";
	final static String ERROR_MSG_QUANTITY_UOM_NOT_CONVERTIBLE = "materialParameterQuantityUomNotConvertible_ErrorMsg";
	final static String ERROR_MSG_NEGATIVE_PLANNED_QUANTITY = "materialParameterNegativePlannedQuantity_ErrorMsg";

	private static final List<String> PROPERTY_NAMES_TO_OBSERVE = Arrays.asList(
		"material", "plannedQuantity");
	
	@Override
	protected List<String> getPropertyNamesToObserve()
	{
		return PROPERTY_NAMES_TO_OBSERVE;
	}
	
	@Override
	protected void checkMaterialParameter(IMaterialParameter materialParameter)
	{
		IUnitOfMeasure materialUom = getMaterialUom(materialParameter);
		MeasuredValue plannedQuantity = materialParameter.getPlannedQuantity();
		
		checkUom(plannedQuantity, materialUom, materialParameter, ERROR_MSG_QUANTITY_NO_UOM,
				ERROR_MSG_QUANTITY_UOM_NOT_CONVERTIBLE, "plannedQuantity");
		
		// The sign test runs whether or not checkUom reported anything, so a quantity with a bad
		// unit is still tested for sign.
		checkPlannedQuantityNotNegative(materialParameter);
	}

	private void checkPlannedQuantityNotNegative(IMaterialParameter materialParameter)
	{
		// The planned quantity is read again here instead of being passed in. A negative amount
		// such as -2 adds an error on plannedQuantity whose message is named after the parent
		// element.
		if (MeasuredValueUtilities.isNegative(materialParameter.getPlannedQuantity()))
		{
			IRecipeElement parent = materialParameter.getParent();
			
			addParameterRelatedError(getLocalizedMessage(ERROR_MSG_NEGATIVE_PLANNED_QUANTITY, parent.getName()),
					"0077RS", materialParameter,
					"plannedQuantity");
		}
	}
	
}
