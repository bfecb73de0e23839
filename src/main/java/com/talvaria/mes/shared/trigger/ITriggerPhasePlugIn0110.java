/*
 * Contract for pluggable trigger phase behavior that also listens for template events. It receives
 * its executor through setPhaseExecutor, has lifecycle callbacks for startup, start, resume, hold,
 * cancel, complete, pause and continue, and creates its model through createModel.
 */
package com.talvaria.mes.shared.trigger;

import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.services.eto.ifc.templateobserver.ITemplateEventListener;
import com.talvaria.mes.services.s88.ifc.execution.IMESOperationRtTemplate;

import java.util.List;

public interface ITriggerPhasePlugIn0110<M extends ITriggerPhaseModel0110> extends ITemplateEventListener {

	void setPhaseExecutor(ITriggerPhaseExecutor0110<M> phaseExecutor);

	void startup();

	void shutdown();

	void onStart();

	void onResume();

	void onComplete();

	void onHold();

	void onCancel();

	void onPause(Time pauseStart);

	void onContinueAfterPause(Time pauseStart, Time continueAfterPause);

	M createModel();

	List<IMESOperationRtTemplate> getTemplatesAvailable();
}
