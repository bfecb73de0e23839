/*
 * Exception for a comment longer than the allowed maximum, carrying both lengths as message
 * arguments.
 */
package com.talvaria.mes.apps.wip.ifc.exception;

import com.talvaria.mes.commons.base.ifc.exceptions.MESException;

public class MESCommentTooLongException extends MESException {

	private static final long serialVersionUID = 5043080834784086857L;

	public MESCommentTooLongException(int desiredMax, int actual) {
		// The arguments are passed maximum first, then actual length; for example, a 300-character
		// comment against a 255 limit gives {255, 300}.
		super("ui_InventoryCorrection", "commentTooLong_ErrorMsg", new Object[]{desiredMax, actual});
	}

}
