/*
 * Callbacks a plug-in implements to drive a trigger phase: it receives its executor, starts up and
 * shuts down, reacts to phase state changes and to pauses with their times, creates its model, and
 * also receives template events.
 */
package com.talvaria.mes.commons.shared.phase.trigger;

import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.services.eto.ifc.templateobserver.ITemplateEventListener;

public interface ITriggerPhasePlugIn0200<ModelType extends ITriggerPhaseModel0200> extends ITemplateEventListener {

  void setPhaseExecutor(ITriggerPhaseExecutor0200<ModelType> phaseExecutor);

  void startup();

  void shutdown();

  void onStart();

  void onResume();

  void onComplete();

  void onHold();

  void onCancel();

  void onPause(Time time);

  void onContinueAfterPause(Time rtPauseStart, Time rtPauseEnd);

  ModelType createModel();
}
