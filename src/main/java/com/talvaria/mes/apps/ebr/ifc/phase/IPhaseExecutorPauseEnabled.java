/*
 * Pause contract: pause, continue after a pause, and ask whether paused.
 */
package com.talvaria.mes.apps.ebr.ifc.phase;

public interface IPhaseExecutorPauseEnabled {

	/**
	 * Pauses the phase execution.
	 */
	void pausePhaseExecution();

	void continuePhaseExecutionAfterPause();

	boolean isPaused();
}
