/*
 * Signals that an automation operation was interrupted, carrying only the caller's message.
 */
package com.talvaria.mes.services.s88equipment.ifc.exceptions;

public class AutomationInterruptedException extends AutomationException {
	private static final long serialVersionUID = 1L;

	public AutomationInterruptedException(String msg) {
        super(msg);
    }

}
