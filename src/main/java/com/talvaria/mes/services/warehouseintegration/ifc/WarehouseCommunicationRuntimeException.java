package com.talvaria.mes.services.warehouseintegration.ifc;

import com.talvaria.mes.commons.base.ifc.services.ExpectedUncheckedException;

/**
 * Unchecked Exception representing an error occurred on the correct
 * communication with the warehouse server.
 * 
 * Use this to indicate that a call to a method of IOutboundWarehouseService
 * threw a WarehouseCommunicationException.
 */
@ExpectedUncheckedException
public class WarehouseCommunicationRuntimeException extends
        WarehouseRuntimeException {

    private static final long serialVersionUID = 1L;

    /**
     * Copies the message of the checked exception and keeps it as the cause. A null cause throws a
     * NullPointerException here.
     */
    public WarehouseCommunicationRuntimeException(
            WarehouseCommunicationException cause) {
        super(cause.getMessage(), cause);
    }

}
