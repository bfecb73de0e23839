/*
 * Receives operation broadcasts through the exception review handler base class and writes each
 * message's operation, unit procedure and process order item keys and its processing type to the
 * trace log, with no other effect.
 */
package com.talvaria.mes.apps.exceptiondashboard.impl.messaging;

import com.talvaria.mes.apps.exceptiondashboard.impl.IExceptionReviewController;
import com.talvaria.mes.services.s88.ifc.messaging.OperationMessage;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Only logs operation started broadcasts at trace level; the controller is never told about
 * started operations.
 */
public class ExceptionReviewOperationStartedHandler extends AbstractExceptionReviewMessageHandler<OperationMessage> {

    private static final Log LOGGER = LogFactory.getLog(ExceptionReviewOperationStartedHandler.class);

    public ExceptionReviewOperationStartedHandler(final IExceptionReviewController controller) {
        // The broadcast handed to the base class, together with the controller, is built by the
        // operation-attached factory with a null argument.
        super(controller, OperationMessage.createOperationAttachedBroadcast(null));
    }

    @Override
    public void onMessage(final OperationMessage message) {
        // The getters are called directly on the message, so a null message throws
        // NullPointerException here.
        LOGGER.trace("Operation started message: " + message + " (op=" + message.getRuntimeOperationKey() + ", up=" + message.getRtUnitProcedureKey() + ", poi=" + message.getProcessOrderItemKey() + ", processing type="
                + message.getProcessingType() + ")...");
    }
}
