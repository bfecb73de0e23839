/*
 * Signals that an automation operation was reset, carrying only the caller's message.
 */
package com.talvaria.mes.services.s88equipment.ifc.exceptions;

public class AutomationResetException extends AutomationException {
	private static final long serialVersionUID = 1L;

	public AutomationResetException(String msg) {
        super(msg);
    }

}
