/*
 * Turns each operation-completed broadcast into a call to the exception review controller's
 * operationCompleted. The constructor hands the base class the controller and a
 * completed-operation broadcast built with a null argument. onMessage logs the message at trace
 * level, puts -1 in place of any absent key, and then forwards the keys.
 */
package com.talvaria.mes.apps.exceptiondashboard.impl.messaging;

import com.talvaria.mes.apps.exceptiondashboard.impl.IExceptionReviewController;
import com.talvaria.mes.services.s88.ifc.messaging.OperationMessage;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ExceptionReviewOperationCompletedHandler extends AbstractExceptionReviewMessageHandler<OperationMessage> {

    private static final Log LOGGER = LogFactory.getLog(ExceptionReviewOperationCompletedHandler.class);

    public ExceptionReviewOperationCompletedHandler(final IExceptionReviewController controller) {
        super(controller, OperationMessage.createOperationCompletedBroadcast(null));
    }

    @Override
    public void onMessage(final OperationMessage message) {
        LOGGER.trace("Operation completed message: " + message + " (op=" + message.getRuntimeOperationKey() + ", up=" + message.getRtUnitProcedureKey() + ", poi="
                + message.getProcessOrderItemKey() + ", processing type=" + message.getProcessingType() + ")...");
        long unitProcedureKey;
        // Both keys arrive boxed and may be null. Unboxing null into a long would throw
        // NullPointerException, so -1 marks an absent key. For example, a message with no unit
        // procedure key and item key 42 reaches the controller as (op, -1, 42, type).
        if (message.getRtUnitProcedureKey() != null) {
            unitProcedureKey = message.getRtUnitProcedureKey();
        } else {
            unitProcedureKey = -1;
        }
        long processOrderItemKey;
        if (message.getProcessOrderItemKey() != null) {
            processOrderItemKey = message.getProcessOrderItemKey();
        } else {
            processOrderItemKey = -1;
        }
        getController().operationCompleted(message.getRuntimeOperationKey(), unitProcedureKey, processOrderItemKey, message.getProcessingType());
    }
}
