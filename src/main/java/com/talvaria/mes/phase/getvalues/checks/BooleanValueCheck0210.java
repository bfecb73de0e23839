/*
 * Checks a confirmed Boolean process-parameter value. A null value always gives an error result.
 * When the value is present and the bundle's expected-value check is enabled, a value that differs
 * from the configured expected value gives a warning. That warning carries the risk class from the
 * bundle's Boolean expected-value configuration. In every other case the default no-exception
 * result with a risk class built from 0 is returned.
 */
package com.talvaria.mes.phase.getvalues.checks;

import com.talvaria.mes.apps.ebr.ifc.exception.ExceptionType;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.phase.getvalues.RtPhaseModelGetValues0210;
import com.talvaria.mes.phase.getvalues.helper.BooleanValueParameterHelper0210;
import com.talvaria.mes.phase.getvalues.helper.RiskClassHelper0210;
import com.talvaria.mes.services.s88.ifc.recipe.IS88ProcessParameterBundle;

public class BooleanValueCheck0210 extends ValueCheckType0210<Boolean> {
	
	public BooleanValueCheck0210(String msgPack) {
		super(msgPack);
	}

	@Override
	public ExceptionCheckResult0210 checkValue(RtPhaseModelGetValues0210 model,
									           IS88ProcessParameterBundle processParameterBundle,
									           Boolean value) {
		// Default result, returned unchanged when no rule fires; it has an empty message and a
		// risk class built from 0.
		ExceptionCheckResult0210 result = new ExceptionCheckResult0210(ExceptionType.NO_EXCEPTION, "", RiskClassHelper0210.createRiskClass(0L));
		
		// A missing entry is an error, not a warning, and uses risk class 0 rather than the
		// configured one. The message is the bundle's short description label, a line break, then
		// the localized empty-value text with the user-defined identifier as its parameter.
		if(value == null) {
			String error = model.getProcessParameterBundleShortDescriptionLabel(processParameterBundle) + StringConstants.LINE_BREAK +
						   generateErrorMessage("EmptyValueConfirm_ErrorMsg", processParameterBundle.getUserDefinedIdentifier());
			result = new ExceptionCheckResult0210(ExceptionType.ERROR_EXCEPTION_TYPE, error, RiskClassHelper0210.createRiskClass(0L));			
		} else {
			boolean checkActivated = BooleanValueParameterHelper0210.getExpectedValueCheckEnabled(model, processParameterBundle);
			
			if(checkActivated) {
				String description = model.getProcessParameterBundleShortDescriptionLabel(processParameterBundle) + StringConstants.LINE_BREAK + 
									 BooleanValueParameterHelper0210.getExceptionText(model, processParameterBundle);
				
				Boolean expectedValue = BooleanValueParameterHelper0210.getExpectedValue(model, processParameterBundle);
				String expectedValueString = null;
				String valueString = BooleanValueParameterHelper0210.getDisplayString(value, model, processParameterBundle);
				// Picks the bundle's configured display text for the expected value; a null
				// expected value goes through the i18n utility instead.
				if(expectedValue != null && expectedValue.equals(Boolean.TRUE)) {
					expectedValueString = BooleanValueParameterHelper0210.getDisplayStringTrue(model, processParameterBundle);
				} else if(expectedValue != null && expectedValue.equals(Boolean.FALSE)) {
					expectedValueString = BooleanValueParameterHelper0210.getDisplayStringFalse(model, processParameterBundle);
				} else if(expectedValue == null) {
					expectedValueString = I18nMessageUtility.getI18NValue(expectedValue);
				}
				IMESExceptionRecord.RiskClass riskClass = RiskClassHelper0210.createRiskClass(model.getProcessParameterBoolBundleExpectedValueConfiguration(processParameterBundle).getRiskAssessment());
				
				// value is non-null on this branch, so this call cannot throw, and a null expected
				// value always counts as a mismatch. For example, value TRUE with expected FALSE
				// gives a warning whose message gets both raw booleans and both display strings.
				if(!value.equals(expectedValue)) {
					String error = generateErrorMessage("ExpectedBooleanValue_ErrorMsg", description, expectedValue, expectedValueString, value, valueString);
					result = new ExceptionCheckResult0210(ExceptionType.WARNING_EXCEPTION_TYPE, error, riskClass);			
				}
			} 
		}
		return result;
	}

}
