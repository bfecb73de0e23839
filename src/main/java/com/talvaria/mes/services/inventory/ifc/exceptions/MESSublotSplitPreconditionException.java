/*
 * Signals an unmet precondition for splitting a sublot, built either from a plain message or from
 * a message pack, ID and arguments.
 */
package com.talvaria.mes.services.inventory.ifc.exceptions;

import com.talvaria.mes.commons.base.ifc.exceptions.MESException;

public class MESSublotSplitPreconditionException extends MESException {
	private static final long serialVersionUID = 1L;

	public MESSublotSplitPreconditionException(String msg) {
		super(msg);
	}

	public MESSublotSplitPreconditionException(String messagePackName, String messageID, Object[] args) {
		super(messagePackName, messageID, args);
	}

}
