/*
 * Defines a MESException subtype that adds no fields or behavior of its own.
 */
package com.talvaria.mes.commons.base.ifc.exceptions;

public class MESEBRServerNotAvailableException extends MESException {

	private static final long serialVersionUID = 1L;
}
