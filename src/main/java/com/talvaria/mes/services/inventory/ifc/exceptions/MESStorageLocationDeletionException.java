/*
 * Signals a failed storage location deletion, built either from a plain message or from a message
 * pack, message ID and arguments.
 */
package com.talvaria.mes.services.inventory.ifc.exceptions;

import com.talvaria.mes.commons.base.ifc.exceptions.MESException;

public class MESStorageLocationDeletionException extends MESException {
	private static final long serialVersionUID = 1L;

	public MESStorageLocationDeletionException(String msg) {
		super(msg);
	}
	
	public MESStorageLocationDeletionException(String msgPackName, String msgID,Object[] arguments) {
		super(msgPackName, msgID, arguments);
	}
}
