/*
 * Carries a message, a cause or both, passing each to the matching MESException constructor
 * unchanged; it adds no state beyond its serial version.
 */
package com.talvaria.mes.services.wd.ifc;

import com.talvaria.mes.commons.base.ifc.exceptions.MESException;

/**
 * Thrown when weighing data (quantities, tolerances, potencies, units of measure) are missing or not valid for a
 * calculation or an action on a weighing position.
 */
public class InvalidDataException extends MESException {

    private static final long serialVersionUID = 1L;

    public InvalidDataException(final String message) {
        super(message);
    }

    public InvalidDataException(final Throwable cause) {
        super(cause);
    }

    public InvalidDataException(final String message, final Throwable cause) {
        super(message, cause);
    }
}
