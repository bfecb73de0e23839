/*
 * Raised when a flexible attribute has a data type that is not supported, keeping the attribute
 * id, the type code and the attribute position for the caller.
 */
package com.talvaria.mes.services.s88equipment.ifc.exceptions;

/**
 * this Exception when a flexible attribute has unsupported data type
 */
public class S88UnsupportedDataTypeException extends S88AttributeException {
    private static final long serialVersionUID = 1L;
    private static final String MESSAGE_PACK_NAME = "srv_s88equipment.exceptions";
    private static final String MESSAGE_ID = "UnsupportedFlexibleAttributeDataType";

    /**
     * Type code as given by the caller; it is stored as is and not checked here.
     */
    private final short unsupportedType;
    private final String attributeId;
    private final int attributeIndex;

    public S88UnsupportedDataTypeException(String msg, String theTagId, short theUnsupportedType, int index) {
        // Only the attribute id goes into the message arguments; the type code and the position
        // are reachable only through the getters.
        super(MESSAGE_PACK_NAME, MESSAGE_ID, new Object[]{theTagId}, msg);
        this.unsupportedType = theUnsupportedType;
        this.attributeId = theTagId;
        this.attributeIndex = index;
    }

    public String getAttributeId() {
        return attributeId;
    }

    public short getUnsupportedType() {
        return unsupportedType;
    }

    public int getAttributeIndex() {
        return attributeIndex;
    }
}
