/*
 * Checked MES exception for equipment export failures, built from a plain message with an optional
 * cause.
 */
package com.talvaria.mes.services.s88eqmexportimport.ifc;

import com.talvaria.mes.commons.base.ifc.exceptions.MESException;

/**
 * Equipment Export / Import Exception
 */
public class EquipmentExportException extends MESException {
	/** Serial Version UID */
	private static final long serialVersionUID = 1L;

	public EquipmentExportException(String message) {
		super(message);
	}

	public EquipmentExportException(final String message, final Throwable cause) {
		super(message, cause);
	}

}
