/*
 * Implements the trigger phase model without holding any values of its own: the two template
 * flags, the timeout and the pause start are stored as properties of the executor's
 * RtPhaseContext, each keyed by the name of a Property constant. Every read and write synchronizes
 * on the matching Property constant, and each setter takes a TriggerActionEnum0200 that decides,
 * through saveAfterSet, whether the executor persists phase data right after the change. The
 * getAndSet methods turn a flag from false to true at most once and tell the caller whether it was
 * the one that did it.
 */
package com.talvaria.mes.commons.shared.phase.trigger;

import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.functional.MESDuration;
import com.talvaria.mes.services.s88.ifc.execution.RtPhaseContext;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterData;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class TriggerPhaseModel0200 implements ITriggerPhaseModel0200 {
  private static final Log LOGGER = LogFactory.getLog(TriggerPhaseModel0200.class);
	
  /**
   * Every property access goes through this executor's getRtPhaseContext(), and every save request
   * goes to its savePhaseData().
   */
  private final ITriggerPhaseExecutor0200<ITriggerPhaseModel0200> phaseExecutor;

  /**
   * Each constant maps one model value to a typed context property whose key is the constant's
   * name; the flags use the boolean accessors and the times the time accessors. The constants also
   * serve as the locks below, and since each enum constant is a single instance, a lock is shared
   * by all models in the JVM rather than held per model.
   */
  enum Property implements ITriggerPhaseModel0200.IContextProperty {
    /**
     * Flag indicating that the event, the phase is waiting for has occurred. TRUE or FALSE.
     */
    TEMPLATE_AVAILABLE {
      @Override
      public Boolean getValue(ITriggerPhaseModel0200 model) {
        return model.getContext().getBooleanProperty(toString());
      }

      @Override
      public <T> void setValue(ITriggerPhaseModel0200 model, T value) {
        // The cast makes a value of the wrong type fail with ClassCastException here instead of
        // reaching the context.
        model.getContext().setBooleanProperty(toString(), (Boolean) value);
      }
    },

    /**
     * Flag indicating that the phase has been completed. TRUE or FALSE.
     */
    TEMPLATE_COMPLETED {
      @Override
      public Boolean getValue(ITriggerPhaseModel0200 model) {
        return model.getContext().getBooleanProperty(toString());
      }

      @Override
      public <T> void setValue(ITriggerPhaseModel0200 model, T value) {
        model.getContext().setBooleanProperty(toString(), (Boolean) value);
      }
    },

    /**
     * The timestamp when the phase is supposed to time out.
     */
    TIME_OUT {
      @Override
      public Time getValue(ITriggerPhaseModel0200 model) {
        return model.getContext().getTimeProperty(toString());
      }

      @Override
      public <T> void setValue(ITriggerPhaseModel0200 model, T value) {
        model.getContext().setTimeProperty(toString(), (Time) value);
      }
    },

    PAUSE_START {
      @Override
      public Time getValue(ITriggerPhaseModel0200 model) {
        return model.getContext().getTimeProperty(toString());
      }

      @Override
      public <T> void setValue(ITriggerPhaseModel0200 model, T value) {
        model.getContext().setTimeProperty(toString(), (Time) value);
      }
    };

    /**
     * Gives the same context as the model's getContext, but from an executor passed in directly.
     */
    RtPhaseContext getContext(ITriggerPhaseExecutor0200 phaseExecutor) {
      return phaseExecutor.getRtPhaseContext();
    }
  }

  /**
   * Protected, so instances come from subclasses or this package; two models built on the same
   * executor read and write the same context properties.
   */
  protected TriggerPhaseModel0200(ITriggerPhaseExecutor0200 phaseExecutor) {
    this.phaseExecutor = phaseExecutor;
  }

  @Override
  public RtPhaseContext getContext() {
    return phaseExecutor.getRtPhaseContext();
  }

  public void save() {
    phaseExecutor.savePhaseData();
  }

  @Override
  public boolean getAndSetTemplateAvailable(TriggerActionEnum0200 doAfterSet) {
    // The check and the set share one lock on TEMPLATE_AVAILABLE, so when threads race only the
    // first sees false and gets true; the nested synchronized blocks in isTemplateAvailable and
    // setTemplateAvailable re-enter the same monitor.
    synchronized (Property.TEMPLATE_AVAILABLE) {
      if (isTemplateAvailable()) {
        return false;
      } else {
        setTemplateAvailable(true, doAfterSet);
        return true;
      }
    }
  }

  private void setTemplateAvailable(Boolean value, TriggerActionEnum0200 doAfterSet) {
    synchronized (Property.TEMPLATE_AVAILABLE) {
      Property.TEMPLATE_AVAILABLE.setValue(this, value);
    }

    // The save runs after this method's own lock block ends, though getAndSetTemplateAvailable
    // still holds the lock around this call.
    saveAfterSet(doAfterSet);
  }

  public boolean isTemplateAvailable() {
    synchronized (Property.TEMPLATE_AVAILABLE) {
      Boolean value = Property.TEMPLATE_AVAILABLE.getValue(this);
      // A property that was never set reads as null and is reported as false, so a fresh context
      // starts with the flag off.
      return value != null ? (boolean) value : false;
    }
  }

  /**
   * Same one-time false-to-true pattern as getAndSetTemplateAvailable, under the
   * TEMPLATE_COMPLETED lock; a second call returns false and neither changes the flag nor saves.
   */
  public boolean getAndSetTemplateCompleted(TriggerActionEnum0200 doAfterSet) {
    synchronized (Property.TEMPLATE_COMPLETED) {
      if (isTemplateCompleted()) {
        return false;
      } else {
        setTemplateCompleted(true, doAfterSet);
        return true;
      }
    }
  }

  private void setTemplateCompleted(Boolean completed, TriggerActionEnum0200 doAfterSet) {
    synchronized (Property.TEMPLATE_COMPLETED) {
      Property.TEMPLATE_COMPLETED.setValue(this, completed);
    }

    saveAfterSet(doAfterSet);
  }

  public boolean isTemplateCompleted() {
    synchronized (Property.TEMPLATE_COMPLETED) {
      Boolean value = Property.TEMPLATE_COMPLETED.getValue(this);
      return value != null ? (boolean) value : false;
    }
  }

  /**
   * Holding the TIME_OUT lock keeps this read from interleaving with the read-add-write in
   * increaseScheduledTimeout.
   */
  public Time getScheduledTimeout() {
    synchronized (Property.TIME_OUT) {
      return Property.TIME_OUT.getValue(this);
    }
  }

  /**
   * Sets the new value for the timeout.
   */
  public void setScheduledTimeout(Time timeout, TriggerActionEnum0200 doAfterSave) {
    if (LOGGER.isTraceEnabled()) {
      LOGGER.trace(String.format("setScheduledTimeout: %s, doAfterSave: %s", timeout, doAfterSave));
    }
    // Unlike the flag setters, the save here runs while the TIME_OUT lock is held, so no other
    // timeout update can slip in between the write and the save.
    synchronized (Property.TIME_OUT) {
      Property.TIME_OUT.setValue(this, timeout);
      saveAfterSet(doAfterSave);
    }
  }

  /**
   * Adds a duration to the currently scheduled timeout. Will not reset the timeout to the current time
   * in case the former timeout has elapsed.
   */
  @Override
  public void increaseScheduledTimeout(MESDuration durationToAdd, TriggerActionEnum0200 doAfterSet) {
    if (LOGGER.isTraceEnabled()) {
      LOGGER.trace(String.format("increaseScheduledTimeout: %s, doAfterSave: %s", durationToAdd, doAfterSet));
    }
    synchronized (Property.TIME_OUT) {
      // The outer lock spans both the read and the write, so two concurrent increases each apply
      // their duration instead of one overwriting the other; the locks taken inside
      // getScheduledTimeout and setScheduledTimeout re-enter it.
      setScheduledTimeout(MESDuration.add(getScheduledTimeout(), durationToAdd), doAfterSet);
    }
  }

  public Time getPauseStart() {
    synchronized (Property.PAUSE_START) {
      return Property.PAUSE_START.getValue(this);
    }
  }

  @Override
  public void setPauseStart(Time pauseStart, TriggerActionEnum0200 doAfterSave) {
    if (LOGGER.isTraceEnabled()) {
      LOGGER.trace(String.format("setPauseStart: %s, doAfterSave: %s", pauseStart, doAfterSave));
    }
    synchronized (Property.PAUSE_START) {
      // Stored and saved while the PAUSE_START lock is held, matching setScheduledTimeout.
      Property.PAUSE_START.setValue(this, pauseStart);
      saveAfterSet(doAfterSave);
    }
  }

  /**
   * Saves the phase data if the action is SAVE.
   */
  protected void saveAfterSet(TriggerActionEnum0200 doAfterSet) {
    // Any value other than SAVE, including NO_SAVE and null, skips saving, so the change stays
    // only in the context until phase data is saved by another call.
    if (doAfterSet == TriggerActionEnum0200.SAVE) {
      phaseExecutor.savePhaseData();
    }
  }

  /**
   * Final, so subclasses read recipe parameters only through the executor's lookup by type and
   * name.
   */
  protected final <T extends IMESProcessParameterData> T getProcessParameterData(Class<T> type, String name) {
    return phaseExecutor.getProcessParameterData(type, name);
  }
}
