/*
 * Validates the units and signs of a material parameter's four tolerance values, using helpers and
 * the material unit from the quantity UOM base check. Absolute tolerances are checked against the
 * material's unit for a missing or unconvertible unit. Relative tolerances are checked for a
 * missing unit or a unit that is not a percentage. All four values are then checked for negative
 * numbers. Each check runs on its own, so one parameter can collect several messages.
 */
package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check.mfc;

import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.plantops.common.measuredvalue.IUnitOfMeasure;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IMaterialParameter;
import com.talvaria.mes.services.s88.ifc.recipe.IMESMaterialParameter;

import java.util.Arrays;
import java.util.List;

/**
 * Ensures that the absolute tolerances have an UOM related to the quantity of the material parameter, that the
 * relative tolerances are given as percentage and that no tolerance is negative.
 */
public class MaterialParameterToleranceUomCheck extends AbstractMaterialParameterQuantityUomCheck {

	static final String ERROR_MSG_TOLERANCE_NO_UOM = "materialParameterToleranceNoUom_ErrorMsg";
	static final String ERROR_MSG_TOLERANCE_UOM_NOT_CONVERTIBLE = "materialParameterToleranceUomNotConvertible_ErrorMsg";
	static final String ERROR_MSG_UOM_NOT_PERCENTAGE = "materialParameterUomNotPercentage_ErrorMsg";
	static final String ERROR_MSG_NEGATIVE_TOLERRANCE = "materialParameterNegativeTolerance_ErrorMsg";

	/**
	 * "material" is observed as well as the tolerances, because the material parameter is what
	 * getMaterialUom derives the reference unit from.
	 */
	private static final List<String> PROPERTY_NAMES_TO_OBSERVE = Arrays.asList(
			"material",
			"upperToleranceAbsolute",
			"lowerToleranceAbsolute",
			"upperToleranceRelative",
			"lowerToleranceRelative");

	@Override
	protected List<String> getPropertyNamesToObserve() {
		return PROPERTY_NAMES_TO_OBSERVE;
	}

	@Override
	protected void checkMaterialParameter(IMaterialParameter materialParameter) {
		
		// The unit is fetched once and is shared by both absolute-tolerance checks.
		IUnitOfMeasure materialUom = getMaterialUom(materialParameter);
		// The values are read from the underlying MES instance returned by getInstance, not from
		// the editor-level getters.
		IMESMaterialParameter mesMaterialParameter = materialParameter.getInstance();

		MeasuredValue upperToleranceAbsolute = mesMaterialParameter.getUpperToleranceAbsolute();
		// Two message keys are passed: one for a tolerance with no unit and one for a unit that
		// cannot be converted to the material unit.
		checkUom(upperToleranceAbsolute, materialUom, materialParameter, 
				ERROR_MSG_TOLERANCE_NO_UOM, ERROR_MSG_TOLERANCE_UOM_NOT_CONVERTIBLE, 
				"upperToleranceAbsolute");
		
		MeasuredValue lowerToleranceAbsolute = mesMaterialParameter.getLowerToleranceAbsolute();
		checkUom(lowerToleranceAbsolute, materialUom, materialParameter, 
				ERROR_MSG_TOLERANCE_NO_UOM, ERROR_MSG_TOLERANCE_UOM_NOT_CONVERTIBLE, 
				"lowerToleranceAbsolute");

		MeasuredValue upperToleranceRelative = mesMaterialParameter.getUpperToleranceRelative();
		// Relative tolerances reuse the no-unit key but are compared with a percentage rather than
		// the material unit.
		checkPercentage(upperToleranceRelative, materialParameter,
			"upperToleranceRelative", ERROR_MSG_TOLERANCE_NO_UOM, ERROR_MSG_UOM_NOT_PERCENTAGE);

		MeasuredValue lowerToleranceRelative = mesMaterialParameter.getLowerToleranceRelative();
		checkPercentage(lowerToleranceRelative, materialParameter, 
			"lowerToleranceRelative", ERROR_MSG_TOLERANCE_NO_UOM, ERROR_MSG_UOM_NOT_PERCENTAGE);
		
		// The sign checks run whatever the unit checks found, so a value with a wrong unit can
		// also be reported as negative.
		checkValueNotNegative(upperToleranceAbsolute, materialParameter,
			"upperToleranceAbsolute", ERROR_MSG_NEGATIVE_TOLERRANCE);
		checkValueNotNegative(upperToleranceRelative, materialParameter,
			"upperToleranceRelative", ERROR_MSG_NEGATIVE_TOLERRANCE);
		checkValueNotNegative(lowerToleranceAbsolute, materialParameter,
			"lowerToleranceAbsolute", ERROR_MSG_NEGATIVE_TOLERRANCE);
		checkValueNotNegative(lowerToleranceRelative, materialParameter,
			"lowerToleranceRelative", ERROR_MSG_NEGATIVE_TOLERRANCE);
		
	}
	
}
