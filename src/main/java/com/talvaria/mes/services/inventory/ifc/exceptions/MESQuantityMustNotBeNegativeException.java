/*
 * Signals a negative quantity where none is allowed, carrying only a plain message string.
 */
package com.talvaria.mes.services.inventory.ifc.exceptions;

import com.talvaria.mes.commons.base.ifc.exceptions.MESException;

public class MESQuantityMustNotBeNegativeException extends MESException {
	private static final long serialVersionUID = 1L;

	public MESQuantityMustNotBeNegativeException(String msg) {
		super(msg);
	}
}
