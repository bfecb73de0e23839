package com.talvaria.mes.commons.messaging.ifc;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

/**
 * Use this message listener if you do not know if a reply message will be sent.
 * <p>
 * Usage:<br>
 * A) Attach listener before message is sent/received. <br>
 * B) (Optional) Call await() to block the current thread until a follow-up has finished or the timeout is reached (standard timeout: 60s). <br>
 * C) Start new process that may or may not send a/multiple reply
 * <p>
 * Note: Listener should be started outside of this class
 *
 * @param <MT> Type of message this reply handler listens to
 */
public class PharmaSuiteReplyHandler<MT extends IPharmaSuiteMessage> extends PharmaSuiteMessageListener<MT> {

	/**
	 * The default timeout for the reply handler ({@value}).
	 */
	protected static final long DEFAULT_TIMEOUT_SECONDS = 60;

	/**
	 * The permits count queued messages. It starts at 0, so await blocks until the first message
	 * is queued.
	 */
	private final Semaphore semaphore = new Semaphore(0);
	private final Queue<MT> messagesReceived = new ConcurrentLinkedQueue<>();

	/**
	 * Create reply handler (don't forget to attach it!)
	 *
	 * @param messageType The message type listened to
	 */
	public PharmaSuiteReplyHandler(final MT messageType) {
		super(messageType);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onMessage(final MT message) {
		// ConcurrentLinkedQueue.add always returns true, so every accepted message, duplicates
		// included, is queued and counted.
		if (isExpectedMessage(message) && messagesReceived.add(message)) {
			// Ensure this message was added before incrementing semaphore
			semaphore.release();
		}
	}

	/**
	 * This method can/should be overwritten to filter for specific messages only, e.g. messages with a specific ID.
	 * <p>
	 * Note: Call parent implementation first and proceed only if it returns true.
	 *
	 * @param message The message to check
	 * @return true if the message is to be handled by this awaiter
	 */
	protected boolean isExpectedMessage(final MT message) {
		return true;
	}

	/**
	 * Default implementation of waiting for a follow-up message. Will wait up to {@value #DEFAULT_TIMEOUT_SECONDS}
	 * seconds.
	 *
	 * @return a follow-up message, or null if await timed out
	 */
	public MT await() {
		return await(DEFAULT_TIMEOUT_SECONDS);
	}

	/**
	 * Implementation of waiting for a follow-up message.
	 *
	 * @param timeoutSeconds Timeout in seconds
	 * @return a follow-up message, or null if await timed out
	 */
	public MT await(final long timeoutSeconds) {
        try {
            return awaitThrowsInteruptedException(timeoutSeconds);
        } catch (InterruptedException e) {
            // An interrupt is reported as null, the same as a timeout, with the interrupt flag
            // restored.
            Thread.currentThread().interrupt();
            return null;
        }
	}

	/**
	 * Default implementation of waiting for a follow-up message. Will wait up to {@value #DEFAULT_TIMEOUT_SECONDS}
	 * seconds.
	 *
	 * @return a follow-up message, or null if await timed out
	 * @exception InterruptedException if current thread is interrupted waiting for the message
	 */
	public MT awaitThrowsInteruptedException() throws InterruptedException {
		return awaitThrowsInteruptedException(DEFAULT_TIMEOUT_SECONDS);
	}

	/**
	 * Implementation of waiting for a follow-up message.
	 *
	 * @param timeoutSeconds Timeout in seconds
	 * @return a follow-up message, or null if await timed out
	 * @exception InterruptedException if current thread is interrupted waiting for the message
	 */
	public MT awaitThrowsInteruptedException(final long timeoutSeconds) throws InterruptedException {
		return awaitThrowsInteruptedException(timeoutSeconds, TimeUnit.SECONDS);
	}

	/**
	 * Implementation of waiting for a follow-up message.
	 *
	 * @param timeout The maximum time to wait
	 * @param unit    The time unit of the timeout argument.
	 * @return a follow-up message, or null if await timed out
	 * @exception InterruptedException if current thread is interrupted waiting for the message
	 */
	public MT awaitThrowsInteruptedException(final long timeout, TimeUnit unit) throws InterruptedException {
		// Each call takes one permit and one message, so several replies need several calls and
		// come back in arrival order. A permit is only released after its add, so remove() always
		// finds an element.
		if (!semaphore.tryAcquire(1, timeout, unit)) {
			// Waiting timed out
			return null;
		}

		return messagesReceived.remove();
	}
}
