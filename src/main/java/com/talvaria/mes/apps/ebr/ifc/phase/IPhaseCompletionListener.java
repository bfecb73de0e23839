package com.talvaria.mes.apps.ebr.ifc.phase;

/**
 * Notified after a phase completes, with that phase's executor.
 */
public interface IPhaseCompletionListener {
	/**
	 * Called when phase has been completed.
	 *
	 * @param inPhaseExecutor Phase Executor
	 */
	void setCompleted(final IPhaseExecutorBasic inPhaseExecutor );
}
