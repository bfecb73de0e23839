/*
 * Common base for attribute errors, passing a message pack name, message id, message arguments and
 * plain message text straight to MESException, so its subclasses share one constructor shape.
 */
package com.talvaria.mes.services.s88equipment.ifc.exceptions;

import com.talvaria.mes.commons.base.ifc.exceptions.MESException;

/**
 * this Exception when an attribute has errors.
 */
public class S88AttributeException extends MESException {
    private static final long serialVersionUID = 1L;

    public S88AttributeException(String messagePackName, String messageId, Object[] messArgs, String message) {
        super(messagePackName, messageId, messArgs, message);
    }
}
