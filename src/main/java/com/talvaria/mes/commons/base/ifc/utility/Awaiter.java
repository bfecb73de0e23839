package com.talvaria.mes.commons.base.ifc.utility;

import java.time.Duration;
import java.time.Instant;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Awaiter is a class which offers making sure an execution time in milliseconds. The execution time
 * is started when an {@link Awaiter} object is instantiated.
 * 
 * <pre>
 * Sample:
 * try(final Awaiter awaiter = new Awaiter(5000))
 * {
 *		...some functionality
 * }
 * </pre>
 * 
 * This sample ensures that the functionality in the try block is executed in a minimum of 5000ms. If
 * the execution took for example 2000ms, it means that the thread is paused for 3000ms. After the
 * 5000ms the execution is continued normally
 * 
 */
public class Awaiter implements AutoCloseable {
	
    private static final Log LOGGER = LogFactory.getLog(Awaiter.class);

	/**
	 * Captured at construction, not when the try block starts, so any work between construction
	 * and the block counts toward the elapsed time.
	 */
	private final Instant		start	= Instant.now();

	private final long			waitMillis;
	private final AwaiterConfig config;

	public enum AwaiterConfig {
		IGNORE_LONG_EXECUTION, THROW_EXCEPTION_ON_LONG_EXECUTION;
	}

	/**
	 * Constructor
	 * 
	 * @param executionTimeMillis
	 *            the execution time to be performed in millisecond in which case the thread is
	 *            paused.
	 */
	public Awaiter(final long executionTimeMillis) {
		this(executionTimeMillis, AwaiterConfig.IGNORE_LONG_EXECUTION);
	}

	/**
	 * Constructor
	 * 
	 * @param executionTimeMillis
	 *            the execution time to be performed in millisecond in which case the thread is
	 *            paused.
	 * @param configuration
	 *            the config about whether to throw an exception or just a message in the log if the
	 *            actual execution time took longer than the one that it was set
	 * 
	 */
	public Awaiter(final long executionTimeMillis, final AwaiterConfig configuration) {
		this.waitMillis = executionTimeMillis;
		this.config = configuration;
	}

	@Override
	public void close() throws Exception {
		final Instant end = Instant.now();

		final Duration d = Duration.between(this.start, end);
		final long elapsedMillis = d.toMillis();
		// Example: waitMillis 5000 and elapsedMillis 2000 give sleepMillis 3000; an elapsed 6000
		// gives -1000.
		final long sleepMillis = this.waitMillis - elapsedMillis;
		// Zero also counts as too long, so an execution that takes exactly waitMillis is reported.
		if (sleepMillis <= 0) {
			if (this.config == AwaiterConfig.THROW_EXCEPTION_ON_LONG_EXECUTION) {
				// Throwing here skips the sleep. close() declares Exception, which also covers
				// InterruptedException from Thread.sleep.
				throw new IllegalStateException(String.format("Execution of resource body took too long, max: %s ms, elapsed: %s ms",
					this.waitMillis,
					elapsedMillis));
			} else {
				LOGGER.warn(String.format("Execution of resource body took too long, max: %s ms, elapsed: %s ms",
					this.waitMillis,
					elapsedMillis));
			}
		}
		LOGGER.info(String.format("sleeping (%sms)...", sleepMillis));
		// Thread.sleep rejects negative values, so an overrun sleeps 0 ms; the info line above
		// still shows the negative figure.
		Thread.sleep(Math.max(0L, sleepMillis));
		LOGGER.info("sleep done");
	}
}
