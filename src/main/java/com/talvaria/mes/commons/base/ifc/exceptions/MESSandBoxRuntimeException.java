/*
 * Wraps a cause as a runtime exception whose marker interface stops
 * UnexpectedRuntimeExceptionHandler from showing its error dialog.
 */
package com.talvaria.mes.commons.base.ifc.exceptions;

public class MESSandBoxRuntimeException
        extends MESRuntimeException
        implements IMESExceptionNotShowingDialogOfUnexpectedRuntimeExceptionHandler {

    private static final long serialVersionUID = 1L;

    public MESSandBoxRuntimeException(final Throwable cause) {
        super(cause);
    }
}
