/*
 * Checks a free-text entry. A null text is an error, and a text longer than the maximum length
 * from the helper is also an error. Otherwise, when the expected-value check is enabled and an
 * expected text is configured, any text that is not exactly equal to it gives a warning. The null
 * error and the warning use the risk class from the text bundle's expected-value configuration,
 * while the length error uses risk class 0.
 */
package com.talvaria.mes.phase.getvalues.checks;

import com.talvaria.mes.apps.ebr.ifc.exception.ExceptionType;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.phase.getvalues.RtPhaseModelGetValues0210;
import com.talvaria.mes.phase.getvalues.helper.RiskClassHelper0210;
import com.talvaria.mes.phase.getvalues.helper.TextValueParameterHelper0210;
import com.talvaria.mes.services.s88.ifc.recipe.IS88ProcessParameterBundle;

public class TextValueCheck0210 extends ValueCheckType0210<String> {
	
	public TextValueCheck0210(String msgPack) {
		super(msgPack);
	}

	@Override
	public ExceptionCheckResult0210 checkValue(final RtPhaseModelGetValues0210 model,
									           final IS88ProcessParameterBundle processParameterBundle, 
									           final String textValue) {
		ExceptionCheckResult0210 result;
	
		// Read before the null test because the null-value error also carries this configured risk
		// class.
		IMESExceptionRecord.RiskClass riskClass = RiskClassHelper0210.createRiskClass(model.getProcessParameterTextValueBundleExpectedValueConfiguration(processParameterBundle).getRiskAssessment());

		if(textValue == null) {
			String error = model.getProcessParameterBundleShortDescriptionLabel(processParameterBundle) + StringConstants.LINE_BREAK +
						   generateErrorMessage("EmptyValueConfirm_ErrorMsg", processParameterBundle.getUserDefinedIdentifier());
			result = new ExceptionCheckResult0210(ExceptionType.ERROR_EXCEPTION_TYPE, error, riskClass);			
		} else {
			result = rangeCheck(model, processParameterBundle, textValue);
			if(result.getExceptionType().equals(ExceptionType.NO_EXCEPTION)) { // only do this check if the previous one did not report an exception

				boolean checkActivated = TextValueParameterHelper0210.getExpectedValueCheckEnabled(model, processParameterBundle);
				
				if(checkActivated) {
				
					String description = TextValueParameterHelper0210.getExceptionText(model, processParameterBundle);
				
					String expectedTextValue = TextValueParameterHelper0210.getExpectedValue(model, processParameterBundle);
					// A null expected text skips the comparison, so no warning is raised.
					// String.equals is case-sensitive and does not trim, so "abc" compared with
					// "ABC" or with "abc " gives a warning.
					if(expectedTextValue != null) {
						if(!expectedTextValue.equals(textValue)) {
							String error = model.getProcessParameterBundleShortDescriptionLabel(processParameterBundle) + StringConstants.LINE_BREAK +
										   generateErrorMessage("ExpectedStringValue_ErrorMsg", description, expectedTextValue, expectedTextValue, textValue, textValue);
							result = new ExceptionCheckResult0210(ExceptionType.WARNING_EXCEPTION_TYPE, error, riskClass);				
						} 
					}
				}
			}					
		}
		return result;
	}

	/**
	 * Only the upper bound is tested; the minimum of 1 appears only in the message text. value
	 * must be non-null, since its length is read directly. For example, if the maximum is 255, a
	 * 256-character text gives an error and a 255-character text passes.
	 */
	public ExceptionCheckResult0210 rangeCheck(final RtPhaseModelGetValues0210 model,
											   final IS88ProcessParameterBundle processParameterBundle, 
											   final String value) {
		ExceptionCheckResult0210 result = new ExceptionCheckResult0210(ExceptionType.NO_EXCEPTION, "", RiskClassHelper0210.createRiskClass(0L));
		
		final int maxLengthString = TextValueParameterHelper0210.getMaxTextLength();
		if(value.length() > maxLengthString) {
			String minLength = Integer.toString(1);
			String maxLength = Integer.toString(maxLengthString);
			String error = model.getProcessParameterBundleShortDescriptionLabel(processParameterBundle) + StringConstants.LINE_BREAK +
				       	   generateErrorMessage("TextRangeViolation_ErrorMsg", value, minLength, maxLength);
			result = new ExceptionCheckResult0210(ExceptionType.ERROR_EXCEPTION_TYPE, error, RiskClassHelper0210.createRiskClass(0L));			
		} 
		return result;
	}	
	

}
