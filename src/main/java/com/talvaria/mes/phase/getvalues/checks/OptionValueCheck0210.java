/*
 * Checks a selected option key against the bundle's expected option. A null key gives an error.
 * When the expected-value check is enabled, a choice whose display string differs from the
 * expected choice's display string gives a warning. Unlike the Boolean check, both the error and
 * the warning carry the risk class from the option bundle's expected-value configuration.
 */
package com.talvaria.mes.phase.getvalues.checks;

import com.talvaria.mes.apps.ebr.ifc.exception.ExceptionType;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.phase.getvalues.RtPhaseModelGetValues0210;
import com.talvaria.mes.phase.getvalues.helper.OptionValueParameterHelper0210;
import com.talvaria.mes.phase.getvalues.helper.RiskClassHelper0210;
import com.talvaria.mes.services.s88.ifc.recipe.IS88ProcessParameterBundle;

public class OptionValueCheck0210 extends ValueCheckType0210<String> {
	
	public OptionValueCheck0210(String msgPack) {
		super(msgPack);
	}

	@Override
	public ExceptionCheckResult0210 checkValue(RtPhaseModelGetValues0210 model,
									           IS88ProcessParameterBundle processParameterBundle,
									           String valueKey) {
		ExceptionCheckResult0210 result = new ExceptionCheckResult0210(ExceptionType.NO_EXCEPTION, "", RiskClassHelper0210.createRiskClass(0L));
	
		// Resolved before the null test, so the helper is also called when the key is null.
		String valueString = OptionValueParameterHelper0210.getChoiceValueString(model, processParameterBundle, valueKey);
		
		// Looked up on every call, including when the key is null, because the null-key error uses
		// this risk class too.
		IMESExceptionRecord.RiskClass riskClass = RiskClassHelper0210.createRiskClass(model.getProcessParameterOptionBundleExpectedValueConfiguration(processParameterBundle).getRiskAssessment());
		
		if(valueKey == null) {		
			String error = model.getProcessParameterBundleShortDescriptionLabel(processParameterBundle) + StringConstants.LINE_BREAK +
						   generateErrorMessage("EmptyValueConfirm_ErrorMsg", processParameterBundle.getUserDefinedIdentifier());
			result = new ExceptionCheckResult0210(ExceptionType.ERROR_EXCEPTION_TYPE, error, riskClass);			
		} else {
			boolean checkActivated = OptionValueParameterHelper0210.getExpectedValueCheckEnabled(model, processParameterBundle);
			
			String description;
			String expectedValueKey;
			String expectedValueString;
		
			if(checkActivated) {
				description = OptionValueParameterHelper0210.getExceptionText(model, processParameterBundle);
				expectedValueKey = OptionValueParameterHelper0210.getExpectedValue(model, processParameterBundle);
				expectedValueString = OptionValueParameterHelper0210.getChoiceValueString(model, processParameterBundle, expectedValueKey);
				
				// The comparison uses the resolved display strings, not the keys, and no warning
				// is raised if the expected key resolves to null. For example, expected key A
				// shown as "Open" and entered key B shown as "Closed" gives a warning listing both
				// keys and both strings.
				if(expectedValueString != null) {
					if(!expectedValueString.equals(valueString)) {
						String error = model.getProcessParameterBundleShortDescriptionLabel(processParameterBundle) + StringConstants.LINE_BREAK +
									   generateErrorMessage("ExpectedOptionValue_ErrorMsg", description, expectedValueKey,  expectedValueString, valueKey, valueString);

						result = new ExceptionCheckResult0210(ExceptionType.WARNING_EXCEPTION_TYPE, error, riskClass);				
					} 
				}
			}
		}
		return result;		
	}

}
