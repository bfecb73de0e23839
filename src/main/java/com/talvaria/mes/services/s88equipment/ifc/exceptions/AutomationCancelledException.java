/*
 * Signals that an automation operation was cancelled, carrying only the caller's message.
 */
package com.talvaria.mes.services.s88equipment.ifc.exceptions;

public class AutomationCancelledException extends AutomationException {
	private static final long serialVersionUID = 1L;

	public AutomationCancelledException(String msg) {
        super(msg);
    }

}
