/*
 * Base listener for synchronize-event messages: it filters each incoming message, runs the
 * subclass's handling either directly or on the Swing event thread, and answers point-to-point
 * requests. onMessage checks isMessageRelevant, then hands the message to
 * sandboxedOnReceivedMessage. That method calls onReceivedMessage and, for synchronous queue
 * requests, sends the reply. Any RuntimeException from the handling is caught, logged with its
 * stack trace and turned into an error reply, so a waiting sender still gets an answer. Subclasses
 * supply only the relevance test and the handling.
 */
package com.talvaria.mes.services.s88.ifc.messaging.event;

import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.commons.messaging.ifc.MessageChannelType;
import com.talvaria.mes.commons.messaging.ifc.PharmaSuiteMessageListener;

import java.io.PrintWriter;
import java.io.StringWriter;

import javax.jms.JMSException;
import javax.swing.SwingUtilities;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Basic callback for asynchronous event-handling. Runs functionality either in business-thread or in gui-thread.
 */
public abstract class AbstractBasicSynchronizeEventMessageListener extends PharmaSuiteMessageListener<ISynchronizeEventMessage> {
	private static final Log LOGGER = LogFactory.getLog(AbstractBasicSynchronizeEventMessageListener.class);

	/**
	 * Specifies if {@link #onReceivedMessage(ISynchronizeEventMessage)} shall be treated as
	 * Swing-Invoke-Later. If 'true' the {@link #onReceivedMessage(ISynchronizeEventMessage)} will be invoked via SwingUtilities.
	 */
	private final boolean usedInUIContext;

	/**
	 * @param usedInUIContext Specifies if {@link #onReceivedMessage(ISynchronizeEventMessage)} shall be treated as
	 *            Swing-Invoke-Later. If 'true' the {@link #onReceivedMessage(ISynchronizeEventMessage)} will be
	 *            invoked via SwingUtilities.
	 */
	public AbstractBasicSynchronizeEventMessageListener(final ISynchronizeEventMessage messageTemplate,
			final boolean usedInUIContext) {
		super(messageTemplate);
		// Fixed for the listener's lifetime, so every message it handles takes the same thread
		// path.
		this.usedInUIContext = usedInUIContext;
	}

	/**
	 * Called on message arrival. Relevant messages are passed on to
	 * {@link #onReceivedMessage(ISynchronizeEventMessage)}.
	 */
	@Override
	public final void onMessage(final ISynchronizeEventMessage message) {
		// onMessage is final, so subclasses cannot bypass the relevance check, the thread handoff
		// or the reply logic.
		logDebugAboutMessage("Message received ", message);
		if (isMessageRelevant(message)) {
			if (usedInUIContext) {
				// The message is queued for the Swing event thread and onMessage returns before it
				// is handled, so any reply is also sent later from that thread.
				SwingUtilities.invokeLater(() -> {
					sandboxedOnReceivedMessage(message);
				});
			} else {
				sandboxedOnReceivedMessage(message);
			}
		} else {
			logDebugAboutMessage("Message is not relevant ", message);
		}
	}

	protected void logDebugAboutMessage(final String string, final ISynchronizeEventMessage message) {
		// The text is built only when debug logging is on, so the message getters are not called
		// otherwise.
		if (LOGGER.isDebugEnabled()) {
			StringBuilder logMsg = new StringBuilder();
			logMsg.append(string);
			logMsg.append(message.getMessageType().getMessageType());
			logMsg.append(" identifier=");
			logMsg.append(message.getIdentifier());
			logMsg.append(" rtProcedure=");
			logMsg.append(message.getRtProcedureKey());
			logMsg.append(" rtUnitProcedure=");
			logMsg.append(message.getRtUnitProcedureKey());
			LOGGER.debug(logMsg.toString());
		}
	}

	/**
	 * @param message
	 * @return true if the received {@link ISynchronizeEventMessage} is relevant for this listener instance.
	 */
	protected abstract boolean isMessageRelevant(ISynchronizeEventMessage message);

	/**
	 * To guaranty that a JMS-message arrives if a reply is expected, no Exceptions shall be thrown.
	 */
	private void sandboxedOnReceivedMessage(ISynchronizeEventMessage message) {
		// Catches only RuntimeException; errors and checked exceptions are not caught here.
		try {
			onReceivedMessage(message);
			// The reply is sent here only after onReceivedMessage returned normally; on failure
			// errorHandling sends it instead.
			if (shallSendReply(message)) {
				sendTheReply(message);
			}
		} catch (RuntimeException e) {
			errorHandling(message, e);
		}
	}

	private boolean shallSendReply(ISynchronizeEventMessage message) {
		// A reply is expected only for point-to-point queue messages not sent for asynchronous
		// use; broadcasts and asynchronous events never get one.
		return (MessageChannelType.QUEUE4POINT2POINT.equals(message.getMessageType().getMessageChannelType()) && !message
				.isAsynchronousUsage());
	}

	private void errorHandling(ISynchronizeEventMessage message, RuntimeException e) {
		// The error text joins the exception message, the received JMS message and the full stack
		// trace, and the same text is both logged and sent as the reply.
		String strError = "An exception occured on processing request. " + e.getLocalizedMessage() + " "
				+ message.getReceivedJMSMessage() + StringConstants.LINE_BREAK + getStackTrace(e);
		LOGGER.error(strError);
		// shallSendReply already excludes asynchronous messages, so the asynchronous branch of
		// setErrorReply is never reached from here.
		if (shallSendReply(message)) {
			setErrorReply(message, strError);
			sendTheReply(message);
		}
	}

	private static String getStackTrace(final Throwable aThrowable) {
		final StringWriter writer = new StringWriter();
		// Closing the PrintWriter flushes the trace into the StringWriter before it is read.
		try (final PrintWriter printWriter = new PrintWriter(writer)) {
			aThrowable.printStackTrace(printWriter);
		}
		return writer.toString();
	}

	private void sendTheReply(ISynchronizeEventMessage message) {
		try {
			// A JMSException while sending is logged and not rethrown, so the listener keeps
			// running.
			sendReply(message);
		} catch (JMSException e) {
			LOGGER.error("Problem sending reply message. " + message, e);
		}
		// Checked after every attempt, including one whose send threw.
		if (!message.isReplySuccessful()) {
			LOGGER.error("Reply was not successful. " + message.getReplyErrorMessage());
		}
	}

	/**
	 * Implement functionality to process the received message. It will be invoked on arrival of message.
	 * 
	 * @param message
	 */
	protected abstract void onReceivedMessage(ISynchronizeEventMessage message);

	/**
	 * Set an error-message that will be send back, if a reply shall be send.
	 * 
	 * @param message
	 * @param repliedErrorText
	 */
	protected void setErrorReply(ISynchronizeEventMessage message, final String repliedErrorText) {
		// Subclasses may also call this; asynchronous messages have no reply, so for them the text
		// is only logged.
		if (message.isAsynchronousUsage()) {
			LOGGER.warn("No reply supported for asynchronous mode. Error not send: " + repliedErrorText);
		} else {
			message.setReplyErrorMessage(repliedErrorText);
		}
	}

}
