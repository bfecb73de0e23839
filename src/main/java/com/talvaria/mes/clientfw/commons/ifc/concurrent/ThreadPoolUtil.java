package com.talvaria.mes.clientfw.commons.ifc.concurrent;

import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * A util class for thread pool<br>
 * <b>Please use this class with great care!</b>
 */
public class ThreadPoolUtil {
	private static final int SCHEDULED_THREAD_QUANTITY = 3; // number of
															// threads
															// to
															// execute
															// the
															// runnables
	private static ScheduledThreadPoolExecutor scheduledExecutor = null;

	/**
	 * Keyed by the caller's runnable, so removeFromEDT can find the pending task. Guarded by the
	 * class lock. Scheduling the same command twice keeps only the later task here.
	 */
	private static Map<Runnable, FutureTask> scheduledRunnables = new HashMap<Runnable, FutureTask>();

	/**
	 * No public constructor
	 */
	private ThreadPoolUtil() {
	}

	/**
	 * Created on first use and never shut down.
	 */
	protected static synchronized ScheduledThreadPoolExecutor getScheduledExecutor() {
		if (null == scheduledExecutor) {
			scheduledExecutor = new ScheduledThreadPoolExecutor(SCHEDULED_THREAD_QUANTITY);
		}
		return scheduledExecutor;
	}

	/**
	 * Schedule the given runnable to run in EDT after the given number of
	 * milliseconds<br>
	 * The scheduler for this method has dedicated pool of {@code 3}
	 * threads<br>
	 * and the execution in EDT must happen very quickly, otherwise the next
	 * runnable may have to wait an indefinite length for the one to finish<br>
	 * This scheduler provides the following advantages:
	 * <ul>
	 * <li>executed after a delay of {@code milliseconds}</li>
	 * <li>run in the event dispatch thread as a normal swing runnable</li>
	 * </ul>
	 *
	 * @param command the runnable to execute in EDT
	 * @param milliseconds the delay before the execution
	 */
	public static synchronized void scheduleInEDT(final Runnable command, final long milliseconds) {
		Runnable realRunnable = new Runnable() {

			@Override
			public void run() {
				// execute the runnable in edt
				SwingExecutorService.getInstance().execute(command);
				// The task is already running here, so this only drops the map entry.
				ThreadPoolUtil.removeFromEDT(command);
			}
		};
		// The cast works because ScheduledThreadPoolExecutor's own scheduled tasks extend
		// FutureTask.
		FutureTask task = (FutureTask) getScheduledExecutor().schedule(realRunnable, milliseconds,
				TimeUnit.MILLISECONDS);
		scheduledRunnables.put(command, task);
	}

	/**
	 * Remove the runnable from the queue of runnables yet to be executed<br>
	 * return false if the runnable already executed or not in the queue<br>
	 * return true if removed successfully
	 *
	 * @param command the scheduled runnable
	 * @return true if the runnable was removed from the queue
	 */
	public static synchronized boolean removeFromEDT(Runnable command) {
		// The entry is dropped even when the queue removal below fails.
		FutureTask task = scheduledRunnables.remove(command);
		if (null == task) {
			return false;
		} else {
			// True only if the task was still queued. A running task is not stopped.
			return getScheduledExecutor().remove(task);
		}
	}

	/**
	 * The first attempt runs on the event dispatch thread at once. retryCount 0 means a single
	 * try, 2 means up to 3 tries, and a negative count retries without limit. Failures surface as
	 * MESRuntimeException on that thread.
	 */
	public static void repeatUntilSuccessInEDT(final Callable<Boolean> action, final int retryDelayMillis,
			final int retryCount) {
		SwingExecutorService.getInstance().execute(new Runnable() {
			@Override
			public void run() {
				doRepeatUntilSuccessInEDT(action, retryDelayMillis, retryCount);
			}
		});
	}

	private static void doRepeatUntilSuccessInEDT(final Callable<Boolean> action, final int retryDelayMillis,
			final int retryCount) {
		boolean booleanValue;
		try {
			booleanValue = action.call().booleanValue();
		} catch (Exception e) {
			// An exception from the action ends the retries at once.
			throw new MESRuntimeException(e);
		}
		if (!booleanValue) {
			if (retryCount == 0) {
				throw new MESRuntimeException("Action not executed successfully, retryCount exhausted");
			} else {
				// a negative retry count means unlimited retries
				final int newRetryCount = retryCount > 0 ? retryCount - 1 : retryCount;
				// Each retry is scheduled rather than looped, so the event dispatch thread stays
				// free between tries. Retries use new runnables, so callers cannot remove them.
				scheduleInEDT(new Runnable() {
					@Override
					public void run() {
						doRepeatUntilSuccessInEDT(action, retryDelayMillis, newRetryCount);
					}
				}, retryDelayMillis);
			}
		}
	}

	public interface ICheckAndAction {
		public boolean check();

		public void act();
	}
}
