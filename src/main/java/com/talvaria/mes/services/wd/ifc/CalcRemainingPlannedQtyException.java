/*
 * Exception type in the MESException hierarchy whose four constructors only forward the optional
 * message and cause to the superclass. IBasicOrderStepInputService.checkSplit declares it, and
 * unlike some sibling exceptions it carries no @SuppressExceptionLog marker.
 */
package com.talvaria.mes.services.wd.ifc;

import com.talvaria.mes.commons.base.ifc.exceptions.MESException;

/**
 * This exception is thrown if remaining raw quantity could not be calculated.
 *
 */
public class CalcRemainingPlannedQtyException extends MESException {
    private static final long serialVersionUID = -9152813066746593212L;

    public CalcRemainingPlannedQtyException() {
        super();
    }

    public CalcRemainingPlannedQtyException(String message, Throwable cause) {
        super(message, cause);
    }

    public CalcRemainingPlannedQtyException(Throwable cause) {
        super(cause);
    }

    public CalcRemainingPlannedQtyException(String message) {
        super(message);
    }
}
