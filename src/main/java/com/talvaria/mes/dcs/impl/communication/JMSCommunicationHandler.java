/*
 * Sends the text of a DCSMessage to a broker queue over ActiveMQ and, when asked, blocks until a
 * text reply arrives on a temporary queue. sendMessage checks the timeout and records any
 * DCSCommunicationException on the message, while send runs the whole exchange inside one sending
 * context opened with try-with-resources. That context holds a receiving connection and session,
 * plus a temporary queue and consumer when a reply is expected, and a second connection, session
 * and producer for sending. The reply path sets a correlation ID and reply-to before sending, and
 * a latch in the listener hands the reply text to the waiting thread. startConnections must run
 * before setReplyTo or sendMessage, because those use the resources it creates.
 */
package com.talvaria.mes.dcs.impl.communication;

import com.talvaria.mes.dcs.ifc.IMessageSelector;
import com.talvaria.mes.dcs.ifc.exception.DCSCommunicationException;
import com.talvaria.mes.dcs.ifc.exception.DCSErrorText;
import com.talvaria.mes.dcs.ifc.exception.DCSJMSNotAvailableException;
import com.talvaria.mes.dcs.ifc.exception.DCSRequestTimeoutException;
import com.talvaria.mes.dcs.ifc.exception.DCSRuntimeException;
import com.talvaria.mes.dcs.impl.exception.DCSIllegalArgumentException;

import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import javax.jms.DeliveryMode;
import javax.jms.Destination;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageConsumer;
import javax.jms.MessageListener;
import javax.jms.MessageProducer;
import javax.jms.Queue;
import javax.jms.Session;
import javax.jms.TemporaryQueue;
import javax.jms.TextMessage;

import org.apache.activemq.ActiveMQConnection;
import org.apache.activemq.ActiveMQConnectionFactory;
import org.apache.activemq.command.ActiveMQTextMessage;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * JMS communication of DCS Connector with AMQ Broker.
 */
public class JMSCommunicationHandler {
    private static final Log LOGGER = LogFactory.getLog(JMSCommunicationHandler.class);

    /**
     * Public error texts: the first two are thrown from the reply wait and the timeout check, the
     * last two from connection creation and producer send.
     */
    public static final DCSErrorText NO_REPLY_IN_TIMOUT_ERROR_MSG = new DCSErrorText("NoReplyWithinTimeout");
    public static final DCSErrorText INVALID_TIMEOUT_VALUE_ERROR_MSG = new DCSErrorText("InvalidTimeoutValue");
    public static final DCSErrorText CREATING_CONNECTION_ERROR_MSG = new DCSErrorText("CreatingConnectionFailed");
    public static final DCSErrorText SENDING_MESSAGE_ERROR_MSG = new DCSErrorText("SendingMessageFailed");

    /**
     * Each private error text marks one JMS step, so a wrapped JMSException shows which call
     * failed.
     */
    private static final DCSErrorText SENDING_MESSAGE_INTERRUPTED_ERROR_MSG = new DCSErrorText("SendingMessageInterrupted");
    private static final DCSErrorText STARTING_CONNECTION_ERROR_MSG = new DCSErrorText("StartingConnectionFailed");
    private static final DCSErrorText CREATING_SESSION_ERROR_MSG = new DCSErrorText("CreatingSessionFailed");
    private static final DCSErrorText CREATING_TEMPORARY_MESSAGE_QUEUE_ERROR_MSG = new DCSErrorText("CreatingTemporaryQueueFailed");
    private static final DCSErrorText CREATING_RECEIVING_MESSAGE_QUEUE_ERROR_MSG = new DCSErrorText("CreatingReceivingQueueFailed");
    private static final DCSErrorText CREATING_SENDING_MESSAGE_QUEUE_ERROR_MSG = new DCSErrorText("CreatingSendingQueueFailed");
    private static final DCSErrorText CREATING_CONSUMER_ERROR_MSG = new DCSErrorText("CreatingConsumerFailed");
    private static final DCSErrorText CREATING_PRODUCER_ERROR_MSG = new DCSErrorText("CreatingProducerFailed");
    private static final DCSErrorText SETTING_MESSAGE_LISTENER_ERROR_MSG = new DCSErrorText("SettingListenerFailed");
    private static final DCSErrorText CLOSING_CONSUMER_ERROR_MSG = new DCSErrorText("ClosingConsumerFailed");
    private static final DCSErrorText CLOSING_CONNECTION_ERROR_MSG = new DCSErrorText("ClosingConnectionFailed");
    private static final DCSErrorText CLOSING_SESSION_ERROR_MSG = new DCSErrorText("ClosingSessionFailed");
    private static final DCSErrorText CLOSING_PRODUCER_ERROR_MSG = new DCSErrorText("ClosingProducerFailed");
    private static final DCSErrorText DELETING_QUEUE_ERROR_MSG = new DCSErrorText("DeletingQueueFailed");
    private static final DCSErrorText SETTING_REPLY_DESTINATION_QUEUE_ERROR_MSG = new DCSErrorText("SettingReplyDestinationFailed");
    private static final DCSErrorText GETTING_TEXT_OF_MESSAGE_ERR_MSG = new DCSErrorText("GettingMessageTextFailed");
    private static final DCSErrorText SETTING_TEXT_OF_MESSAGE_ERR_MSG = new DCSErrorText("SettingMessageTextFailed");
    private static final DCSErrorText SETTING_PROPERTY_OF_MESSAGE_ERR_MSG = new DCSErrorText("SettingPropertyMessageFailed");
    private static final DCSErrorText SETTING_CORRELATION_ID_ERROR_MSG = new DCSErrorText("SettingCorrelationIDMessageFailed");

    /**
     * Sends a JMS message to a JMS consumer.
     *
     * @param brokerUrl URL of the JMS broker
     * @param timeoutInSeconds send timeout in seconds
     * @param timeToLiveInMilliSeconds message's expiration in milliseconds
     * @param message message to send to the JMS consumer
     * @param expectReply <code>true</code>, if a reply is expected from the receiver, <code>false</code> otherwise
     */
    public void sendMessage(final String brokerUrl, final int timeoutInSeconds, final long timeToLiveInMilliSeconds, final DCSMessage message,
                            final boolean expectReply) {
        LOGGER.debug("Sending message: " + message.toString());
        try {
            // Zero or a negative value is rejected before any connection is opened. With 0, the
            // send timeout would be 0 ms and the reply wait would end at once.
            if (timeoutInSeconds <= 0) {
                throw new DCSIllegalArgumentException(INVALID_TIMEOUT_VALUE_ERROR_MSG, timeoutInSeconds);
            }
            send(brokerUrl, timeoutInSeconds, timeToLiveInMilliSeconds, message, expectReply);
        } catch (final DCSCommunicationException e) {
            LOGGER.error("Failed to send message", e);
            message.setCommunicationError(e);
        }
        LOGGER.debug("Sended message: " + message.toString());
    }

    void send(final String brokerUrl, final int timeoutInSeconds, final long timeToLiveInMilliSeconds, final DCSMessage message,
                      final boolean expectReply) throws DCSCommunicationException {
        // try-with-resources closes the context even when the reply wait throws, so the temporary
        // queue and both connections are released on every path.
        try (JMSCommunicationSendingAndReceivingContext context = new JMSCommunicationSendingAndReceivingContext(timeoutInSeconds)) {
            // A null listener makes startConnections skip the temporary queue and consumer, so a
            // one-way send opens no reply resources.
            JMSMessageReplyListener listener = expectReply ? new JMSMessageReplyListener() : null;
            // The reply consumer is registered here, before the message leaves, so a fast reply
            // cannot arrive with no listener in place.
            context.startConnections(brokerUrl, listener);
            Message jmsMessage = prepareJMSMessageBevorSend(toJMSMessage(message));
            if (expectReply) {
                // Uses the temporary queue created in startConnections as reply-to. One-way
                // messages get neither a correlation ID nor a reply-to.
                addReplyHandling(context, jmsMessage);
            }
            // The message's channel queue ID is used as the name of the destination queue.
            context.sendMessage(message.getMessageChannelQueueID(), jmsMessage, timeToLiveInMilliSeconds);
            if (expectReply) {
                // The reply wait uses the configured timeoutInSeconds.
                waitForReply(message, listener, timeoutInSeconds);
            }
        }
    }

    /**
     * Order is independent here: the correlation ID is random and the reply-to is the temporary
     * queue that only this context's consumer reads.
     */
    private void addReplyHandling(JMSCommunicationSendingAndReceivingContext context, Message message) {
        setCorrelationID(message);
        context.setReplyTo(message);
    }

    /**
     * Sets a random correlation ID to the JMS message.
     *
     * @param message -
     */
    public void setCorrelationID(final Message message) {
        // A fresh UUID per call, so two sends never share an ID unless a caller reuses the
        // message.
        final String correlationId = UUID.randomUUID().toString();
        if (LOGGER.isInfoEnabled()) {
            LOGGER.info("The reply will have the correlation id: " + correlationId);
        }
        try {
            message.setJMSCorrelationID(correlationId);
        } catch (final JMSException e) {
            throw new DCSRuntimeException(e, SETTING_CORRELATION_ID_ERROR_MSG);
        }
    }

    private void waitForReply(final DCSMessage message, final JMSMessageReplyListener listener,
                              final long timeoutSeconds) throws DCSCommunicationException {
        // Blocks until onMessage delivers the text or the timeout expires, and throws on timeout,
        // so reply is only used after a delivery.
        String reply = listener.waitAndGetReply(timeoutSeconds, message);
        if (LOGGER.isDebugEnabled()) {
            // Logs at most 80 characters: a 200-character reply logs its first 80 plus "...", a
            // 10-character reply logs whole.
            int min = Math.min(reply.length(), 80);
            LOGGER.debug("Received result: " + reply.substring(0, min) + "...");
        }
        message.setObjectReceived(reply);
    }

    /**
     * Can be overwritten in order to modify the current JMS message before sending it.
     *
     * @param message the JMS message to send
     * @return the message to send
     */
    protected Message prepareJMSMessageBevorSend(final Message message) {
        // The default returns the message unchanged. Subclasses may change or replace it, and the
        // returned object is what gets sent.
        return message;
    }

    private static Message toJMSMessage(final DCSMessage message) {
        // Every outgoing message is a text message whose body is the toString of the object to
        // send.
        ActiveMQTextMessage textMessage = new ActiveMQTextMessage();
        setPropertyContext(message, textMessage);
        setJMSMessageContent(textMessage, message.getObjectToSend().toString());
        return textMessage;
    }

    private static void setPropertyContext(DCSMessage message, TextMessage textMessage) {
        String propertyContextValue = message.getPropertyContextValue();
        // Null, empty or whitespace-only context values leave the property unset.
        if (StringUtils.isNotBlank(propertyContextValue)) {
            try {
                textMessage.setStringProperty("MessageContextPropertyKey", propertyContextValue);
            } catch (JMSException e) {
                throw new DCSRuntimeException(e, SETTING_PROPERTY_OF_MESSAGE_ERR_MSG);
            }
        }
    }

    /**
     * Sets the payload of a given JMS message.
     *
     * @param message -
     * @param text -
     */
    public static void setJMSMessageContent(final TextMessage message, final String text) {
        try {
            message.setText(text);
        } catch (final JMSException e) {
            throw new DCSRuntimeException(e, SETTING_TEXT_OF_MESSAGE_ERR_MSG);
        }
    }

    /**
     * Gets the payload of a given JMS message.
     *
     * @param message -
     * @return -
     */
    public static String getJMSMessageContent(final TextMessage message) {
        try {
            return message.getText();
        } catch (final JMSException e) {
            throw new DCSRuntimeException(e, GETTING_TEXT_OF_MESSAGE_ERR_MSG);
        }
    }

    /**
     * Owns the receiving connection, session, and optional queue and consumer. Subclasses choose
     * the queue (temporary or named) and the selector. startConnections fills the fields, and
     * close releases them in reverse order.
     */
    abstract static class AbstractJMSCommunicationReceivingContext implements AutoCloseable {
        private ActiveMQConnection receivingConnection;

        private Session receivingSession;

        private Queue receivingQueue;

        private MessageConsumer receivingConsumer;

        private ActiveMQConnectionFactory createConnectionFactory(String brokerUrl) {
            LOGGER.debug("Creating connection factory for URL: " + brokerUrl);
            // The broker is always contacted with ActiveMQ's default user and password.
            return new ActiveMQConnectionFactory(ActiveMQConnection.DEFAULT_USER, ActiveMQConnection.DEFAULT_PASSWORD, brokerUrl);
        }

        private ActiveMQConnection createConnection(ActiveMQConnectionFactory factory) throws DCSCommunicationException {
            LOGGER.debug("Creating connection");
            ActiveMQConnection connection;
            try {
                // The cast relies on ActiveMQConnectionFactory returning ActiveMQConnection. A
                // failure here is reported with the broker URL as "JMS not available".
                connection = (ActiveMQConnection) factory.createConnection();
            } catch (JMSException e) {
                throw new DCSJMSNotAvailableException(CREATING_CONNECTION_ERROR_MSG, e, factory.getBrokerURL());
            }
            try {
                // JMS delivers nothing to consumers until the connection is started, so without
                // this the listener would never fire.
                connection.start();
            } catch (JMSException e) {
                throw new DCSRuntimeException(e, STARTING_CONNECTION_ERROR_MSG);
            }
            return connection;
        }

        private Session createSession(ActiveMQConnection connection) {
            LOGGER.debug("Creating session for message connection: " + connection.toString());
            try {
                // Non-transacted, auto-acknowledge session: each message is acknowledged once the
                // listener returns normally.
                return connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
            } catch (JMSException e) {
                throw new DCSRuntimeException(e, CREATING_SESSION_ERROR_MSG);
            }
        }

        abstract Queue createReceivingQueue();

        private TemporaryQueue createTemporaryReceivingQueue() {
            LOGGER.debug("Creating temporary receiving message queue");
            try {
                // Needs receivingSession, so it only works after createSession in
                // startConnections.
                return receivingSession.createTemporaryQueue();
            } catch (JMSException e) {
                throw new DCSRuntimeException(e, CREATING_TEMPORARY_MESSAGE_QUEUE_ERROR_MSG);
            }
        }

        Queue createReceivingQueue(String channel) {
            LOGGER.debug("Creating receiving message queue for channel: " + channel);
            try {
                return receivingSession.createQueue(channel);
            } catch (JMSException e) {
                throw new DCSRuntimeException(e, CREATING_RECEIVING_MESSAGE_QUEUE_ERROR_MSG);
            }
        }

        private MessageConsumer createConsumer(Queue queue, MessageListener listener) {
            LOGGER.debug("Creating message consumer for message queue: " + queue.toString());
            MessageConsumer consumer;
            try {
                IMessageSelector messageSelector = getMessageSelector();
                // A null selector and a blank selector string both mean an unfiltered consumer.
                if (messageSelector == null || StringUtils.isBlank(messageSelector.getMessageSelectorString())) {
                    consumer = receivingSession.createConsumer(queue);
                } else {
                    consumer = receivingSession.createConsumer(queue, messageSelector.getMessageSelectorString());
                }
            } catch (JMSException e) {
                throw new DCSRuntimeException(e, CREATING_CONSUMER_ERROR_MSG);
            }
            try {
                // Messages are pushed to the listener asynchronously on the session's delivery
                // thread, not pulled by the caller.
                consumer.setMessageListener(listener);
            } catch (JMSException e) {
                throw new DCSRuntimeException(e, SETTING_MESSAGE_LISTENER_ERROR_MSG);
            }
            return consumer;
        }

        protected abstract IMessageSelector getMessageSelector();

        private MessageProducer createProducer(Session session) {
            LOGGER.debug("Creating message producer for session: " + session.toString());
            try {
                // A null destination gives an unidentified producer. Each send names its own
                // destination, so one producer can serve any queue or reply-to.
                return session.createProducer(null);
            } catch (JMSException e) {
                throw new DCSRuntimeException(e, CREATING_PRODUCER_ERROR_MSG);
            }
        }

        /**
         * The producer shares the receiving session, so replies go out on the same connection that
         * received the request.
         */
        MessageProducer createReplyingProducer() {
            LOGGER.debug("Creating replying message producer");
            return createProducer(receivingSession);
        }

        void startConnections(String brokerUrl, MessageListener listener) throws DCSCommunicationException {
            // Builds a factory with defaults only. The sending context overrides this to set a
            // send timeout first.
            startConnections(createConnectionFactory(brokerUrl), listener);
        }

        private void startConnections(ActiveMQConnectionFactory factory,
                              MessageListener listener) throws DCSCommunicationException {
            // Connection, then session, then queue and consumer. The queue and consumer are
            // created only when a listener is given.
            receivingConnection = createConnection(factory);
            receivingSession = createSession(receivingConnection);
            if (listener != null) {
                receivingQueue = createReceivingQueue();
                receivingConsumer = createConsumer(receivingQueue, listener);
            }
        }

        /**
         * Registers a queue where the receiver of the message should send a reply to.
         *
         * @param message -
         */
        void setReplyTo(final Message message) {
            try {
                // If startConnections ran without a listener, receivingQueue is null and the
                // reply-to is cleared.
                message.setJMSReplyTo(receivingQueue);
            } catch (final JMSException e) {
                throw new DCSRuntimeException(e, SETTING_REPLY_DESTINATION_QUEUE_ERROR_MSG);
            }
        }

        /**
         * Sends a synchronous message with possibly timeout.
         *
         * @param producer -
         * @param destination -
         * @param msg -
         * @param timeToLive message's expiration in milliseconds
         */
        void sendMessage(final MessageProducer producer, final Destination destination, final Message msg, long timeToLive) {
            LOGGER.debug("Sending JMS message from " + producer + " to " + destination);
            try {
                // Persistent delivery at default priority. Under JMS a timeToLive of 0 means the
                // message never expires.
                producer.send(destination, msg, DeliveryMode.PERSISTENT, Message.DEFAULT_PRIORITY, timeToLive);
            } catch (final JMSException e) {
                throw new DCSRuntimeException(e, SENDING_MESSAGE_ERROR_MSG);
            }
        }

        private void closeConsumer(final MessageConsumer consumer) {
            try {
                consumer.close();
            } catch (final JMSException e) {
                throw new DCSRuntimeException(e, CLOSING_CONSUMER_ERROR_MSG);
            }
        }

        private void closeQueue(final Queue queue) {
            // Only temporary queues are deleted. Named queues belong to the broker and are left in
            // place.
            if (queue instanceof TemporaryQueue) {
                TemporaryQueue tempQueue = (TemporaryQueue) queue;
                try {
                    tempQueue.delete();
                } catch (final JMSException e) {
                    throw new DCSRuntimeException(e, DELETING_QUEUE_ERROR_MSG);
                }
            }
        }

        void closeProducer(final MessageProducer sender) {
            try {
                sender.close();
            } catch (final JMSException e) {
                throw new DCSRuntimeException(e, CLOSING_PRODUCER_ERROR_MSG);
            }
        }

        private void closeSession(final Session session) {
            try {
                session.close();
            } catch (final JMSException e) {
                throw new DCSRuntimeException(e, CLOSING_SESSION_ERROR_MSG);
            }
        }

        private void closeConnection(final ActiveMQConnection connection) {
            try {
                connection.cleanup();
                connection.close();
            } catch (final JMSException e) {
                throw new DCSRuntimeException(e, CLOSING_CONNECTION_ERROR_MSG);
            }
        }

        /**
         * Closes the receiving connection to the consumer.
         */
        @Override
        public void close() {
            LOGGER.debug("Closing receiving message connection");
            // The consumer is closed before the queue because JMS refuses to delete a temporary
            // queue that still has receivers. Each field is nulled, so a second close does
            // nothing.
            if (receivingConsumer != null) {
                closeConsumer(receivingConsumer);
                receivingConsumer = null;
            }
            if (receivingQueue != null) {
                closeQueue(receivingQueue);
                receivingQueue = null;
            }
            if (receivingSession != null) {
                closeSession(receivingSession);
                receivingSession = null;
            }
            if (receivingConnection != null) {
                closeConnection(receivingConnection);
                receivingConnection = null;
            }
        }
    }

    /**
     * Sending context used by send: a temporary reply queue, no selector, and a separate sending
     * connection whose sends respect the timeout.
     */
    private static class JMSCommunicationSendingAndReceivingContext extends AbstractJMSCommunicationReceivingContext {
        private final int timeoutInMillis;

        private ActiveMQConnection sendingConnection;

        private Session sendingSession;

        private MessageProducer sendingProducer;

        private JMSCommunicationSendingAndReceivingContext(int timeoutInSeconds) {
            // Seconds to milliseconds, e.g. 30 becomes 30000.
            this.timeoutInMillis = timeoutInSeconds * 1000;
        }

        @Override
        void startConnections(String brokerUrl, MessageListener listener) throws DCSCommunicationException {
            ActiveMQConnectionFactory factory = super.createConnectionFactory(brokerUrl);
            // Set before super.startConnections so the receiving and sending connections, both
            // built from this factory, get the same send timeout.
            factory.setSendTimeout(timeoutInMillis);
            super.startConnections(factory, listener);
            // The sending connection, session and producer are created after the receiving side,
            // so the reply consumer exists first.
            sendingConnection = super.createConnection(factory);
            sendingSession = super.createSession(sendingConnection);
            sendingProducer = super.createProducer(sendingSession);
        }

        @Override
        protected IMessageSelector getMessageSelector() {
            return null;
        }

        @Override
        Queue createReceivingQueue() {
            return super.createTemporaryReceivingQueue();
        }

        /**
         * A queue object is created per call from the channel name, so one context can send to any
         * channel.
         */
        private void sendMessage(String channel, Message message, long timeToLive) {
            LOGGER.debug("Creating sending message queue for channel " + channel);
            Queue queue;
            try {
                queue = sendingSession.createQueue(channel);
            } catch (JMSException e) {
                throw new DCSRuntimeException(e, CREATING_SENDING_MESSAGE_QUEUE_ERROR_MSG);
            }
            super.sendMessage(sendingProducer, queue, message, timeToLive);
        }

        @Override
        public void close() {
            LOGGER.debug("Closing sending message connection");
            // Sending resources close first, then super.close releases the consumer, temporary
            // queue, session and receiving connection.
            if (sendingProducer != null) {
                super.closeProducer(sendingProducer);
                sendingProducer = null;
            }
            if (sendingSession != null) {
                super.closeSession(sendingSession);
                sendingSession = null;
            }
            if (sendingConnection != null) {
                super.closeConnection(sendingConnection);
                sendingConnection = null;
            }
            super.close();
        }
    }

    /**
     * Single-use listener: the latch opens once, so only the first text reply reaches the waiter.
     */
    private static class JMSMessageReplyListener implements MessageListener {
        private final CountDownLatch receivedMessageLatch = new CountDownLatch(1);

        private String replyMessage;

        @Override
        public void onMessage(final Message message) {
            // A non-text reply throws on the delivery thread and never releases the latch, so the
            // waiter ends with a timeout.
            if (!(message instanceof TextMessage)) {
                throw new IllegalArgumentException(
                        "Reply message must be a TextMessage. The root cause might be that e.g in Mule you have forgotten " +
                                "to use the 'Object to String' building block to convert your reply to a TextMessage.");
            }
            // The field is written before countDown, and countDown/await guarantees the waiting
            // thread sees the written text.
            replyMessage = getJMSMessageContent((TextMessage) message);
            receivedMessageLatch.countDown();
        }

        private String waitAndGetReply(final long timeoutSeconds, final DCSMessage message) throws DCSCommunicationException {
            try {
                // await returns false when the time runs out, which becomes a request timeout
                // carrying the queue and receiver names.
                if (!receivedMessageLatch.await(timeoutSeconds, TimeUnit.SECONDS)) {
                    throw new DCSRequestTimeoutException(NO_REPLY_IN_TIMOUT_ERROR_MSG, new TimeoutException(), timeoutSeconds,
                            message.getMessageChannelQueueID(), message.getReceiverName());
                }
            } catch (final InterruptedException e) {
                // Restores the interrupt flag that await cleared, so callers further up can still
                // see the interruption.
                Thread.currentThread().interrupt();
                throw new DCSRuntimeException(e, SENDING_MESSAGE_INTERRUPTED_ERROR_MSG);
            }
            return this.replyMessage;
        }
    }
}
