package com.talvaria.mes.shared.trigger;

import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.functional.MESDuration;
import com.talvaria.mes.services.s88.ifc.execution.RtPhaseContext;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Data model of a trigger phase. Each value is stored as a property of the executor's runtime
 * phase context and is guarded by its own Property constant as a lock. Enum constants are single
 * JVM-wide instances, so one lock is shared by every model instance.
 */
public class TriggerPhaseModel0110 implements ITriggerPhaseModel0110 {

  private static final Log LOGGER = LogFactory.getLog(TriggerPhaseModel0110.class);



  /** Specific data model properties of the Trigger phase. */
  enum Property implements ITriggerPhaseModel0110.IContextProperty {
    /** Flag indicating that runtime data has been created for the trigger phase. */
    TEMPLATE_AVAILABLE {
      @SuppressWarnings("unchecked")
      @Override
      public Boolean getValue(final TriggerPhaseModel0110 model) {
        // The stored key is the constant's name, because toString is not overridden. Renaming a
        // constant therefore orphans values that were stored earlier.
        return model.getContext().getBooleanProperty(toString());
      }


      @Override
      public <T> void setValue(final TriggerPhaseModel0110 model, final T value) {
        // The value must be a Boolean or null; any other type fails here with a
        // ClassCastException.
        model.getContext().setBooleanProperty(toString(), (Boolean) value);
      }
    },

    /** Flag indicating that execution of trigger phase has completed. */
    TEMPLATE_COMPLETED {
      @SuppressWarnings("unchecked")
      @Override
      public Boolean getValue(final TriggerPhaseModel0110 model) {
        return model.getContext().getBooleanProperty(toString());
      }


      @Override
      public <T> void setValue(final TriggerPhaseModel0110 model, final T value) {
        model.getContext().setBooleanProperty(toString(), (Boolean) value);
      }
    },

    /** Date and time from which on the execution of the current phase will timing out. */
    TIME_OUT {
      @Override
      public Time getValue(final TriggerPhaseModel0110 model) {
        return model.getContext().getTimeProperty(toString());
      }


      @Override
      public <T> void setValue(final TriggerPhaseModel0110 model, final T value) {
        // The value must be a Time or null; any other type fails with a ClassCastException.
        model.getContext().setTimeProperty(toString(), (Time) value);
      }
    },


    /** Date and time when a pause (break) event starts. */
    PAUSE_START {
      @Override
      public Time getValue(final TriggerPhaseModel0110 model) {
        return model.getContext().getTimeProperty(toString());
      }


      @Override
      public <T> void setValue(final TriggerPhaseModel0110 model, final T value) {
        model.getContext().setTimeProperty(toString(), (Time) value);
      }
    };


    /**
     * Returns the runtime phase context of the current RTPhaseExecutorETO.
     * 
     * @param parentInstance Parent RTPhaseExecutorETO instance.
     * 
     * @return Runtime phase context of the given parent RTPhaseExecutorETO.
     */
    RtPhaseContext getContext(final ITriggerPhaseExecutor0110 parentInstance) {
      return parentInstance.getRtPhaseContext();
    }
  } // Property



  /** Parent phase executor object. */
  private final ITriggerPhaseExecutor0110 phaseExecutor;



  /**
   * Constructor for the data model of a trigger phase.
   * 
   * @param executor Parent phase executor object.
   */
  protected TriggerPhaseModel0110(final ITriggerPhaseExecutor0110 executor) {
    phaseExecutor = executor;
  }


  /**
   * Returns {@link RtPhaseContext} of the current executor ETO.
   * 
   * @return RtPhaseContext of the current RTPhaseExecutorETOTriggerInstance.
   */
  public RtPhaseContext getContext() {
    return phaseExecutor.getRtPhaseContext();
  }



  /**
   * {@inheritDoc}
   */
  @Override
  public void save() {
    phaseExecutor.savePhaseData();
  }



  ////////////////////////////////////
  // Flag indicating that runtime data has been created for the trigger phase: TEMPLATE_AVAILABLE



  /**
   * {@inheritDoc}
   */
  @Override
  public boolean getAndSetTemplateAvailable(final TriggerActionEnum0110 doAfterSet) {
    // The check and the set run under one lock, so only the first caller sees false and gets true.
    // The nested synchronized calls re-enter the same monitor, which Java permits.
    synchronized (Property.TEMPLATE_AVAILABLE) {
      if (isTemplateAvailable()) {
        return false;
      }

      // Any save requested by doAfterSet runs while the outer lock is still held.
      setTemplateAvailable(Boolean.TRUE, doAfterSet);
      return true;
    } // synchronized
  }


  /**
   * Sets the flag to tell whether the runtime data have been generated for the current trigger
   * phase.
   * 
   * @param value Value to set.
   * @param doAfterSet Action to perform after the new value has been set.
   */
  private void setTemplateAvailable(final Boolean value, final TriggerActionEnum0110 doAfterSet) {
    synchronized (Property.TEMPLATE_AVAILABLE) {
      Property.TEMPLATE_AVAILABLE.setValue(this, value);
    }
    // The save runs outside this method's own lock. Its only caller, getAndSetTemplateAvailable,
    // still holds that lock.
    saveAfterSet(doAfterSet);
  }


  /**
   * {@inheritDoc}
   */
  @Override
  public boolean isTemplateAvailable() {
    synchronized (Property.TEMPLATE_AVAILABLE) {
      final Boolean value = Property.TEMPLATE_AVAILABLE.getValue(this);
      // A property that was never stored reads as null and counts as false.
      return (value != null) ? value.booleanValue() : false;
    }
  }



  ////////////////////////////////////
  // Flag indicating that execution of trigger phase has completed: TEMPLATE_COMPLETED



  /**
   * {@inheritDoc}
   */
  @Override
  public boolean getAndSetTemplateCompleted(final TriggerActionEnum0110 doAfterSet) {
    // Same check-then-set pattern as getAndSetTemplateAvailable: only the first caller gets true.
    synchronized (Property.TEMPLATE_COMPLETED) {
      if (isTemplateCompleted()) {
        return false;
      }

      setTemplateCompleted(Boolean.TRUE, doAfterSet);
      return true;
    } // synchronized
  }


  /**
   * Sets the flag to tell whether the execution of the current trigger phase has been completed.
   * 
   * @param value Value to set.
   * @param doAfterSet Action to perform after the new value has been set.
   */
  private void setTemplateCompleted(final Boolean value, final TriggerActionEnum0110 doAfterSet) {
    synchronized (Property.TEMPLATE_COMPLETED) {
      Property.TEMPLATE_COMPLETED.setValue(this, value);
    }
    saveAfterSet(doAfterSet);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean isTemplateCompleted() {
    synchronized (Property.TEMPLATE_COMPLETED) {
      final Boolean value = Property.TEMPLATE_COMPLETED.getValue(this);
      // A property that was never stored counts as not completed.
      return (value != null) ? value.booleanValue() : false;
    }
  }



  ////////////////////////////////////
  // Date from which on the execution of the current phase will timing out: TIME_OUT



  /**
   * {@inheritDoc}
   */
  @Override
  public Time getScheduledTimeout() {
    synchronized (Property.TIME_OUT) {
      return Property.TIME_OUT.getValue(this);
    }
  }


  /**
   * {@inheritDoc}
   */
  @Override
  public void setScheduledTimeout(final Time value, final TriggerActionEnum0110 doAfterSet) {
    // The guard skips the String.format cost when tracing is off.
    if (LOGGER.isTraceEnabled()) {
      LOGGER.trace(String.format("setScheduledTimeout: %s, doAfterSave: %s", value, doAfterSet));
    }

    synchronized (Property.TIME_OUT) {
      Property.TIME_OUT.setValue(this, value);
      // Unlike the template flags, the save happens inside the lock.
      saveAfterSet(doAfterSet);
    }
  }


  /**
   * {@inheritDoc}
   */
  @Override
  public void increaseScheduledTimeout(final MESDuration duration,
      final TriggerActionEnum0110 doAfterSet) {
    if (LOGGER.isTraceEnabled()) {
      LOGGER.trace(String.format("increaseScheduledTimeout: %s, doAfterSave: %s", duration,
          doAfterSet));
    }

    synchronized (Property.TIME_OUT) {
      // Reading, adding and writing all happen under one lock, so concurrent increases are not
      // lost. For example, a stored 10:00 plus 5 minutes becomes 10:05. setScheduledTimeout
      // re-enters the same monitor.
      setScheduledTimeout(MESDuration.add(getScheduledTimeout(), duration), doAfterSet);
    }
  }



  ////////////////////////////////////
  // Date and time when a pause (break) event starts: PAUSE_START



  /**
   * {@inheritDoc}
   */
  @Override
  public Time getPauseStart() {
    synchronized (Property.PAUSE_START) {
      return Property.PAUSE_START.getValue(this);
    }
  }


  /**
   * {@inheritDoc}
   */
  @Override
  public void setPauseStart(final Time value, final TriggerActionEnum0110 doAfterSet) {
    if (LOGGER.isTraceEnabled()) {
      LOGGER.trace(String.format("setPauseStart: %s, doAfterSave: %s", value, doAfterSet));
    }

    synchronized (Property.PAUSE_START) {
      Property.PAUSE_START.setValue(this, value);
      saveAfterSet(doAfterSet);
    }
  }



  ////////////////////////////////////
  // helper methods



  /**
   * Saves the phase data if the given action requests it.
   * 
   * @param action Action to perform after the new value has been set.
   */
  protected void saveAfterSet(final TriggerActionEnum0110 action) {
    // Any other action, including null, leaves the change unsaved until save() is called.
    if (action == TriggerActionEnum0110.SAVE) {
      this.phaseExecutor.savePhaseData();
    }
  }

} // com.talvaria.mes.shared.trigger.TriggerPhaseModel0110
