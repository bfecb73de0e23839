/*
 * Checked MESException built from a plain message or a wrapped cause, with no localized message
 * pack.
 */
package com.talvaria.mes.commons.base.ifc.exceptions;

public class MESPrintException extends MESException {

	private static final long serialVersionUID = 1L;

	public MESPrintException(String message) {
		super(message);
	}
	
	public MESPrintException(Throwable cause) {
		super(cause);
	}
}
