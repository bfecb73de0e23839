package com.talvaria.mes.commons.messaging.ifc;

import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.commons.base.ifc.utility.TimeMeasurementUtility;
import com.talvaria.mes.commons.messaging.ifc.serverheartbeat.ServerHeartbeatMessage;
import com.talvaria.mes.commons.messaging.ifc.serverheartbeat.ServerPingMessage;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageConsumer;
import javax.jms.MessageListener;
import javax.jms.Session;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class is the abstract base class for all listeners of JMS messages to MES.
 * <p>
 * It receives a JMS message
 * and decodes it to a MES PharmaSuite message object before it invokes the
 * abstract method <code>onMessage()</code> to be implemented by subclasses.
 *
 * @param <MT> Type of message this listener listens to
 * @see PharmaSuiteMessageListenerForReuse
 */
public abstract class PharmaSuiteMessageListener<MT extends IPharmaSuiteMessage> implements MessageListener {

	private static final Log LOGGER = LogFactory.getLog(PharmaSuiteMessageListener.class);
	private static final Log PERF_LOGGER = LogFactory.getLog("PharmaSuiteMessageListener_Performance");

	private final MT messageBean;
	private MessageConsumer consumerListeningTo;
	
	/**
	 * Per thread, so the raw JMS message is tied to the thread running onMessage and sendReply
	 * finds the message that thread is handling.
	 */
	private final ThreadLocal<Message> receivedJmsMessage = new ThreadLocal<>();

    private Session session;
    private String messageSelector;
	
    /**
     * Constructor
     *
     * @param messageTemplate The message type listened to
     */
    public PharmaSuiteMessageListener(final MT messageTemplate) {
        messageBean = messageTemplate;
    }

	/**
	 * Get the {@link IPharmaSuiteMessage} to be listened to.
	 *
	 * @return the message
	 */
    protected MT getPharmaSuiteMessage() {
        return messageBean;
    }

	/**
	 * get the {@link MessageConsumer}
	 *
	 * @return the message consumer
	 */
    protected MessageConsumer getMessageConsumer() {
        return consumerListeningTo;
    }

	/**
	 * Set the {@link MessageConsumer}
	 *
	 * @param messageConsumer a message consumer
	 */
    protected void setMessageConsumer(final MessageConsumer messageConsumer) {
        consumerListeningTo = messageConsumer;
    }

	/**
	 * Final implementation of the  {@link MessageListener#onMessage(Message)} method. Will transform the JMS
	 * message to Message, serialize it and send to {@link #onMessage(IPharmaSuiteMessage)}
	 *
	 * @param jmsMessage The JMS message
	 * @implNote Implementations may not overwrite this method! Whatever processing you want to do should be done in
	 * onMessage().
     */
	@Override
	public final void onMessage(final Message jmsMessage) {
        // Set before decoding so that sendReply also works from onProcessingMessageException,
        // which runs inside the catch block before the finally clears it.
        receivedJmsMessage.set(jmsMessage);
        
        IPharmaSuiteMessage message = null;
        try {
            message = messageBean.fromJMSMessage(jmsMessage);
            // JMS info already filled in by the decoder is kept; it is only set from the raw
            // message when absent.
            if (message.getJMSMessageInfo() == null) {
                message.setJMSMessageInfo(jmsMessage);
            }
        
            
            if (LOGGER.isInfoEnabled()) {
                logInfosAboutMessage("Received " + message + StringConstants.LINE_BREAK
                        + "\tJMS message was: " + jmsMessage + StringConstants.LINE_BREAK
                        + "\tListener: " + this, 
                        (MT) message);
            }
            // The timer starts after decoding and logging, so it measures only the subclass's
            // onMessage. If that throws, no response time is recorded.
            TimeMeasurementUtility utility = new TimeMeasurementUtility();    
            onMessage((MT) message);
            String messageType = message.getMessageType().getMessageType();

            long deltaMs = (long) utility.deltaAsMilliSeconds();
			MessageTypeTimeContainer.addResponseTime(messageType, deltaMs);

			if (PERF_LOGGER.isDebugEnabled()) {
				// Ping and heartbeat messages are left out of the performance log, but their times
				// are still added to MessageTypeTimeContainer.
				if (!StringUtils.equals(messageType, MessageType.SERVER_PING_REQUEST.name()) &&
						!StringUtils.equals(messageType, MessageType.SERVER_HEARTBEAT_BROADCAST.name())) {

					PERF_LOGGER.debug("Message of type " + messageType + " was processed in "
							+ utility.deltaAsMilliSecondsString());
				}

			}


        } catch (RuntimeException e) {
            // message is still null if fromJMSMessage threw, so the hook gets null then. Only
            // RuntimeException is caught; checked exceptions cannot occur here and Errors
            // propagate.
            handleRuntimeException(e, jmsMessage, (MT) message);
        } finally {
            // Always cleared, so a reused delivery thread never carries a stale message into a
            // later sendReply outside onMessage.
            receivedJmsMessage.remove();
        }
		
	}

	private void handleRuntimeException(RuntimeException catchedException, Message jmsMessage, MT psMessage) {
        LOGGER.error("Processing of JMS message fails: " + jmsMessage + "\n" 
                + "  PharmaSuite message: " + psMessage + "\n"
                + "  Catched Exception: ",
                catchedException);
        // Exceptions from the hook are logged and swallowed so nothing escapes to the JMS
        // provider's delivery thread.
        try {
            onProcessingMessageException(jmsMessage, psMessage);
        } catch (RuntimeException e) {
            LOGGER.error("Sending of reply fails ", e);
        } 
	}

	/**
     * This overridable method will be called if an exception occurs while processing a received message.
     * 
     * @param jmsMessage The received JMS message
     * @param psMessage The decoded message, or null if decoding failed
     */
    protected void onProcessingMessageException(Message jmsMessage, MT psMessage) {
        // Do nothing by default      
    }

    private void logInfosAboutMessage(final String logText, final MT psMessage) {
        // Periodic ping and heartbeat traffic is logged at debug so it does not flood the info
        // log.
        if (psMessage instanceof ServerHeartbeatMessage || psMessage instanceof ServerPingMessage) {
            LOGGER.debug(logText);
        } else {
            LOGGER.info(logText);
        }
    }

	/**
	 * Send a message as a reply to the message receive by this listener.
	 *
	 * @param replyMessage The message to reply to this listener's message
	 * @throws JMSException if sending the reply fails
     */
    protected final void sendReply(final IPharmaSuiteMessage replyMessage) throws JMSException {
        // Outside onMessage the thread-local is empty, and there is no request to reply to.
        if (receivedJmsMessage.get() == null) {
            throw new IllegalStateException("The sendReply method must only be used during onMessage.");
        }
		
        MessagingActivity.getInstance().sendAsReply(replyMessage, receivedJmsMessage.get());
    }

	/**
	 * Method to be implemented by subclasses for usage of the message.
     *
     * @param message The message
	 * @throws RuntimeException Will be caught and logged.
	 */
    public abstract void onMessage(MT message);

	/**
	 * Start receiving the message. The message will be received via the {@link #onMessage(IPharmaSuiteMessage)} method
	 * as long as it is not stopped asynchronously via {@link #stopReceiving()}
	 *
	 * @throws JMSException thrown from method implementations
     */
	public void startReceiving() throws JMSException {
        MessagingActivity.getInstance().startReceiving(this);
    }

	/**
	 * Check if receiving has been started. This method is mainly used in context aware messaging.
	 *
	 * @return true if receiving is started, else false
	 */
	public boolean isReceivingStarted() {
		return MessagingActivity.isReceivingStarted(this);
	}

	/**
	 * Stop receiving the message.
	 *
	 * @throws JMSException thrown from method implementations
	 */
	public void stopReceiving() throws JMSException {
        // Unregisters before closing the session. The field is nulled so a second call does not
        // close the session again.
        MessagingActivity.stopReceiving(this);
        if (session != null){
            session.close();
            session = null;
        }
    }   
    
    public Session getMessageSession() {
         return session;
    }
    
    public void setMessageSession(Session msgListenerSession) {
       this.session = msgListenerSession; 
    }
    
    public String getMessageSelector() {
        return messageSelector;
    }
    
    public void setMessageSelector(String selector) {
        messageSelector = selector; 
    }

    /**
     * Configure the propper message selector if necessary,
     * e.g. the cluster related queues need to be filtered
     * by node appropriate
     * 
     * @param config the config to determine active load balancing configuration
     */
    public void configureMessageSelector(LoadBalancingConfiguration config) {
        // The selector is set only for order-related templates when more than one node is
        // configured; otherwise the current selector is left unchanged.
        if (config.getNumberOfNodes() > 1 && messageBean instanceof IOrderRelatedMessage) {
            setMessageSelector(config.getSelectorForOrderRelatedMessages());
        }
    }
}
