/*
 * Relays unit-procedure-reactivated-running broadcasts to the exception review controller. It
 * reuses the controller's unitProcedureReactivated method, the same one the plain reactivated
 * handler calls. The base class receives the controller and a template from the
 * reactivated-running constant. onMessage traces the message and forwards the keys unchanged.
 */
package com.talvaria.mes.apps.exceptiondashboard.impl.messaging;

import com.talvaria.mes.apps.exceptiondashboard.impl.IExceptionReviewController;
import com.talvaria.mes.services.s88.ifc.messaging.UnitProcedureMessage;
import com.talvaria.mes.services.s88.ifc.messaging.UnitProcedureMessageFactory;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ExceptionReviewUnitProcedureReactivatedRunningHandler extends AbstractExceptionReviewMessageHandler<UnitProcedureMessage> {
    private static final Log LOGGER = LogFactory.getLog(ExceptionReviewUnitProcedureReactivatedRunningHandler.class);

    public ExceptionReviewUnitProcedureReactivatedRunningHandler(final IExceptionReviewController controller) {
        super(controller, UnitProcedureMessageFactory.UNIT_PROCEDURE_REACTIVATED_RUNNING_BROADCAST.createTemplateForListener());
    }

    @Override
    public void onMessage(final UnitProcedureMessage message) {
        // This log text is the same as the plain reactivated handler's. Only the logger category,
        // which is named after this class, tells the two apart in the trace output.
        LOGGER.trace("Unit procedure reactivated message: " + message + " (up=" + message.getRtUnitProcedureKey() + ", poi=" + message.getProcessOrderItemKey() + ", processing type=" + message.getProcessingType()
                + ")...");
        // There is no running-specific controller method, so both reactivation broadcasts end in
        // an identical controller call.
        getController().unitProcedureReactivated(message.getRtUnitProcedureKey(), message.getProcessOrderItemKey(), message.getProcessingType());
    }

}
