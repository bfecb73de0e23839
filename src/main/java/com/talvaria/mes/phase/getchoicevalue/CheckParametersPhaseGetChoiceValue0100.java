package com.talvaria.mes.phase.getchoicevalue;

import com.talvaria.mes.apps.ebr.ifc.exception.ExceptionType;

import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * this class checks the configuration parameters of the phase
 */
class CheckParametersPhaseGetChoiceValue0100 {

	/**
	 * checks the configured default key
	 * 
	 * @param defaultKey
	 *            - default key
	 * @param listOfChoices
	 *            - all the possible key/value pairs
	 * @return ErrorClass of checking the default key
	 */
	protected static ErrorClassesPhaseGetChoiceValue0100 checkDefaultKey(String defaultKey, Map listOfChoices) {
		// A null or empty default key means no default is configured and always passes. Only a
		// non-empty key has to exist in the map of choices.
		if (!StringUtils.isEmpty(defaultKey)) {
			if (!listOfChoices.containsKey(defaultKey)) {
				return ErrorClassesPhaseGetChoiceValue0100.INVALID_DEFAULT_KEY;
			}
		}
		return ErrorClassesPhaseGetChoiceValue0100.VALID;
	}

	/**
	 * checks the configured expected key, if the expected value configuration parameter is activated
	 * 
	 * @param expectedValueConfEnabled
	 *            - expected value configuration parameter: is enabled
	 * @param expectedKey
	 *            - expected key
	 * @param listOfChoices
	 *            - all the possible key/value pairs
	 * @return ErrorClass of checking the expected key
	 */
	protected static ErrorClassesPhaseGetChoiceValue0100 checkExpectedKey(boolean expectedValueConfEnabled, String expectedKey, Map listOfChoices) {
		if (expectedValueConfEnabled) { // check only if the expected value configuration parameter is enabled
			// When the expected value configuration is enabled, an expected key is mandatory. Null
			// or "" is reported as MISSING_EXPECTED_KEY before any map lookup is made.
			if (StringUtils.isEmpty(expectedKey)) {
				return ErrorClassesPhaseGetChoiceValue0100.MISSING_EXPECTED_KEY;
			} else {
				if (!listOfChoices.containsKey(expectedKey)) {
					return ErrorClassesPhaseGetChoiceValue0100.INVALID_EXPECTED_KEY;
				}
			}
		}
		return ErrorClassesPhaseGetChoiceValue0100.VALID;
	}

	/**
	 * checks whether the selected value equals to the expected value
	 * 
	 * @param expectedValue
	 *            - expected value of the selected choice value
	 * @param selectedValue
	 *            - selected choice value
	 * @return ExceptionType NO_EXCEPTION or WARNING_EXCEPTION
	 */
	protected static ExceptionType checkExpectedValue(String expectedValue, String selectedValue) {
		// selectedValue must not be null because it is dereferenced here. A null expectedValue
		// with any selection yields the warning. The comparison is exact and case-sensitive.
		if (!selectedValue.equals(expectedValue)) {
			return ExceptionType.WARNING_EXCEPTION_TYPE;
		} else {
			return ExceptionType.NO_EXCEPTION;
		}
	}
}
