/*
 * Checks a confirmed date/time value of type Time. A null value gives an error with risk class 0.
 * Otherwise the value goes through rangeCheck and then, only if that reports NO_EXCEPTION, through
 * limitCheck. limitCheck hands the bundle's configured ranges to a RangeValidation0210 and returns
 * whatever that validation produces.
 */
package com.talvaria.mes.phase.getvalues.checks;

import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.apps.ebr.ifc.exception.ExceptionType;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.phase.getvalues.RtPhaseModelGetValues0210;
import com.talvaria.mes.phase.getvalues.helper.DateTimeValueParameterHelper0210;
import com.talvaria.mes.phase.getvalues.helper.RiskClassHelper0210;
import com.talvaria.mes.phase.getvalues.validation.ifc.IValidation0210;
import com.talvaria.mes.phase.getvalues.validation.impl.RangeValidation0210;
import com.talvaria.mes.services.s88.ifc.recipe.IS88ProcessParameterBundle;

import java.util.List;

public class DateTimeValueCheck0210 extends ValueCheckType0210<Time> {
	
	public DateTimeValueCheck0210(String msgPack) {
		super(msgPack);
	}

	@Override
	public ExceptionCheckResult0210 checkValue(final RtPhaseModelGetValues0210 model,
									           final IS88ProcessParameterBundle processParameterBundle, 
									           final Time value) {
		ExceptionCheckResult0210 result;
		if(value == null) {
			String error = model.getProcessParameterBundleShortDescriptionLabel(processParameterBundle) + StringConstants.LINE_BREAK +
						   generateErrorMessage("EmptyValueConfirm_ErrorMsg", processParameterBundle.getUserDefinedIdentifier());
			result = new ExceptionCheckResult0210(ExceptionType.ERROR_EXCEPTION_TYPE, error, RiskClassHelper0210.createRiskClass(0L));			
		} else {
			result = rangeCheck(value);
			if(result.getExceptionType().equals(ExceptionType.NO_EXCEPTION)) { // only do this check if the previous one did not report an exception
				result = limitCheck(model, processParameterBundle, value);
			} 
		}
		return result;
	}
	
	/**
	 * Returns a no-exception result with risk class 0 for every input. As a result, checkValue
	 * always goes on to limitCheck for a non-null value.
	 */
	public ExceptionCheckResult0210 rangeCheck(final Time value) {
		return new ExceptionCheckResult0210(ExceptionType.NO_EXCEPTION, "", 
										    RiskClassHelper0210.createRiskClass(0L));	
	}	
	
	private ExceptionCheckResult0210 limitCheck(final RtPhaseModelGetValues0210 model,
											    final IS88ProcessParameterBundle processParameterBundle,
											    final Time value) {
	
		final String description = model.getProcessParameterBundleShortDescriptionLabel(processParameterBundle);
		// Raw cast; the element type of the ranges is not checked here, and the list is passed on
		// as is.
		final List ranges = (List) model.getRanges(processParameterBundle);
		
		final IValidation0210 validation = new RangeValidation0210<>();
		// No reference value is passed for date/time limits, unlike the measured-value check. The
		// short description label is handed to the validation along with the ranges.
		validation.initialize(ranges, null, description);
		// The value is wrapped together with the bundle's configured date format and the full
		// format for exception text, so the object being validated carries both formats.
		return validation.validate(DateTimeValueParameterHelper0210.wrap(
														 			value, 
															  		DateTimeValueParameterHelper0210.getDateFormat(model, processParameterBundle),
															  		DateTimeValueParameterHelper0210.getFullFormatForExceptionText()));
									 		
	}
}
