/*
 * Receiving side of the exchange: it consumes from the named queue given by the message channel
 * queue ID, optionally filtered by the supplied selector. It adds a producer on the receiving
 * session to send replies. startConnections must be called before sendReplyMessage, otherwise the
 * producer is null and the reply is only logged. close releases the replying producer, then the
 * inherited consumer, session and connection.
 */
package com.talvaria.mes.dcs.impl.communication;

import com.talvaria.mes.dcs.ifc.IMessageSelector;
import com.talvaria.mes.dcs.ifc.exception.DCSCommunicationException;

import javax.jms.Destination;
import javax.jms.Message;
import javax.jms.MessageListener;
import javax.jms.MessageProducer;
import javax.jms.Queue;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Holds necessary resources and state whilst receiving a message from AMQ broker.
 */
public class JMSCommunicationReceivingAndReplyingContext extends JMSCommunicationHandler.AbstractJMSCommunicationReceivingContext {
    private static final Log LOGGER = LogFactory.getLog(JMSCommunicationReceivingAndReplyingContext.class);

    /**
     * Used as the queue name for this context's consumer.
     */
    private final String messageChannelQueueID;

    private MessageProducer replyingProducer;

    private final IMessageSelector messageSelector;

    public JMSCommunicationReceivingAndReplyingContext(String messageChannelQueueID, IMessageSelector messageSelector) {
        this.messageChannelQueueID = messageChannelQueueID;
        this.messageSelector = messageSelector;
    }

    @Override
    public void startConnections(String brokerUrl, MessageListener listener) throws DCSCommunicationException {
        super.startConnections(brokerUrl, listener);
        // Created after the session exists, because it reuses the receiving session.
        replyingProducer = super.createReplyingProducer();
    }

    @Override
    protected IMessageSelector getMessageSelector() {
        return messageSelector;
    }

    @Override
    protected Queue createReceivingQueue() {
        // A named queue rather than a temporary one, so close leaves the queue on the broker.
        return super.createReceivingQueue(messageChannelQueueID);
    }

    /**
     * Sends a synchronous reply message back to JMS sender.
     *
     * @param destination -
     * @param timeToLive message's expiration in milliseconds
     * @param replyMessage -
     * @throws DCSCommunicationException -
     */
    public void sendReplyMessage(Destination destination, long timeToLive, Message replyMessage) throws DCSCommunicationException {
        // A null producer covers calls both before startConnections and after close. The reply is
        // dropped with a log entry instead of an exception.
        if (replyingProducer == null) {
            LOGGER.error("sendReplyMessage after shutdown! Could not send reply message");
            return;
        }
        super.sendMessage(replyingProducer, destination, replyMessage, timeToLive);
    }

    @Override
    public void close() {
        LOGGER.debug("Closing replying connection");
        // Nulling the field makes later sendReplyMessage calls take the logged early-return path.
        if (replyingProducer != null) {
            super.closeProducer(replyingProducer);
            replyingProducer = null;
        }
        super.close();
    }
}
