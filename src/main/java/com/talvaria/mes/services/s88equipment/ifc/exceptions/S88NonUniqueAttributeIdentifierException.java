/*
 * Raised when an attribute identifier occurs more than once, keeping the duplicated identifier for
 * the caller.
 */
package com.talvaria.mes.services.s88equipment.ifc.exceptions;

/**
 * This exceptions is thrown when the attribute identifier is not unique
 */
public class S88NonUniqueAttributeIdentifierException extends S88AttributeException {
    private static final long serialVersionUID = 1L;
    private static final String MESSAGE_PACK_NAME = "srv_s88equipment.exceptions";
    private static final String MESSAGE_ID = "NonUniqueAttributeIdentifier";

    private final String nonUniqueIdentifier;

    public S88NonUniqueAttributeIdentifierException(String msg, String identifier) {
        // The duplicated identifier is the only message argument, while msg is passed as the plain
        // message text.
        super(MESSAGE_PACK_NAME, MESSAGE_ID, new Object[] {identifier}, msg);
        this.nonUniqueIdentifier = identifier;
    }

    public String getNonUniqueIdentifier() {
        return nonUniqueIdentifier;
    }
}
