package com.talvaria.mes.apps.ebr.ifc.operation;

import com.talvaria.activityset.ActivitySetContainer;
import com.talvaria.mes.apps.ebr.ifc.cockpit.ICockpitController;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseCompletionListener;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;

import java.util.List;

/**
 * Client-side hooks called while a runtime operation runs in the production execution client. The
 * object returned by beforeResumeRuntimeOperation, which may be null, is passed unchanged to
 * afterResumeRuntimeOperation. Termination has two steps: cleanupAtTerminate when the operation is
 * terminated, then rtOperationIsCompletelyTerminated once termination is complete.
 */
public interface IRtOperationExecutorClientHandler
{

	/**
	 * One phase completion listener to update the operation panel.
	 *
	 * @return IPhaseCompletionListener
	 */
	IPhaseCompletionListener getPhaseCompletionListener();

	/**
	 * Forwarded from the activityset container when the runtime activity set is started.
	 *
	 * @param container to be started
	 */
	void runtimeActivitySetIsStarted(final ActivitySetContainer container);

	/**
	 * Prepares the resuming of a runtime operation.
	 *
	 * @return runtimeData - can be <code>null</code>
	 */
	Object beforeResumeRuntimeOperation();

	/**
	 * Called after the runtime operation is resumed, with the runtimeData from {@link #beforeResumeRuntimeOperation()}.
	 *
	 * @param runtimeData beforeResume-return value
	 */
	void afterResumeRuntimeOperation(final Object runtimeData);

	/**
	 * Called after the runtime operation is started.
	 */
	void afterStartRuntimeOperation();

	/**
	 * Initialize the navigator state model for the operation.
	 *
	 * @param eventObservable
	 *            To react to event handling
	 */
	void initNavigatorForOperation(final IRtPhaseEventObservable eventObservable);

	/**
	 * Transfer closed phases to list as completed.
	 *
	 * @param completedPhases the completed runtime phases
	 */
	void resumeCompletedPhases(List<IMESRtPhase> completedPhases);

	/**
	 * Enable/Disable the exception button.
	 *
	 * @param enable <code>true</code> to enable, <code>false</code> to disable
	 */
	void enableExceptionButton(final boolean enable);

	/**
	 * Called when the runtime operation is terminated.
	 */
	void cleanupAtTerminate();

	/**
	 * Called when the runtime operation is completely terminated.
	 */
	void rtOperationIsCompletelyTerminated();

	/**
	 * Registers the runtime phase as active.
	 *
	 * @param rtPhase
	 *            the active runtime phase
	 */
	void addActivePhase(final IMESRtPhase rtPhase);

	/**
	 * Handles the error state of the operation.
	 */
	void handleOperationErrorState();

	/**
	 * Returns the controller of the cockpit.
	 *
	 * @return ICockpitController
	 */
	ICockpitController getCockpitController();
}
