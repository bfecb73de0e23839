// Stand-in for com.talvaria.validation.ValidationMessage (host platform client framework, not served): plain, only the members the project calls.
package com.talvaria.validation;

public class ValidationMessage {
	private final String message;
	private final int severity;

	public ValidationMessage(String message, int severity) {
		this.message = message;
		this.severity = severity;
	}

	public String getMessage() {
		return message;
	}

	public int getSeverity() {
		return severity;
	}
}
