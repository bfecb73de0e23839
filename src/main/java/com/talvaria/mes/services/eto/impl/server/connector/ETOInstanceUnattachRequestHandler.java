/*
 * Handles requests to detach a runtime operation instance from a device. process reads the
 * operation, station and device identifier from the message and hands them to the facade's
 * requestUnattachInstanceFromDevice, while getBroadcastMessageFactory names the
 * unattached-broadcast factory. Unlike attach, no parent work center is read. A completed-instance
 * exception marks the message for cockpit removal before it is rethrown. JMS send errors passed to
 * handleJMSException are logged with operation, station and device context.
 */
package com.talvaria.mes.services.eto.impl.server.connector;

import com.datasweep.compatibility.client.Station;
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

public class ETOInstanceUnattachRequestHandler extends AbstractETOMessageListenerWithReplyAndBroadcast<ETOInstanceMessage> {
    private static final Log LOGGER = LogFactory.getLog(ETOInstanceUnattachRequestHandler.class);

    public ETOInstanceUnattachRequestHandler(final ITOMFacade conn) {
        super(ETOInstanceMessageFactory.ETO_INSTANCE_UNATTACH_REQUEST.createTemplateForListener(), conn);
    }

    @Override
    protected IETOMessageFactory<ETOInstanceMessage> getBroadcastMessageFactory() {
        // The raw cast lets the shared factory constant match the declared generic return type.
        return (IETOMessageFactory) ETOInstanceMessageFactory.ETO_INSTANCE_UNATTACHED_BROADCAST;
    }

    @Override
    protected void process(final ETOInstanceMessage message) throws MESException {
        IMESRtOperation runtimeOperation = message.getRuntimeOperation();
        Station station = message.getStation();
        String deviceIdentifier = message.getDeviceIdentifier();

        try {
            connector.requestUnattachInstanceFromDevice(runtimeOperation, station, deviceIdentifier);

        } catch (InvalidActionOnCompletedETOException e) {
            // The flag must be set before the throw, since nothing after this line runs. Other
            // exceptions propagate without it.
            message.setErrorRequiresRemoveFromCockpit(true);
            throw e;
        }
    }

    @Override
    protected void handleJMSException(final ETOInstanceMessage message, final JMSException jmsException) {
        LOGGER.error("Problem sending instance detach reply or broadcast. " + S88ContextLogger.getRtOperationInfos(message.getRuntimeOperation(), message.getStation(), message.getDeviceIdentifier()), jmsException);
    }
}
