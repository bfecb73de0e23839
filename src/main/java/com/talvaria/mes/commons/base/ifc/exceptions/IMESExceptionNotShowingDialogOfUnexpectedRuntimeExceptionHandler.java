package com.talvaria.mes.commons.base.ifc.exceptions;

/**
 * Marker interface for exceptions that are not shown in the dialog of the unexpected runtime exception handler.
 * <p>
 * An example is the {@link MESSandBoxRuntimeException}
 */
public interface IMESExceptionNotShowingDialogOfUnexpectedRuntimeExceptionHandler {

}
