/*
 * Checked MES exception that carries a message pack name, message ID and arguments and is
 * annotated with @SuppressExceptionLog. Every constructor passes these up to MESException, which
 * marks the exception as localized only when both pack and ID are non-null.
 */
package com.talvaria.mes.commons.base.ifc.exceptions;

import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.SuppressExceptionLog;

@SuppressExceptionLog
public class MESLocalizedExceptionSuppressingLog extends MESException {

	private static final long serialVersionUID = -3408036179175243627L;

	public MESLocalizedExceptionSuppressingLog(String aMessagePackName,
			String aMessageID) {
		// Null arguments are passed on, and MESException then stores null as its argument copy.
		this(aMessagePackName, aMessageID, null);
	}

	public MESLocalizedExceptionSuppressingLog(String aMessagePackName,
			String aMessageID, Object[] messArgs) {
		// Without an explicit detail message, one is derived from pack, ID and arguments via
		// I18nMessageUtility.getUnLocalizedMessage before delegating.
		this(aMessagePackName, aMessageID, messArgs,
				I18nMessageUtility.getUnLocalizedMessage(aMessagePackName,
						aMessageID, messArgs));
	}

	public MESLocalizedExceptionSuppressingLog(String aMessagePackName,
			String aMessageID, Object[] messArgs, String unlocalizedDetailMessage) {
		super(aMessagePackName, aMessageID, messArgs, unlocalizedDetailMessage);
	}

	public MESLocalizedExceptionSuppressingLog(String aMessagePackName,
			String aMessageID, Object[] messArgs, Throwable cause) {
		super(aMessagePackName, aMessageID, messArgs, cause);
	}

	public MESLocalizedExceptionSuppressingLog(String aMessagePackName,
			String aMessageID, Object[] messArgs, String unlocalizedDetailMessage,
			Throwable cause) {
		super(aMessagePackName, aMessageID, messArgs, unlocalizedDetailMessage, cause);
	}

}
