package com.talvaria.mes.commons.base.ifc.objects;

import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;

/**
 * Runtime exception thrown when an object is not found.
 */
public class MESObjectNotFoundRuntimeException extends MESRuntimeException {

	private static final long serialVersionUID = 1L;

	/**
	 * Unchecked, so callers need not declare it.
	 */
	public MESObjectNotFoundRuntimeException(final String message) {
		super(message);
	}

}
