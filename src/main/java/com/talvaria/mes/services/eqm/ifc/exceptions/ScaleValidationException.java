/*
 * Signals a failed scale validation as an MESException whose message is named by a message pack, a
 * message id and arguments.
 */
package com.talvaria.mes.services.eqm.ifc.exceptions;

import com.talvaria.mes.commons.base.ifc.exceptions.MESException;

/**
 * ScaleValidationException is thrown when a scale validation fails
 *
 */
public class ScaleValidationException extends MESException {

    private static final long serialVersionUID = 3158105208511876432L;

    public ScaleValidationException(final String msgPackName, final String messageId, final Object[] messArgs) {
        // All three values go to MESException as given, with no checks here.
        super(msgPackName, messageId, messArgs);
    }
}
