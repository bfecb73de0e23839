/*
 * Relays unit-procedure-final-aborted broadcasts to the exception review controller's
 * unitProcedureFinalAborted. The base class receives the controller and a listener template from
 * the factory's final-aborted constant. onMessage traces the message and forwards its keys and
 * processing type unchanged.
 */
package com.talvaria.mes.apps.exceptiondashboard.impl.messaging;

import com.talvaria.mes.apps.exceptiondashboard.impl.IExceptionReviewController;
import com.talvaria.mes.services.s88.ifc.messaging.UnitProcedureMessage;
import com.talvaria.mes.services.s88.ifc.messaging.UnitProcedureMessageFactory;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ExceptionReviewUnitProcedureFinalAbortedHandler extends AbstractExceptionReviewMessageHandler<UnitProcedureMessage> {
    private static final Log LOGGER = LogFactory.getLog(ExceptionReviewUnitProcedureFinalAbortedHandler.class);

    public ExceptionReviewUnitProcedureFinalAbortedHandler(final IExceptionReviewController controller) {
        super(controller, UnitProcedureMessageFactory.UNIT_PROCEDURE_FINAL_ABORTED_BROADCAST.createTemplateForListener());
    }

    @Override
    public void onMessage(final UnitProcedureMessage message) {
        LOGGER.trace("Unit procedure final aborted message: " + message + " (up=" + message.getRtUnitProcedureKey() + ", poi=" + message.getProcessOrderItemKey() + ", processing type=" + message.getProcessingType()
                + ")...");
        // A final abort has its own controller method, separate from the unitProcedureAborted call
        // used by the plain abort handler. This lets the controller treat the two cases
        // differently.
        getController().unitProcedureFinalAborted(message.getRtUnitProcedureKey(), message.getProcessOrderItemKey(), message.getProcessingType());
    }
}
