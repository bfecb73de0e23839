package com.talvaria.mes.services.s88equipment.ifc.statusgraph;

/**
 * The Enum S88StatusGraphErrorCode contains the error codes for status graphs.
 */
public enum S88StatusGraphErrorCode
{
    /** The status identitifer not unique error code. */
    STATUS_IDENTITIFER_NOT_UNIQUE,
    /** The trigger identifier not unique error code. */
    TRIGGER_IDENTIFIER_NOT_UNIQUE,
    /** The invalid identifier error code. */
    INVALID_IDENTIFIER,
    /** empty identifier but is mandatory */
    EMPTY_IDENTIFIER,
    /** States without error */
    NO_ERROR;
}
