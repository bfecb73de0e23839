/*
 * Runs cleanup of a phase executor on the Swing event dispatch thread, unwrapping sandbox wrappers
 * to reach the AbstractPhaseExecutorBasic that does the work. A call from another thread is queued
 * with invokeLater and returns before cleanup runs.
 */
package com.talvaria.mes.apps.ebr.ifc.phase;

import javax.swing.SwingUtilities;

public class InternalPhaseExecutorCaller {

	public static void cleanup(final IPhaseExecutorBasic phaseExecutor) {
		// On the dispatch thread, cleanup runs at once and its exceptions reach the caller;
		// otherwise they are raised later on the dispatch thread.
		if (SwingUtilities.isEventDispatchThread()) {
			doCallCleanup(phaseExecutor);
		} else {
			SwingUtilities.invokeLater(() -> doCallCleanup(phaseExecutor));
		}
	}

	private static void doCallCleanup(IPhaseExecutorBasic phaseExecutor) {
		try {
			AbstractPhaseExecutorBasic phaseExecutor1;
			// A SandBoxPhaseExecutorBasic is unwrapped one level, while a repair wrapper is
			// unwrapped by recursion, so nested wrappers still reach the inner executor. Any other
			// type is cast directly, and a failing cast is handled by the catch below like any
			// runtime failure.
			if (phaseExecutor instanceof SandBoxPhaseExecutorBasic) {
				phaseExecutor1 = (AbstractPhaseExecutorBasic)((SandBoxPhaseExecutorBasic) phaseExecutor)
						.getPhaseExecutor();
			} else if (phaseExecutor instanceof SandBoxPhaseExecutorForRepair) {
				doCallCleanup(((SandBoxPhaseExecutorForRepair) phaseExecutor).getPhaseExecutor());
				return;
			} else {
				phaseExecutor1 = (AbstractPhaseExecutorBasic) phaseExecutor;
			}
			phaseExecutor1.cleanup();
		} catch (final RuntimeException e) {
			// A dialog is shown only outside server-side execution mode; the exception is rethrown
			// in both modes.
			if (!AbstractPhaseExecutorBasic.isServerSideExecutionMode()) {
				PhaseExecutorHelper.handleExceptionWithDialog(e, phaseExecutor.getClass().getSimpleName(),
						"cleanup", true, phaseExecutor.getRtPhase());
			}
			throw e;
		}
	}
}
