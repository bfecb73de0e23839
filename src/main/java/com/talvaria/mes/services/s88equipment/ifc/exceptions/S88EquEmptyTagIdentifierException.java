/*
 * Raised for a tag whose identifier is empty, keeping the position of that tag for the caller.
 */
package com.talvaria.mes.services.s88equipment.ifc.exceptions;

/**
 * this Exception is thrown when the tag identifier is empty
 */
public class S88EquEmptyTagIdentifierException extends S88TagException {
    private static final long serialVersionUID = 1L;
    private static final String MESSAGE_PACK_NAME = "srv_s88equipment.exceptions";
    private static final String MESSAGE_ID = "EmptyTagIdentifier";

    private final int tagIndex;

    public S88EquEmptyTagIdentifierException(int index) {
        // No message arguments are passed, so the position appears only through getTagIndex and
        // not in the message text.
        super(MESSAGE_PACK_NAME, MESSAGE_ID, (Object[]) null, "Empty tag identifiers are not supported.");
        this.tagIndex = index;
    }

    public int getTagIndex() {
        return tagIndex;
    }
}
