/*
 * Stands in fixed answers for step-state queries during simulation: "finished" and "completed"
 * checks return true, while error and running checks return false.
 */
package com.talvaria.mes.apps.recipeeditor.impl.expression.simulation;

import com.talvaria.activityset.TransitionUtility;

class SimulationTransitionUtility extends TransitionUtility {

  public boolean inStepsFinished() {
      return true;
  }

  public boolean inStepFinished(String stepId) {
    return true;
  }

  public boolean inStepsCompleted() {
    return true;
  }

  public boolean inStepsFinishedWithError() {
    return false;
  }

  public boolean inStepsError() {
    return false;
  }

  public boolean inStepRunning(String processVariable) {
    return false;
  }

  public boolean oneInStepFinished() {
    return true;
  }

  /**
   * Only state 2 yields true; every other value yields false.
   */
  public boolean oneInStepState(int state) {
    return state == 2;
  }

}
