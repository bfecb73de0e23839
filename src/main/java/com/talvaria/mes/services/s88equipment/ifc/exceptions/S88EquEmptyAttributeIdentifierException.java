/*
 * Raised for an attribute whose identifier is empty, keeping the position of that attribute for
 * the caller.
 */
package com.talvaria.mes.services.s88equipment.ifc.exceptions;

/**
 * this Exception is thrown when the attribute identifier is empty
 */
public class S88EquEmptyAttributeIdentifierException extends S88AttributeException {
    private static final long serialVersionUID = 1L;
    private static final String MESSAGE_PACK_NAME = "srv_s88equipment.exceptions";
    private static final String MESSAGE_ID = "EmptyAttributeIdentifier";

    private final int attributeIndex;

    public S88EquEmptyAttributeIdentifierException(int index) {
        // No message arguments are passed, so the position appears only through getAttributeIndex
        // and not in the message text.
        super(MESSAGE_PACK_NAME, MESSAGE_ID, (Object[]) null, "Empty attribute identifiers are not supported.");
        this.attributeIndex = index;
    }

    public int getAttributeIndex() {
        return attributeIndex;
    }
}
