/*
 * Handles requests to complete a runtime operation instance by passing the operation from the
 * message to the facade's requestInstanceComplete. getBroadcastMessageFactory names the
 * completed-broadcast factory. A completed-instance exception from the facade marks the message
 * for removal from the cockpit and is then rethrown, so process still fails. Errors sending the
 * reply or broadcast reach handleJMSException, which logs them with the operation, station and
 * device context and does not rethrow.
 */
package com.talvaria.mes.services.eto.impl.server.connector;

import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.services.eto.ifc.messaging.ETOInstanceMessage;
import com.talvaria.mes.services.eto.ifc.messaging.ETOInstanceMessageFactory;
import com.talvaria.mes.services.eto.ifc.messaging.IETOMessageFactory;
import com.talvaria.mes.services.eto.ifc.server.ITOMFacade;
import com.talvaria.mes.services.eto.ifc.server.InvalidActionOnCompletedETOException;
import com.talvaria.mes.services.eto.impl.server.connector.base.AbstractETOMessageListenerWithReplyAndBroadcast;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;
import com.talvaria.mes.services.s88.ifc.utility.S88ContextLogger;

import javax.jms.JMSException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ETOInstanceCompleteRequestHandler extends AbstractETOMessageListenerWithReplyAndBroadcast<ETOInstanceMessage> {
    private static final Log LOGGER = LogFactory.getLog(ETOInstanceAttachRequestHandler.class);

    public ETOInstanceCompleteRequestHandler(final ITOMFacade conn) {
        super(ETOInstanceMessageFactory.ETO_INSTANCE_COMPLETE_REQUEST.createTemplateForListener(), conn);
    }

    @Override
    protected IETOMessageFactory<ETOInstanceMessage> getBroadcastMessageFactory() {
        // Returned through a raw cast so the shared factory constant fits the generic signature.
        return (IETOMessageFactory) ETOInstanceMessageFactory.ETO_INSTANCE_COMPLETED_BROADCAST;
    }

    @Override
    protected void process(final ETOInstanceMessage message) throws MESException {
        IMESRtOperation runtimeOperation = message.getRuntimeOperation();

        try {
            connector.requestInstanceComplete(runtimeOperation);

        } catch (InvalidActionOnCompletedETOException e) {
            // Only this exception type sets the flag; any other MESException leaves the message
            // untouched.
            message.setErrorRequiresRemoveFromCockpit(true);
            throw e;
        }

    }

    @Override
    protected void handleJMSException(final ETOInstanceMessage message, final JMSException jmsException) {
        IMESRtOperation runtimeOperation = message.getRuntimeOperation();
        LOGGER.error("Problem sending operation complete reply or broadcast. " + S88ContextLogger.getRtOperationInfos(runtimeOperation, message.getStation(), message.getDeviceIdentifier()), jmsException);
    }
}
