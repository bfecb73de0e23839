package com.talvaria.mes.services.warehouseintegration.ifc;

import com.talvaria.mes.commons.base.ifc.exceptions.MESException;

/**
 * Checked Exception representing an error occurred on the correct communication
 * with the warehouse server. This exception is fatal because the communication
 * is corrupted.
 */
public class WarehouseCommunicationException extends MESException {

    private static final long serialVersionUID = 1L;

    /**
     * Keeps the underlying exception as the cause.
     */
    public WarehouseCommunicationException(Exception originalException) {
        super(originalException);
    }

    /**
     * Message only, no cause.
     */
    public WarehouseCommunicationException(String theErrorMsg) {
        super(theErrorMsg);
    }

}
