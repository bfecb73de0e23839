package com.talvaria.mes.phase.getchoicevalue;

/**
 * contains all possible error codes and their language file key
 */
enum ErrorClassesPhaseGetChoiceValue0100 {
	/**
	 * VALID has no message key. Every other constant holds the key looked up in the language file,
	 * not the message text itself.
	 */
	VALID(""), NOT_UNIQUE_KEYS("ParamListOfChoices_notUniqueKeys_ErrorMsg"), NOT_UNIQUE_VALUES("ParamListOfChoices_notUniqueValues_ErrorMsg"),

	INVALID_DEFAULT_KEY("ParamValueDefiniton_invalidDefaultKey_ErrorMsg"), MISSING_EXPECTED_KEY("ParamValueDefiniton_emptyExpectedKey_ErrorMsg"), INVALID_EXPECTED_KEY(
			"ParamValueDefiniton_invalidExpectedKey_ErrorMsg");

	private String errMsg = "";

	private ErrorClassesPhaseGetChoiceValue0100(String errMsg) {
		this.errMsg = errMsg;
	}

	/**
	 * gets the language file key of the error message
	 * @return the language file key
	 */
	protected String getErrMsg() {
		return this.errMsg;
	}

}
