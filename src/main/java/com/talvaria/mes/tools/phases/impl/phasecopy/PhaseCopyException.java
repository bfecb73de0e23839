/*
 * Checked exception through which the phase copy steps report failures, with an optional message
 * and cause.
 */
package com.talvaria.mes.tools.phases.impl.phasecopy;

public class PhaseCopyException extends Exception {
	private static final long serialVersionUID = 1L;

	public PhaseCopyException() {

	}

	public PhaseCopyException(String message) {
		super(message);
	}

	public PhaseCopyException(Throwable cause) {
		super(cause);
	}

	public PhaseCopyException(String message, Throwable cause) {
		super(message, cause);
	}
}
