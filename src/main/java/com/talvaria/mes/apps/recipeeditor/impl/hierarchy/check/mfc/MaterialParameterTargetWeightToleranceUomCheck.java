/*
 * Checks the units and signs of the four target weight tolerances of a material parameter.
 * Absolute tolerances go through the unit test against the material's unit, and relative ones
 * through the percentage test. All four then go through the sign test, and every helper comes from
 * AbstractMaterialParameterQuantityUomCheck. The values are read from the parameter's
 * IMESMaterialParameter instance. Changes to material or to any tolerance property re-run the
 * check.
 */
package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check.mfc;

import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.plantops.common.measuredvalue.IUnitOfMeasure;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IMaterialParameter;
import com.talvaria.mes.services.s88.ifc.recipe.IMESMaterialParameter;

import java.util.Arrays;
import java.util.List;

public class MaterialParameterTargetWeightToleranceUomCheck extends AbstractMaterialParameterQuantityUomCheck
{
	final static String ERROR_MSG_TOLERANCE_NO_UOM = "materialParameterTargetWeightToleranceNoUom_ErrorMsg";
	final static String ERROR_MSG_TOLERANCE_UOM_NOT_CONVERTIBLE = "materialParameterTargetWeightToleranceUomNotConvertible_ErrorMsg";
	final static String ERROR_MSG_UOM_NOT_PERCENTAGE = "materialParameterTargetWeightToleranceUomNotPercentage_ErrorMsg";
	final static String ERROR_MSG_NEGATIVE_TOLERRANCE = "materialParameterNegativeTargetWeightTolerance_ErrorMsg";

	private static final List<String> PROPERTY_NAMES_TO_OBSERVE = Arrays.asList(
		"material", "targetWeightLTLAbs",
		"targetWeightUTLAbs", "targetWeightLTLRel",
		"targetWeightUTLRel");
	
	@Override
	protected List<String> getPropertyNamesToObserve()
	{
		return PROPERTY_NAMES_TO_OBSERVE;
	}
	
	@Override
	protected void checkMaterialParameter(IMaterialParameter materialParameter)
	{
		// The material unit is fetched once and reused for both absolute tolerances; the relative
		// tolerances are checked as percentages instead.
		IUnitOfMeasure materialUom = getMaterialUom(materialParameter);
		IMESMaterialParameter instance = materialParameter.getInstance();
		
		MeasuredValue utlAbs = instance.getTargetWeightUTLAbs();
		checkUom(utlAbs, materialUom, materialParameter, ERROR_MSG_TOLERANCE_NO_UOM,
				ERROR_MSG_TOLERANCE_UOM_NOT_CONVERTIBLE, "targetWeightUTLAbs");
		
		MeasuredValue ltlAbs = instance.getTargetWeightLTLAbs();
		checkUom(ltlAbs, materialUom, materialParameter, ERROR_MSG_TOLERANCE_NO_UOM,
				ERROR_MSG_TOLERANCE_UOM_NOT_CONVERTIBLE, "targetWeightLTLAbs");
		
		MeasuredValue utlRel = instance.getTargetWeightUTLRel();
		// Relative tolerances share the no-unit message with the absolute ones but have their own
		// not-percentage message.
		checkPercentage(utlRel, materialParameter, "targetWeightUTLRel",
				ERROR_MSG_TOLERANCE_NO_UOM, ERROR_MSG_UOM_NOT_PERCENTAGE);
		
		
		MeasuredValue ltlRel = instance.getTargetWeightLTLRel();
		checkPercentage(ltlRel, materialParameter, "targetWeightLTLRel",
				ERROR_MSG_TOLERANCE_NO_UOM, ERROR_MSG_UOM_NOT_PERCENTAGE);
		
		// The sign checks run after, and regardless of, the unit checks, one per tolerance and
		// each attached to its own property. A tolerance with a wrong unit is therefore still
		// tested for sign.
		checkValueNotNegative(utlAbs, materialParameter, "targetWeightUTLAbs",
				ERROR_MSG_NEGATIVE_TOLERRANCE);

		checkValueNotNegative(utlRel, materialParameter, "targetWeightUTLRel",
				ERROR_MSG_NEGATIVE_TOLERRANCE);

		checkValueNotNegative(ltlAbs, materialParameter, "targetWeightLTLAbs",
				ERROR_MSG_NEGATIVE_TOLERRANCE);

		checkValueNotNegative(ltlRel, materialParameter, "targetWeightLTLRel",
				ERROR_MSG_NEGATIVE_TOLERRANCE);
	}
}
