/*
 * Relays unit-procedure-completed broadcasts to the exception review controller's
 * unitProcedureCompleted. The base class receives the controller and a listener template made from
 * the factory's completed-broadcast constant. onMessage writes a trace line and passes the three
 * message fields on untouched.
 */
package com.talvaria.mes.apps.exceptiondashboard.impl.messaging;

import com.talvaria.mes.apps.exceptiondashboard.impl.IExceptionReviewController;
import com.talvaria.mes.services.s88.ifc.messaging.UnitProcedureMessage;
import com.talvaria.mes.services.s88.ifc.messaging.UnitProcedureMessageFactory;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ExceptionReviewUnitProcedureCompletedHandler extends AbstractExceptionReviewMessageHandler<UnitProcedureMessage> {

    private static final Log LOGGER = LogFactory.getLog(ExceptionReviewUnitProcedureCompletedHandler.class);

    public ExceptionReviewUnitProcedureCompletedHandler(final IExceptionReviewController controller) {
        super(controller, UnitProcedureMessageFactory.UNIT_PROCEDURE_COMPLETED_BROADCAST.createTemplateForListener());
    }

    @Override
    public void onMessage(final UnitProcedureMessage message) {
        LOGGER.trace("Unit procedure completed message: " + message + " (up=" + message.getRtUnitProcedureKey() + ", poi=" + message.getProcessOrderItemKey() + ", processing type=" + message.getProcessingType() + ")...");
        // Logging comes first, so the trace line is written even if the controller call then
        // throws. The keys are not checked for null before forwarding.
        getController().unitProcedureCompleted(message.getRtUnitProcedureKey(), message.getProcessOrderItemKey(), message.getProcessingType());
    }

}
