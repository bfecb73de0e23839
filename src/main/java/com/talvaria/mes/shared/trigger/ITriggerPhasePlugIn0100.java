package com.talvaria.mes.shared.trigger;

import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.services.eto.ifc.templateobserver.ITemplateEventListener;

/**
 * Interface to be implemented by trigger phase plug-ins.
 *
 * @param <ModelType> implementation of the ITriggerPhaseModel0100 to provide access to phase context property data for simple types
 */
public interface ITriggerPhasePlugIn0100<ModelType extends ITriggerPhaseModel0100>
		extends ITemplateEventListener {

	/**
	 * Called before start to provide access to the phaseExecutor
	 * can be used to set references to the plugin
	 *
	 * @param phaseExecutor the phase executor
	 */
	void setPhaseExecutor(ITriggerPhaseExecutor0100<ModelType> phaseExecutor);

	/**
	 * Called on startup of the phase to setup data and/or listener etc
	 */
	void startup();

	/**
	 * Called on shutdown of the phase to remove data and/or listener etc
	 */
	void shutdown();

	/**
	 * Called after the trigger listener is started
	 */
	void onStart();

	/**
	 * Called when the phase is resumed.
	 */
	void onResume();

	/**
	 * Called when the phase is completed.
	 */
	void onComplete();

	/**
	 * Called when the phase is held.
	 */
	void onHold();

	/**
	 * Called when the phase is aborted.
	 */
	void onCancel();

	/**
	 * Called when the pause activity just started.
	 *
	 * @param pauseStart Timestamp of pause start
	 */
	void onPause(Time pauseStart);

	/**
	 * Called just after the pause activity has finished
	 *
	 * @param pauseStarted Timestamp of pause start
	 * @param pauseCompleted Timestamp of pause completion
	 */
	void onContinueAfterPause(Time pauseStarted, Time pauseCompleted);

	/**
	 * Create instance of root model object, which wraps the phase context property data for simple types
	 * @return instance of model object with simple types
	 */
	ModelType createModel();
}
