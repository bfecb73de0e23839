/*
 * Equipment import exception. Two constructors take a plain message; the other two pass the fixed
 * pack srv_s88eqmexportimport with a message id and arguments to MESException.
 */
package com.talvaria.mes.services.s88eqmexportimport.ifc;

import com.talvaria.mes.commons.base.ifc.exceptions.MESException;

/**
 * Equipment Export / Import Exception
 */
public class EquipmentImportException extends MESException {
	/** Serial Version UID */
	private static final long serialVersionUID = 1L;

	public EquipmentImportException(String message) {
		super(message);
	}

	public EquipmentImportException(String message, Throwable cause) {
		super(message, cause);
	}

	/**
	 * The id and args come first here, and the pack name is always the fixed one.
	 */
	public EquipmentImportException(final String aMessageID, final Object[] messArgs, final Throwable cause) {
		super("srv_s88eqmexportimport", aMessageID, messArgs, cause);
	}

	public EquipmentImportException(final String aMessageID, final Object[] messArgs) {
		super("srv_s88eqmexportimport", aMessageID, messArgs);
	}

}
