/*
 * Signals a location name that is not unique, with the name as the only argument of a pack-and-ID
 * message; annotated with SuppressExceptionLog.
 */
package com.talvaria.mes.services.inventory.ifc.exceptions;

import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.services.SuppressExceptionLog;

@SuppressExceptionLog
public class MESLocationIdentifierNotUniqueException extends MESException {
	private static final long serialVersionUID = 1L;
	
	public MESLocationIdentifierNotUniqueException(String locationName) {
		super("ui_Inventory", "locationIdentifierNotUnique_ErrorMsg", new Object[]{locationName});
	}

}
