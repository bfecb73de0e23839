/*
 * Built like the planned-quantity exception: a MESException subtype whose constructors only pass
 * message and cause upward. checkSplit in IBasicOrderStepInputService declares it alongside
 * CalcRemainingPlannedQtyException, so a split check can fail on either calculation.
 */
package com.talvaria.mes.services.wd.ifc;

import com.talvaria.mes.commons.base.ifc.exceptions.MESException;

/**
 * This exception is thrown if remaining tolerance could not be calculated.
 *
 */
public class CalcRemainingToleranceException extends MESException {
    private static final long serialVersionUID = 1622998981086852659L;

    public CalcRemainingToleranceException() {
        super();
    }

    public CalcRemainingToleranceException(String message, Throwable cause) {
        super(message, cause);
    }

    public CalcRemainingToleranceException(Throwable cause) {
        super(cause);
    }

    public CalcRemainingToleranceException(String message) {
        super(message);
    }
}
