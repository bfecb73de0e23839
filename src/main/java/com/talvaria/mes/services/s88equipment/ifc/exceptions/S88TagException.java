/*
 * Common base for tag errors, passing a message pack name, message id, message arguments and plain
 * message text straight to MESException.
 */
package com.talvaria.mes.services.s88equipment.ifc.exceptions;

import com.talvaria.mes.commons.base.ifc.exceptions.MESException;

/**
 * this Exception when a tag has errors
 */
public class S88TagException extends MESException {
    private static final long serialVersionUID = 1L;

    public S88TagException(String messagePackName, String messageId, Object[] messArgs, String message) {
        super(messagePackName, messageId, messArgs, message);
    }
}
