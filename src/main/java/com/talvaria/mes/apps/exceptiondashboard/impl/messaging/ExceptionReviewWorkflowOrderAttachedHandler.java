/*
 * Forwards workflow-order append broadcasts to the exception review controller's workflowAppended.
 * The base class receives the controller and an append broadcast built with two nulls and true.
 * onMessage traces the message and passes on four values: the workflow order key, the runtime unit
 * procedure key, that procedure's process order item key and the appended flag.
 */
package com.talvaria.mes.apps.exceptiondashboard.impl.messaging;

import com.talvaria.mes.apps.exceptiondashboard.impl.IExceptionReviewController;
import com.talvaria.mes.services.s88.ifc.messaging.WorkflowOrderAppendMessage;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ExceptionReviewWorkflowOrderAttachedHandler extends AbstractExceptionReviewMessageHandler<WorkflowOrderAppendMessage> {

    private static final Log LOGGER = LogFactory.getLog(ExceptionReviewWorkflowOrderAttachedHandler.class);

    public ExceptionReviewWorkflowOrderAttachedHandler(final IExceptionReviewController controller) {
        super(controller, WorkflowOrderAppendMessage.createWFOrderAppendBroadcast(null, null, true));
    }

    @Override
    public void onMessage(final WorkflowOrderAppendMessage message) {
        // In this message, getProcessOrderItemKey is the workflow order's key, logged as wfOrder.
        // The item belonging to the runtime unit procedure comes from getProcessOrderItemOfRtUPKey
        // instead.
        LOGGER.trace("Workflow order appended message: " + message + " (wfOrder=" + message.getProcessOrderItemKey() + ", rtUP=" + message.getRtUnitProcedureKey() + ", poi=" + message.getProcessOrderItemOfRtUPKey() + ", append="
                + message.isWFOrderAppended() + ")...");

        // The argument order matches the log line. The appended flag is forwarded as is, without
        // being checked here.
        getController().workflowAppended(message.getProcessOrderItemKey(), message.getRtUnitProcedureKey(), message.getProcessOrderItemOfRtUPKey(), message.isWFOrderAppended());
    }
}
