/*
 * Signals a failed tag verification scheme, building its message from a fixed prefix.
 */
package com.talvaria.mes.services.s88equipment.ifc.exceptions;

public class AutomationTagVerificationException extends AutomationException {
	private static final long serialVersionUID = 1L;

	public AutomationTagVerificationException(String additionalInfo) {
        // The detail is appended directly after the prefix, so "x" yields "Verification scheme
        // failed! x".
        super("Verification scheme failed! " + additionalInfo);
    }

}
