// Stand-in for com.talvaria.validation.Validation (host platform client framework, not served): plain, only the members the project calls.
package com.talvaria.validation;

public class Validation {
	private final java.util.Hashtable<Object, Object> validationMessages = new java.util.Hashtable<>();

	public java.util.Hashtable<Object, Object> getValidationMessagesHash() {
		return validationMessages;
	}

	public Object[] getValidationMessages() {
		return validationMessages.values().toArray();
	}
}
