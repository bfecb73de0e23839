/*
 * Exception whose detail is plain text rather than a message pack id, with constructors taking the
 * text, a cause, or both, each passed straight to the superclass.
 */
package com.talvaria.mes.commons.base.ifc.exceptions;

public class MESUnlocalizedException extends MESException {

	private static final long serialVersionUID = 9071694789723545951L;

	public MESUnlocalizedException(final String unlocalizedDetailMessage) {
        super(unlocalizedDetailMessage);
    }

    public MESUnlocalizedException(final Throwable cause) {
        super(cause);
    }

    public MESUnlocalizedException(final String unlocalizedDetailMessage, final Throwable cause) {
        super(unlocalizedDetailMessage, cause);
    }
}
