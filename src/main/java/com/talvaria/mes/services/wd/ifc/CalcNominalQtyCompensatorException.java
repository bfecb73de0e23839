package com.talvaria.mes.services.wd.ifc;

import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.services.SuppressExceptionLog;

/**
 * Should be thrown if the given ToleranceSetting does not contain all necessary tolerances or if planned quantity is not set.
 *
 */
@SuppressExceptionLog
public class CalcNominalQtyCompensatorException extends MESException {

    /**
     * Fixed serialVersionUID; changing it makes instances serialized earlier unreadable.
     */
    private static final long serialVersionUID = 6452511642522212337L;

    /**
     * The four constructors match MESException's, so a cause can be chained or left out.
     */
    public CalcNominalQtyCompensatorException() {
        super();
    }

    public CalcNominalQtyCompensatorException(String message, Throwable cause) {
        super(message, cause);
    }

    public CalcNominalQtyCompensatorException(Throwable cause) {
        super(cause);
    }

    public CalcNominalQtyCompensatorException(String message) {
        super(message);
    }

}
