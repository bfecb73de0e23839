package com.talvaria.mes.services.warehouseintegration.ifc;

import com.talvaria.mes.commons.base.ifc.services.ExpectedUncheckedException;

import org.apache.xmlbeans.XmlObject;

/**
 * Unchecked Exception representing an error occurred during warehouse
 * communication with the logical or technical reference but a correctly
 * receiving the return values.
 * 
 * For example this exception is thrown if reference to not existing warehouse
 * record received.
 */
@ExpectedUncheckedException
public class WarehouseFunctionalRuntimeException extends
        WarehouseRuntimeException {

    private static final long serialVersionUID = 1L;

    /**
     * Copies the message of the checked exception and keeps it as the cause. A null cause throws a
     * NullPointerException.
     */
    public WarehouseFunctionalRuntimeException(WarehouseException cause) {
        super(cause.getMessage(), cause);
    }

    public WarehouseFunctionalRuntimeException(String theErrorMessage) {
        super(theErrorMessage);
    }

    /**
     * Keeps the received document but sets no cause.
     */
    public WarehouseFunctionalRuntimeException(String theErrorMessage,
            XmlObject receivedXmlDoc) {
        super(theErrorMessage, receivedXmlDoc);
    }

}
