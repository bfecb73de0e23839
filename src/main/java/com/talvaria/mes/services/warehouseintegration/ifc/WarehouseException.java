package com.talvaria.mes.services.warehouseintegration.ifc;

import com.talvaria.mes.commons.base.ifc.exceptions.MESException;

import org.apache.xmlbeans.XmlObject;

/**
 * Checked Exception representing an error caused by a transaction which could
 * not be performed. In contrast to the communication exception this exception
 * may also contain an ErrorCode.
 */
public class WarehouseException extends MESException {

    private static final long serialVersionUID = 1L;

    /**
     * Currently the only code. Constructors without one leave the code null.
     */
    public static enum ErrorCode {
        NO_LOCATION_INFORMATION_PRESENT
    }

    private ErrorCode errorCode;
    /**
     * Set only by the constructor that takes a document, otherwise null.
     */
    private XmlObject receivedXmlDocument = null;

    public WarehouseException(ErrorCode theErrorCode, String theErrorMsg) {

        super(theErrorMsg);

        errorCode = theErrorCode;

    }

    public WarehouseException(String theErrorMsg) {

        super(theErrorMsg);

    }

    /**
     * errorCode stays null here, so getErrorCode can return null.
     */
    public WarehouseException(String theErrorMsg, XmlObject receivedXmlDoc) {
        super(theErrorMsg);

        receivedXmlDocument = receivedXmlDoc;

    }

    public ErrorCode getErrorCode() {
        return errorCode;
    }

    public XmlObject getReceivedXmlDocument() {
        return receivedXmlDocument;
    }
}
