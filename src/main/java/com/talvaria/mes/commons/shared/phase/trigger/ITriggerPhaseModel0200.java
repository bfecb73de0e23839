/*
 * Contract for the state a timeout-driven phase keeps: two flags that only go from false to true
 * through getAndSet methods, a scheduled timeout and a pause start. Each setter takes a
 * TriggerActionEnum0200 that decides whether phase data is saved. IContextProperty reads or writes
 * one such value against a given model, and getContext exposes the context that holds them.
 */
package com.talvaria.mes.commons.shared.phase.trigger;

import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.functional.MESDuration;
import com.talvaria.mes.services.s88.ifc.execution.RtPhaseContext;

public interface ITriggerPhaseModel0200 {

  interface IContextProperty {

    <T> T getValue(ITriggerPhaseModel0200 model);

    <T> void setValue(ITriggerPhaseModel0200 model, T value);
  }

  RtPhaseContext getContext();

  void save();

  boolean getAndSetTemplateAvailable(TriggerActionEnum0200 triggerAction);

  boolean isTemplateAvailable();

  boolean getAndSetTemplateCompleted(TriggerActionEnum0200 triggerAction);

  boolean isTemplateCompleted();

  Time getScheduledTimeout();

  void setScheduledTimeout(Time timeout, TriggerActionEnum0200 triggerAction);

  void increaseScheduledTimeout(MESDuration duration, TriggerActionEnum0200 triggerAction);

  Time getPauseStart();

  void setPauseStart(Time pauseStart, TriggerActionEnum0200 triggerAction);
}
