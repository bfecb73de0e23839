// Stand-in for com.jidesoft.grid.EditingNotStoppedException (commercial UI library, not in jide-oss): plain, only the members the project calls.
package com.jidesoft.grid;

public class EditingNotStoppedException extends java.lang.RuntimeException {
	private static final long serialVersionUID = 1L;

	/**
	 * Never set, so always null, unlike JIDE.
	 */
	private com.jidesoft.validation.ValidationResult validationResult;

	public com.jidesoft.validation.ValidationResult getValidationResult() {
		return validationResult;
	}
}
