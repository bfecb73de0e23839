/*
 * Raised when a tag has a live data type that is not supported, keeping the tag id, the type code
 * and the tag position for the caller.
 */
package com.talvaria.mes.services.s88equipment.ifc.exceptions;

/**
 * this Exception when a tag has an unsupported data type
 */
public class S88UnsupportedLiveDataTypeException extends S88TagException {
    private static final long serialVersionUID = 1L;
    private static final String MESSAGE_PACK_NAME = "srv_s88equipment.exceptions";
    private static final String MESSAGE_ID = "UnsupportedLiveDataType";

    /**
     * Type code as given by the caller; it is stored as is and not checked here.
     */
    private final short unsupportedType;
    private final String tagId;
    private final int tagIndex;

    public S88UnsupportedLiveDataTypeException(String msg, String theTagId, short theUnsupportedType, int index) {
        // Only the tag id goes into the message arguments; the type code and the position are
        // reachable only through the getters.
        super(MESSAGE_PACK_NAME, MESSAGE_ID, new Object[]{theTagId}, msg);
        this.unsupportedType = theUnsupportedType;
        this.tagId = theTagId;
        this.tagIndex = index;
    }

    public String getTagId() {
        return tagId;
    }

    public short getUnsupportedType() {
        return unsupportedType;
    }

    public int getTagIndex() {
        return tagIndex;
    }
}
