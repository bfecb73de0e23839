/*
 * Defines the full contract of an executing phase executor. It combines the minimal accessors, the
 * completion veto and the pause support, and adds the lifecycle calls: start, cancel and hold. It
 * also adds a resuming flag, access to process parameters and dynamic parameter bundles, and a
 * runtime phase context that can be saved. PhaseActivityHelper returns executors through this
 * type, and InternalPhaseExecutorCaller accepts it for cleanup, unwrapping sandbox wrappers before
 * calling the implementation.
 */
package com.talvaria.mes.apps.ebr.ifc.phase;

import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.execution.RtPhaseContext;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterData;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterInstance;
import com.talvaria.mes.services.s88.ifc.recipe.IS88ProcessParameterBundle;

import java.util.List;

/**
 * Basic functionality required for a phase executor.
 *
 */
public interface IPhaseExecutorBasic extends IPhaseExecutorMinimal,
		IPhaseExecutorVetoableCompletionComponent,
		IPhaseExecutorPauseEnabled {

	IMESRtPhase getRtPhase();

	IPhaseCompleter getPhaseCompleter();

	boolean vetoRepairExecution();

	boolean phaseVetoRepair();

	/**
	 * Starts the phase execution.
	 */
	void startPhaseExecution();

	void cancelPhaseExecution();

	void holdPhaseExecution();

	boolean isResuming();

	/**
	 * Sets whether the phase execution is being resumed.
	 *
	 * @param resuming true if the phase execution is resumed
	 */
	void setResuming(boolean resuming);

	List<IMESProcessParameterInstance> getParameters();

	IMESProcessParameterInstance getParameter(final String name);

	List<IS88ProcessParameterBundle> getSystemSpecificDynamicProcessParameterBundles();

	List<IS88ProcessParameterBundle> getDynamicProcessParameterBundlesList();

	<T extends IMESProcessParameterData> T getProcessParameterData(
			final Class<T> parameterDataClass, final String parameterName);

	boolean isServerSideExecution();

	RtPhaseContext getRtPhaseContext();

	void saveRtPhaseContext();

	boolean isNotCompletedOrTerminatedRegular();
}
