package com.talvaria.mes.services.wip.ifc.exceptions;

import com.talvaria.mes.commons.base.ifc.exceptions.MESException;

/**
 * Description: The MESOSEOperationNotAllowedException is thrown if the operation cannot be processed.
 *
 *
 */
public class MESOSEOperationNotAllowedException extends MESException {

    /**
     * Serialization constant
     */
    private static final long serialVersionUID      = 1L;

    // The Message Pack Name will be used to resolve the error message.
    private static final String MESSAGE_PACK_NAME   = "srv_wip.OrderStepExecution";

    /**
     * Exception constructor that generates a error message with the given message id.
     *
     * @param messageId
     *            the message id
     */
    public MESOSEOperationNotAllowedException(String messageId) {
        // The pack name is fixed and only messageId varies, so every id used must exist in that
        // pack. The third argument is always null.
        super(MESSAGE_PACK_NAME, messageId, null);
    }
}
