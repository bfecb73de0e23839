package com.talvaria.mes.services.wd.ifc;

import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.services.SuppressExceptionLog;

/**
 * Should be thrown if the given ToleranceSetting does not contain all necessary tolerances.
 *
 */
@SuppressExceptionLog
public class CalcNominalQtyFillerException extends MESException {

    private static final long serialVersionUID = -3468310426620990733L;

    /**
     * Only a message constructor exists, so no cause can be chained.
     */
    public CalcNominalQtyFillerException(String message) {
        super(message);
    }

}
