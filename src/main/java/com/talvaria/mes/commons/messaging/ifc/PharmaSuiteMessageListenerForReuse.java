package com.talvaria.mes.commons.messaging.ifc;

import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.jms.JMSException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * A listener for messages from MES that can be used from different and unknown threads without starting/stopping the listener to
 * register/unregister properly.
 * <p>
 * This class is more exposed than it should be and thread management/synchronization might be critical in concurrent situations.
 * <p>
 * Usage: Extend this class instead of {@link PharmaSuiteMessageListener}.<br>
 * <br>
 * This listener will only start listening once it can ensure that it is not already listening to the message type.
 * Note: Start listening when you first need the message and stop listening when you are done.
 *
 * @param <MT> Type of message this listener listens to
 * @see PharmaSuiteMessageListener
 */
public abstract class PharmaSuiteMessageListenerForReuse<MT extends IPharmaSuiteMessage> extends PharmaSuiteMessageListener<MT> {

	private static final Log LOGGER = LogFactory.getLog(PharmaSuiteMessageListenerForReuse.class);

	/**
	 * Stores the relationship between message types and forwarders.
	 */
	private static final Set<MultiListenerMessageForwarder> REGISTERED_MESSAGE_TYPE_FORWARDERS = new HashSet<>();

	/**
	 * Constructor
     *
     * @param messageTemplate The message type listened to
     */
    public PharmaSuiteMessageListenerForReuse(final MT messageTemplate) {
        super(messageTemplate);
    }

	/**
	 * Start receiving the message. The message will be received via the {@link
     * PharmaSuiteMessageListener#onMessage(IPharmaSuiteMessage)} method
     * as long as it is not stopped asynchronously via {@link #stopReceiving()}
     */
	@Override
	public final void startReceiving() throws JMSException {
        // Lookup and registration run together under the class lock. register throws
        // MESRuntimeException if this listener is already registered.
        synchronized (PharmaSuiteMessageListenerForReuse.class) {
            getOrCreateMessageForwarder(getPharmaSuiteMessage()).register(this);
        }

        if (LOGGER.isInfoEnabled()) {
            LOGGER.info("Started listener (" + this + ") for " + getPharmaSuiteMessage());
        }
    }

	/**
	 * Stop receiving the message. Make sure that this method is only called after startReceiving()
	 * <p>
	 * This method may only be called once for each listener. Use the {@link PharmaSuiteMessageListener} directly if you need this.
	 */
	@Override
	public final void stopReceiving() throws JMSException {
		// Without a prior startReceiving, unregister throws MESRuntimeException.
		synchronized (PharmaSuiteMessageListenerForReuse.class) {
		final MultiListenerMessageForwarder orCreateMessageForwarder = getOrCreateMessageForwarder(getPharmaSuiteMessage());
		// The forwarder leaves the set only when it stopped receiving, which means this was its
		// last listener.
		if (orCreateMessageForwarder.unregister(this)) {
			removeMessageForwarder(orCreateMessageForwarder);
		}
		}

		if (LOGGER.isInfoEnabled()) {
			LOGGER.info("Stopped listener (" + this + ") for " + getPharmaSuiteMessage());
		}
	}

	/**
	 * Get existing MessageForwarder or if one does not yet exist, create it.
	 * <p>
	 * This method is synchronized as all Forwarders of one or all message types have to be stopped/unregistered
	 * consecutively and new forwarders can not promptly start registering.
	 *
	 * @param templateMessage The message type of the underlying listener
	 * @return Existing MessageForwarder or a new one if there was none
	 */
	private static synchronized MultiListenerMessageForwarder getOrCreateMessageForwarder(final IPharmaSuiteMessage templateMessage) {
		// Linear scan matching by template content, not by equals. Listeners have distinct
		// template instances, and the forwarder class defines no equals of its own.
		for (final MultiListenerMessageForwarder forwarder : REGISTERED_MESSAGE_TYPE_FORWARDERS) {
			if (forwarder.matchesMessageType(templateMessage)) {
				return forwarder;
			}
		}

		final MultiListenerMessageForwarder forwarder = new MultiListenerMessageForwarder(templateMessage);

		REGISTERED_MESSAGE_TYPE_FORWARDERS.add(forwarder);

		return forwarder;
	}

	/**
	 * Remove a message forwarder from the list of registered forwarders
	 *
	 * @param messageForwarder The message forwarder
	 */
	private static synchronized void removeMessageForwarder(final MultiListenerMessageForwarder messageForwarder) {
		REGISTERED_MESSAGE_TYPE_FORWARDERS.remove(messageForwarder);
	}


	/**
	 * Message listener that forwards to all listeners of this type
	 */
	private static class MultiListenerMessageForwarder<MT extends IPharmaSuiteMessage>
			extends PharmaSuiteMessageListener<MT> {

		/**
		 * List of concurrently accessed listeners
		 */
		private final Set<PharmaSuiteMessageListenerForReuse<MT>> registeredListeners = ConcurrentHashMap.newKeySet();

		/**
		 * Constructor.
		 *
		 * @param messageTemplate The message type to be received by this {@link MultiListenerMessageForwarder}
		 */
		private MultiListenerMessageForwarder(final MT messageTemplate) {
			super(messageTemplate);
		}

		/**
		 * Receives and forwards to all {@link PharmaSuiteMessageListener}s
		 *
		 * @param message The message to forward
		 */
		@Override
		public void onMessage(final MT message) {
			// A RuntimeException from one listener ends the loop. The remaining listeners miss
			// this message, and the forwarder's base class logs the exception.
			for (final PharmaSuiteMessageListenerForReuse listener : registeredListeners) {
				if (LOGGER.isInfoEnabled()) {
					LOGGER.info("Received " + message + " forwarded to " + registeredListeners.size() + " listener(s) " + listener);
				}

				listener.onMessage(message);
			}
		}

		/**
		 * Register the calling listener. This method is synchronized as all
		 * {@link com.talvaria.mes.commons.messaging.ifc.PharmaSuiteMessageListenerForReuse}s may try to start receiving asynchronously
		 * at any time.
		 *
		 * @param listener The listener to be registered with this {@link MultiListenerMessageForwarder}
		 * @return true if receiving was started because this is the first listener
		 * @throws MESRuntimeException if the listener is already registered
		 * */
		private synchronized boolean register(final PharmaSuiteMessageListenerForReuse<MT> listener) throws JMSException {
			if (registeredListeners.contains(listener)) {
				throw new MESRuntimeException("Must not register the same message listener twice. " + listener);
			}

			// Only the first listener starts the shared JMS subscription. startReceiving runs
			// before add, so if it throws the listener is not added and a retry starts again.
			boolean startedReceiving = registeredListeners.isEmpty();
			if (startedReceiving) {
				if (LOGGER.isDebugEnabled()) {
					LOGGER.debug("Start receiving because first listener of this type was started. Listener: " + listener + " ; Message: " + listener.getPharmaSuiteMessage());
				}

				startReceiving();
			}

			registeredListeners.add(listener);
			return startedReceiving;
		}

		/**
		 * Removes the calling listener. Will call {@link #stopReceiving()} if there is no more listener attached to this
		 * {@link MultiListenerMessageForwarder}.
		 *
		 * @param listener The listener to be unregistered from this {@link MultiListenerMessageForwarder}.
		 * @return true if receiving was stopped because this was the last listener
		 * @throws MESRuntimeException if the listener is not registered
		 */
		private synchronized boolean unregister(final PharmaSuiteMessageListenerForReuse<MT> listener) throws JMSException {
			if (!registeredListeners.contains(listener)) {
				throw new MESRuntimeException("Must not unregister a non-registered message listener. " + listener);
			}

			// contains() was true, so a size of 1 means this is the last listener. stopReceiving
			// runs before remove, so if it throws the listener stays registered.
			boolean stopReceiving = registeredListeners.size() == 1;

			if (stopReceiving) {
				if (LOGGER.isDebugEnabled()) {
					LOGGER.debug("Stop receiving because last listener of this type was stopped. Listener: " + listener + " ; Message: " + listener.getPharmaSuiteMessage());
				}

				stopReceiving();
			}

			registeredListeners.remove(listener);
			return stopReceiving;
		}

		/**
		 * Does this {@link MultiListenerMessageForwarder} match the given template message?
		 * <p>
		 * This template message is equal if it has the same message channel, message channel type, message type and
		 * message class.
		 *
		 * @param templateMessageOfListener The template message to be compared
		 * @return true if the message type is equal
		 */
		private boolean matchesMessageType(final IPharmaSuiteMessage templateMessageOfListener) {
			// All four must match. Two ping templates with different channel suffixes therefore
			// get separate forwarders, even though their message type is the same.
			final boolean messageClassEquals = getPharmaSuiteMessage().getClass().equals(templateMessageOfListener.getClass());

			final IMessageType messageTypeEnum = getPharmaSuiteMessage().getMessageType();
			final IMessageType messageType2Enum = templateMessageOfListener.getMessageType();

			final boolean messageChannelEquals = messageTypeEnum.getMessageChannel().equals(messageType2Enum.getMessageChannel());
			final boolean messageChannelTypeEquals = messageTypeEnum.getMessageChannelType().equals(messageType2Enum.getMessageChannelType());
			final boolean messageTypeEquals = messageTypeEnum.getMessageType().equals(messageType2Enum.getMessageType());

			return messageClassEquals && messageChannelEquals && messageChannelTypeEquals && messageTypeEquals;
		}
	}
}
