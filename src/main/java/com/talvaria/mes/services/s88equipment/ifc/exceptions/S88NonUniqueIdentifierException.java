/*
 * Raised when a tag identifier occurs more than once, keeping the duplicated identifier for the
 * caller.
 */
package com.talvaria.mes.services.s88equipment.ifc.exceptions;

/**
 * This exceptions is thrown when the tag identifier is not unique
 */
public class S88NonUniqueIdentifierException extends S88TagException {
    private static final long serialVersionUID = 1L;
    private static final String MESSAGE_PACK_NAME = "srv_s88equipment.exceptions";
    private static final String MESSAGE_ID = "NonUniqueTagIdentifier";

    private final String nonUniqueIdentifier;

    public S88NonUniqueIdentifierException(String msg, String identifier) {
        // The duplicated identifier is the only message argument, while msg is passed as the plain
        // message text.
        super(MESSAGE_PACK_NAME, MESSAGE_ID, new Object[] {identifier}, msg);
        this.nonUniqueIdentifier = identifier;
    }

    public String getNonUniqueIdentifier() {
        return nonUniqueIdentifier;
    }
}
