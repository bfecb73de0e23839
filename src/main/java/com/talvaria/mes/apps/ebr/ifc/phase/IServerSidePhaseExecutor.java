package com.talvaria.mes.apps.ebr.ifc.phase;

import com.talvaria.mes.commons.base.ifc.functional.MESDuration;

import java.util.concurrent.Callable;
import java.util.concurrent.ScheduledFuture;

/**
 * Executor that runs without a client UI. Delayed work is scheduled here, and background errors
 * are reported through handleUnexpectedErrorOnServer.
 */
public interface IServerSidePhaseExecutor extends IPhaseExecutorBasic {

	/**
	 * Schedule a callable for evaluation after a specified MESDuration.
	 *
	 * @param callable The callable to be evaluated by the ScheduledFuture.
	 * @param mesDuration The MESDuration to wait before callable evaluated.
	 * @return the ScheduledFuture of the callable
	 */
	<V> ScheduledFuture<V> schedule(final Callable<V> callable, final MESDuration mesDuration);

	/**
	 * Notifies the executor that an unexpected error occurred during the execution of a background task.
	 *
	 * @param message The message to log.
	 * @param t The Throwable to log.
	 */
	void handleUnexpectedErrorOnServer(final String message, final Throwable t);
}
