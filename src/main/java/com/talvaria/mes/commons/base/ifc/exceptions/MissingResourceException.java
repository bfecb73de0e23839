/*
 * Runtime exception built from a single message string that is passed unchanged to the superclass.
 */
package com.talvaria.mes.commons.base.ifc.exceptions;

public class MissingResourceException extends MESRuntimeException {

	private static final long serialVersionUID = 4378228231116773855L;

	public MissingResourceException(final String message) {
        super(message);
    }
}
