package com.talvaria.mes.services.s88equipment.ifc;

import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.services.SuppressExceptionLog;

/**
 * Exception signaling that a template entity like property set, equipment module or
 * control module is archived.
 */
@SuppressExceptionLog
public class MESS88TemplateEntityArchivedException extends MESException {

	private static final long serialVersionUID = 1L;

	/**
	 * The message is handed to MESException unchanged and is not localized.
	 */
	public MESS88TemplateEntityArchivedException(String unlocalizedMessage) {
		super(unlocalizedMessage);
	}

}
