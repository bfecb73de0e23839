/*
 * Checks a measured value with a unit through a fixed chain of steps. A null value is an error.
 * Next come a range check against the global MeasuredValue bounds, a precision check against the
 * configured scale, and a conversion to the bundle's display string. Last is a limit check that
 * RangeValidation0210 performs with the bundle's ranges and reference value. Each step runs only
 * when the one before reported NO_EXCEPTION, so the first failure becomes the result. The errors
 * raised in this class use risk class 0, while the limit check's result comes from the validation.
 */
package com.talvaria.mes.phase.getvalues.checks;

import com.datasweep.compatibility.client.MeasuredValue;
import com.talvaria.mes.apps.ebr.ifc.exception.ExceptionType;
import com.talvaria.mes.commons.base.ifc.functional.BigDecimalUtilities;
import com.talvaria.mes.commons.base.ifc.functional.MeasuredValueUtilities;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.phase.getvalues.RtPhaseModelGetValues0210;
import com.talvaria.mes.phase.getvalues.datatypes.MeasuredValueWrapper0210;
import com.talvaria.mes.phase.getvalues.helper.ProcessValueParameterHelper0210;
import com.talvaria.mes.phase.getvalues.helper.RiskClassHelper0210;
import com.talvaria.mes.phase.getvalues.validation.ifc.IValidation0210;
import com.talvaria.mes.phase.getvalues.validation.impl.RangeValidation0210;
import com.talvaria.mes.services.s88.ifc.recipe.IS88ProcessParameterBundle;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class ProcessValueCheck0210 extends ValueCheckType0210<MeasuredValue> {
	
	public ProcessValueCheck0210(String msgPack) {
		super(msgPack);
	}

	@Override
	public ExceptionCheckResult0210 checkValue(RtPhaseModelGetValues0210 model,
									           IS88ProcessParameterBundle processParameterBundle, 
									           MeasuredValue value) {
		ExceptionCheckResult0210 result;
		if(value == null) {
			String error = model.getProcessParameterBundleShortDescriptionLabel(processParameterBundle) + StringConstants.LINE_BREAK +
						   generateErrorMessage("EmptyValueConfirm_ErrorMsg", processParameterBundle.getUserDefinedIdentifier());
			result = new ExceptionCheckResult0210(ExceptionType.ERROR_EXCEPTION_TYPE, error, RiskClassHelper0210.createRiskClass(0L));			
		} else {
			result = rangeCheck(model, processParameterBundle, value);
			if(result.getExceptionType().equals(ExceptionType.NO_EXCEPTION)) { // only do this check if the previous one did not report an exception
				result = precisionCheck(model, processParameterBundle, value);
				if(result.getExceptionType().equals(ExceptionType.NO_EXCEPTION)) {// only do this check if the previous one did not report an exception
					// The converted string only serves as a test. A blank result means the value
					// could not be converted for this bundle; the limit check is then skipped and
					// a unit-conversion error is returned.
					String limitsString = ProcessValueParameterHelper0210.convertMV2String(value, model, processParameterBundle, false);
					if(StringUtils.isBlank(limitsString)) {
						//Conversion of the value was not possible --> error
						result = new ExceptionCheckResult0210(ExceptionType.ERROR_EXCEPTION_TYPE,
															  model.getProcessParameterBundleShortDescriptionLabel(processParameterBundle) + StringConstants.LINE_BREAK + 
															  generateErrorMessage("UoMConversion_ErrorMsg"), 
															  RiskClassHelper0210.createRiskClass(0L));
					} else {
						result = limitCheck(model, processParameterBundle, value);
					}
				}
			} 
		}
		return result;
	}
	
	/**
	 * Compares the numeric part against MV_VALUE_MIN and MV_VALUE_MAX with both bounds included,
	 * so only values strictly outside them fail. The message shows the value and both bounds as
	 * plain decimals. value must be non-null, since getValue is called on it directly.
	 */
	public ExceptionCheckResult0210 rangeCheck(RtPhaseModelGetValues0210 model,
											   IS88ProcessParameterBundle processParameterBundle, 
											   MeasuredValue value) {
		ExceptionCheckResult0210 result = new ExceptionCheckResult0210(ExceptionType.NO_EXCEPTION, "", RiskClassHelper0210.createRiskClass(0L));
		if(value.getValue().compareTo(MeasuredValueUtilities.MV_VALUE_MAX) > 0 ||
		   value.getValue().compareTo(MeasuredValueUtilities.MV_VALUE_MIN) < 0	) {
			String valueString = BigDecimalUtilities.toStringAsDecimal(value.getValue());
			String minValue = BigDecimalUtilities.toStringAsDecimal(MeasuredValueUtilities.MV_VALUE_MIN);
			String maxValue = BigDecimalUtilities.toStringAsDecimal(MeasuredValueUtilities.MV_VALUE_MAX);
			String error = model.getProcessParameterBundleShortDescriptionLabel(processParameterBundle) + StringConstants.LINE_BREAK +
					   	   generateErrorMessage("MVRangeViolation_ErrorMsg", valueString, minValue, maxValue);
			result = new ExceptionCheckResult0210(ExceptionType.ERROR_EXCEPTION_TYPE, error, RiskClassHelper0210.createRiskClass(0L));			
		} 
		return result;
	}	
	
	public ExceptionCheckResult0210 precisionCheck(RtPhaseModelGetValues0210 model,
												   IS88ProcessParameterBundle processParameterBundle, 
												   MeasuredValue value) {
		ExceptionCheckResult0210 result = new ExceptionCheckResult0210(ExceptionType.NO_EXCEPTION, "", RiskClassHelper0210.createRiskClass(0L));
		
		// A null configured precision skips the precision test, and the result stays no-exception.
		Long configuredScale = ProcessValueParameterHelper0210.getConfiguredPrecision(model, processParameterBundle);

		if(configuredScale != null) {
			int precision = configuredScale.intValue();
			
			// The scale must match exactly, so too few and too many decimals both fail. For
			// example, with precision 2, an entry of 1.5 (scale 1) or 1.505 (scale 3) is an error.
			// The message also includes a value built by createOne with the entry's unit and the
			// configured precision.
			if( value != null  &&
					(value.getScale() != precision)	) {
					
				MeasuredValue scaledValue = MeasuredValueUtilities.createOne(value.getUnitOfMeasure(), precision);
				
				String error = model.getProcessParameterBundleShortDescriptionLabel(processParameterBundle) + StringConstants.LINE_BREAK +
							   generateErrorMessage("MVPrecisionViolation_ErrorMsg", value, precision, scaledValue);
				result = new ExceptionCheckResult0210(ExceptionType.ERROR_EXCEPTION_TYPE, error, RiskClassHelper0210.createRiskClass(0L));			
			} 
		}
		return result;
	}
	
	private ExceptionCheckResult0210 limitCheck(RtPhaseModelGetValues0210 model,
			  									IS88ProcessParameterBundle processParameterBundle,
			  									MeasuredValue value) {

		final String description = model.getProcessParameterBundleShortDescriptionLabel(processParameterBundle);
		final List ranges = (List) model.getRanges(processParameterBundle);
		// The reference value is wrapped the same way as the entry. initialize receives the
		// ranges, this reference and the label, and validate then gets only the wrapped entered
		// value.
		final MeasuredValueWrapper0210 wRefValue = ProcessValueParameterHelper0210.wrap(ProcessValueParameterHelper0210.getReferenceValue(model, processParameterBundle));
		
		final IValidation0210 validation = new RangeValidation0210<>();
		validation.initialize(ranges, wRefValue, description);
		final MeasuredValueWrapper0210 wValue = ProcessValueParameterHelper0210.wrap(value);
		return validation.validate(wValue);
									 		
	}
}
