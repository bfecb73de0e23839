package com.talvaria.mes.commons.messaging.ifc;

import com.talvaria.mes.commons.base.ifc.configuration.MESConfiguration;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Use this message listener if you want to asynchronously know whether or not a message (of a certain type) was received.
 * <p>
 * Usage:<br>
 * A) Attach listener before message(s) are sent/received. <br>
 * B) Call await() to block the current thread until a message was received or timeout (standard timeout: 10s).<br>
 * C) Receive message using getReceivedMessage.
 *
 * @param <MT> Type of message this awaiter listens to
 */
public class PharmaSuiteMessageAwaiter<MT extends IPharmaSuiteMessage> extends PharmaSuiteMessageListener<MT> {

	/**
	 * The configuration key to access the {@link #DEFAULT_TIMEOUT_MILLISECONDS}.
	 */
	public static final String DEFAULT_AWAITER_TIMEOUT_MILLISECONDS_CONFIG_KEY =
			"LibraryHolder/commons-messaging-ifc.jar/DefaultMessageAwaiterTimeout";

	/**
	 * The default timeout for the MessageAwaiter in milliseconds.
	 */
    public static final long DEFAULT_TIMEOUT_MILLISECONDS;

	static {
		// Read once when the class is loaded, so a changed configuration value only takes effect
		// after the class is loaded again. 10_000L (10 s) is passed as the fallback value for the
		// key.
		DEFAULT_TIMEOUT_MILLISECONDS = MESConfiguration.getMESConfiguration().getLong(
				DEFAULT_AWAITER_TIMEOUT_MILLISECONDS_CONFIG_KEY, 10_000L, 
				"The default timeout for the PharmaSuiteMessageAwaiter in milliseconds");
	}	
    
	
	/**
	 * Count of one: the first accepted message opens the latch for good, so every later await()
	 * returns true at once.
	 */
	private final CountDownLatch latch = new CountDownLatch(1);
	private final AtomicReference<MT> messageReceived = new AtomicReference<>();

	/**
	 * Create Awaiter (don't forget to attach it!)
	 *
	 * @param messageType The message type listened to
	 */
	public PharmaSuiteMessageAwaiter(final MT messageType) {
		super(messageType);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onMessage(final MT message) {
		// The filter runs first, so rejected messages never take the slot. compareAndSet then
		// keeps only the first accepted message; later ones are dropped and do not count down
		// again.
		if (isExpectedMessage(message) && messageReceived.compareAndSet(null, message)) {
			latch.countDown();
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
	 * Hang until a message was received or a default timeout is reached (of {@link #DEFAULT_TIMEOUT_MILLISECONDS}
	 * milliseconds).
	 * <p>
	 * Note: Illegal states are not handled (i.e. no message was received due to a broken connection).
	 *
	 * @return true if message received in time, else false
	 */
	public boolean await() {
		return await(DEFAULT_TIMEOUT_MILLISECONDS, TimeUnit.MILLISECONDS);
	}

	/**
	 * Hang until a message was received or a timeout is reached.
	 *
	 * @param timeoutSeconds Timeout in seconds
	 * @return true if message received in time, else false
	 */
	public boolean await(final long timeoutSeconds) {
		// This overload takes seconds, unlike the default, which is in milliseconds: await(10)
		// waits 10 s, not 10 ms.
		return await(timeoutSeconds, TimeUnit.SECONDS);
	}

	/**
	 * Hang until a message was received or a timeout is reached.
	 *
	 * @param timeout The maximum time to wait
	 * @param unit    The time unit of the timeout argument.
	 * @return true if message received in time, else false
	 */
	public boolean await(final long timeout, final TimeUnit unit) {
		try {
			return latch.await(timeout, unit);
		} catch (InterruptedException e) {
			// An interrupt is reported like a timeout. The flag is restored so that callers
			// further up can still see it.
			Thread.currentThread().interrupt();
			return false;
		}
	}

	/**
	 * Hang until a message was received or a default timeout is reached (of {@link #DEFAULT_TIMEOUT_MILLISECONDS}
	 * milliseconds).
	 *
	 * @throws InterruptedException if the current thread is interrupted while waiting
	 * @return true if message received in time, else false
	 */
	public boolean awaitThrowsInteruptedException() throws InterruptedException {
		return awaitThrowsInteruptedException(DEFAULT_TIMEOUT_MILLISECONDS, TimeUnit.MILLISECONDS);
	}

	/**
	 * Hang until a message was received or a timeout is reached.
	 *
	 * @param timeoutSeconds Timeout in seconds
	 * @throws InterruptedException if the current thread is interrupted while waiting
	 * @return true if message received in time, else false
	 */
	public boolean awaitThrowsInteruptedException(final long timeoutSeconds) throws InterruptedException {
		return awaitThrowsInteruptedException(timeoutSeconds, TimeUnit.SECONDS);
	}

	/**
	 * Hang until a message was received or a timeout is reached.
	 *
	 * @param timeout The maximum time to wait
	 * @param unit    The time unit of the timeout argument.
	 * @throws InterruptedException if the current thread is interrupted while waiting
	 * @return true if message received in time, else false
	 */
	public boolean awaitThrowsInteruptedException(final long timeout, final TimeUnit unit) throws InterruptedException {
		return latch.await(timeout, unit);
	}

	/**
	 * Get the message received. Will {@link #await()} if still waiting for a message.
	 *
	 * @return the received message or null if a timeout was reached
	 */
	public MT getReceivedMessage() {
		// If a message is already held, the latch is open and this returns at once. The boolean is
		// ignored; a null result below signals a timeout.
		await();

		return messageReceived.get();
	}
}
