/*
 * Runs at most one background task at a time on a dedicated thread and collects its result.
 * submitBackgroundTask stores the Future, and waitAndEnforceCompletionOfTask cancels a task still
 * running, waits at most ten seconds, then clears the Future so the next task can be submitted.
 * Both public methods lock the worker, so the Future is not replaced while a result is collected.
 */
package com.talvaria.mes.apps.ebr.ifc.phase;

import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.apache.commons.lang3.concurrent.BasicThreadFactory;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Provides access to a single worker thread for
 * simple single-threaded background tasks run by phase executors.
 * These tasks have a generic type result and may be submitted exactly once
 * until they are fully evaluated by calling waitAndEnforceCompletionOfTask.
 *
 */
public class PhaseBackgroundTaskWorker<T> {

	private final static Log LOGGER = LogFactory.getLog(PhaseBackgroundTaskWorker.class);

	/**
	 * One thread per worker instance, so each worker runs its own tasks in submission order.
	 */
	private final ExecutorService executor = Executors.newSingleThreadExecutor(new BasicThreadFactory.Builder()
			.namingPattern("Background-workerthread-%d").build());
	/**
	 * Non-null from submission until collection; read and written only under the worker's lock.
	 */
	private Future<T> future;

	public synchronized void submitBackgroundTask(final Callable<T> callable) {
		// A second submission before collection throws IllegalStateException, even when the first
		// task has already finished.
		assertNoTaskScheduled();
		this.future = executor.submit(callable);
	}

	private void assertNoTaskScheduled() {
		if (future != null) {
			throw new IllegalStateException("Future already scheduled.");
		}
	}

	/**
	 * Returns null when nothing was submitted. A task still running is interrupted rather than
	 * awaited, so its result is lost; a finished task yields its value or its failure.
	 */
	public final synchronized T waitAndEnforceCompletionOfTask() {
		if (future == null) {
			return null;
		}
		if (!future.isDone()) {
			future.cancel(true);
		}
		return futureGetWithTimeout();
	}

	private T futureGetWithTimeout() {
		try {
			// A timeout after ten seconds is reported as a failed cancellation.
			return future.get(10, TimeUnit.SECONDS);
		} catch (final ExecutionException | InterruptedException e) {
			throw new MESRuntimeException("Unexpected exception while executing background task", e);
		} catch (final CancellationException e) {
			// A cancelled task yields null, the same as when no task was submitted.
			LOGGER.warn("Background task was cancelled");
			return null;
		} catch (final TimeoutException e) {
			throw new MESRuntimeException("Cancellation of background task failed.", e);
		} finally {
			// Cleared on every path, including exceptions, so a failed or timed-out task does not
			// block the next submission.
			future = null;
		}
	}
}
