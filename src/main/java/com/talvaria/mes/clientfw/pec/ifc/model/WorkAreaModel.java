package com.talvaria.mes.clientfw.pec.ifc.model;

import com.datasweep.compatibility.client.RuntimeActivitySetStep;

/**
 * Model to hold WorkArea values
 * 
 */
public class WorkAreaModel extends ListenableModel {

  /**
   * Property name for current runtime activity set step
   */
  public static final String CURRENT_RUNTIME_ACTIVITY_SET_STEP = "currentRuntimeActivitySetStep";

  /**
   * Null until first set, meaning there is no current step.
   */
  private RuntimeActivitySetStep currentRuntimeActivitySetStep = null;

  /**
   * Return the current Runtime Activity Set Step
   * 
   * @return the current Runtime Activity Set Step
   */
  public RuntimeActivitySetStep getCurrentRuntimeActivitySetStep() {
    return currentRuntimeActivitySetStep;
  }

  /**
   * Set the current Runtime Activity Set Step
   * 
   * @param currentRuntimeActivitySetStep
   */
  public void setCurrentRuntimeActivitySetStep(RuntimeActivitySetStep currentRuntimeActivitySetStep) {
    // The previous value is read before the field changes so the event can report it. Passing null
    // clears the current step.
    RuntimeActivitySetStep oldRuntimeActivitySetStep = getCurrentRuntimeActivitySetStep();
    this.currentRuntimeActivitySetStep = currentRuntimeActivitySetStep;
    propertyChangeSupport.firePropertyChange(CURRENT_RUNTIME_ACTIVITY_SET_STEP, oldRuntimeActivitySetStep, currentRuntimeActivitySetStep);
  }

}
