package com.talvaria.mes.commons.base.ifc;

import com.talvaria.mes.commons.base.ifc.configuration.MESConfiguration;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;

import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.concurrent.BasicThreadFactory;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Base class implementing a recovery worker on a server.
 */
public abstract class ServerRecoveryWorker implements Runnable {

	private static final Log					LOGGER									= LogFactory.getLog(ServerRecoveryWorker.class);

	private static final long					DEFAULT_RECOVERY_INTERVAL				= 10; ;	// [minutes]
	
	/** Time in ms to wait until the recovery worker gets first call. */
	private static final int					DEFAULT_INITIAL_DELAY_MSEC				= 60000;				// [ms]

	/** The final interval after which {@link #runRecoveryWorker()} gets called. [ms] */
	private static final long					CONFIGURED_RECOVERY_INTERVAL			= 60000L * MESConfiguration.getMESConfiguration().getLong(
			"LibraryHolder/apps-ebr-ifc.jar/EBRServerRecoveryWorkerIntervalInMinutes", DEFAULT_RECOVERY_INTERVAL,
			"The interval in minutes between runs of the EBR server recovery workers.");

	/**
	 * One thread shared by all workers, so runs never overlap and a long run delays the others.
	 */
	private static ScheduledExecutorService		scheduler	= createSingleThreadScheduledExecutor();
	

	private static ScheduledExecutorService createSingleThreadScheduledExecutor() {
		BasicThreadFactory factory = new BasicThreadFactory.Builder().namingPattern("ServerRecoveryWorker-workerthread-%d").build();
		return Executors.newSingleThreadScheduledExecutor(factory);
	}
	
	/**
	 * Prepare worker processing; recreates the scheduler if it was shut down.
	 */
	public static void prepareRecoveryWorkerProcessing() {
		LOGGER.debug("startupRecoveryWorkerProcessing");
		// After a shutdown the scheduler is replaced, and workers scheduled earlier must be
		// started again.
		if (scheduler.isShutdown()) {
			scheduler = createSingleThreadScheduledExecutor();
		}
	}

	/**
	 * Shutdown worker processing
	 */
	public static void shutdownRecoveryWorkerProcessing() {
		LOGGER.debug("shutdownRecoveryWorkerProcessing");
		// Two stages: up to 10 s for tasks to finish, then interrupt and wait up to 10 s more, so
		// about 20 s at worst.
		scheduler.shutdown();
		try {
			// Wait up to 10 seconds for existing tasks to terminate
			if (!scheduler.awaitTermination(10L, TimeUnit.SECONDS)) {
				List<Runnable> tasks = scheduler.shutdownNow(); // cancel currently executing tasks and return list of pending tasks
				int notExecutedTasksCount = tasks.isEmpty() ? 0 : tasks.size();
				LOGGER.info("Could not shutdown ServerRecoveryWorker thread (first attempt). Time out occurred. "
						+ "Now attemps to stop tasks ... (nr not executed tasks=" + notExecutedTasksCount + ") and terminate again.");
				// Wait again for tasks to respond to being cancelled
				if (!scheduler.awaitTermination(10L, TimeUnit.SECONDS)) {
					LOGGER.warn("executeLaterExecutor thread did not terminate.");
				}
			}
		} catch (InterruptedException ie) {
			// Preserve the interrupt status of the current thread
			Thread.currentThread().interrupt();
		}
	}
	
	/**
	 * Schedule this specialized recurring ServerRecoveryWorker.
	 */
	public void start() {
		final long initialDelay = getInitialDelay();
		final long recoveryInterval = getConfiguredRecoveryInterval();
		try {
			// Fixed delay: the interval is counted from the end of one run. Any scheduling
			// failure, such as a scheduler already shut down, is rethrown as MESRuntimeException.
			scheduler.scheduleWithFixedDelay(this, initialDelay, recoveryInterval, TimeUnit.MILLISECONDS);
		} catch (final Exception e) {
			throw new MESRuntimeException("Scheduling failed for: " + this.getClass().getSimpleName(), e);
		}
	}

	@Override
	public final void run() {
		// A task that throws is never run again by the scheduler, so exceptions are logged here to
		// keep later runs going. An Error still ends the schedule.
		try {
			runRecoveryWorker();
		} catch (final Exception e) {
			LOGGER.error("An error occurred in the recovery worker.", e);
		}
	}

	/**
	 * Method has to be implemented by the specific subclass.<br>
	 * It contains the recovery function.
	 */
	public abstract void runRecoveryWorker();

	/**
	 * The initial delay in ms after which the {@link #runRecoveryWorker()}
	 * method gets called the first time.
	 * 
	 * @return {@value #DEFAULT_INITIAL_DELAY_MSEC}
	 */
	protected long getInitialDelay() {
		// 60000 ms, so the first run is one minute after start.
		return DEFAULT_INITIAL_DELAY_MSEC;
	}

	/**
	 * Interval which indicated when {@link #runRecoveryWorker()} gets called.
	 * This interval is the delay between the end of one run and the start of
	 * the next.
	 * 
	 * @return Time interval in [ms]
	 */
	protected long getConfiguredRecoveryInterval() {
		return CONFIGURED_RECOVERY_INTERVAL;
	}

}
