/*
 * Signals a sublot operation refused because of the sublot's state; both constructors record that
 * state, so handlers can read it back through getCausingSublotState.
 */
package com.talvaria.mes.services.inventory.ifc.exceptions;

import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.services.inventory.ifc.SublotState;

public class MESSublotOperationNotAllowedException extends MESException {
	private static final long serialVersionUID = 1L;
	
	/**
	 * Holds whatever state the caller passed, possibly null; it is set only in the constructors.
	 */
	private SublotState illegalSublotState = null;

	public MESSublotOperationNotAllowedException(String msg, SublotState sublotState) {
		super(msg);
		illegalSublotState = sublotState;
	}
	
	public MESSublotOperationNotAllowedException(String messagePackName, String messageID, Object[] args, SublotState sublotState) {
		super(messagePackName, messageID, args);
		illegalSublotState = sublotState;
	}

	public SublotState getCausingSublotState() {
		return this.illegalSublotState;
	}
}
