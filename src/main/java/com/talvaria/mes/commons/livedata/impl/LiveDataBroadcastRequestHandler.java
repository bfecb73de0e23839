/*
 * Receives live data broadcast requests for this AI server. It hands each payload to the remoting
 * server built from the shared connector and historian query, and discards whatever comes back.
 */
package com.talvaria.mes.commons.livedata.impl;

import com.talvaria.mes.commons.livedata.ifc.IHistorianQuery;
import com.talvaria.mes.commons.livedata.ifc.ILiveDataConnector;
import com.talvaria.mes.commons.messaging.ifc.PharmaSuiteMessageListener;

import javax.jms.JMSException;
import javax.jms.Message;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Message listener for LiveData broadcast requests. Because the
 * MessageListener needs a message at construction time, it is given
 * a message bean for this AI server.
 */
public class LiveDataBroadcastRequestHandler extends PharmaSuiteMessageListener<LiveDataMessage> {

    private static final Log LOGGER = LogFactory.getLog(LiveDataBroadcastRequestHandler.class);
    /**
     * Built once when the class is initialised, so the server name is resolved at that point, from
     * the system property or the live data service, and shared by every instance.
     */
    private static final LiveDataMessage MESSAGE_BEAN = LiveDataMessage
            .createLiveDataMessageBean(AutomationIntegrationServerActivity.getAIServerName(), true);

    private final ILiveDataConnector liveDataConnector;

    private final IHistorianQuery historianConnector;

    /**
     * Constructor.
     */
    public LiveDataBroadcastRequestHandler(ILiveDataConnector connector, IHistorianQuery query) {
        super(LiveDataBroadcastRequestHandler.MESSAGE_BEAN);
        liveDataConnector = connector;
        historianConnector = query;
    }

    @Override
    public void onMessage(final LiveDataMessage psMessage) {
        Message receivedJMSMessage = psMessage.getReceivedJMSMessage();
        if (LOGGER.isInfoEnabled()) {
            LOGGER.info("Received broadcast " + psMessage + " ; JMS message was: " + receivedJMSMessage);
        }
        try {
            // A JMS failure is logged and swallowed here, so a failed broadcast is not passed back
            // to the messaging layer.
            RemotingServer.instance(liveDataConnector, historianConnector).sendAndReceive(psMessage.getPayLoad());
        } catch (JMSException e) {
            LOGGER.error("Messaging problem: " + e.getLocalizedMessage(), e);
        }
    }
}
