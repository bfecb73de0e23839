package com.talvaria.mes.clientfw.pec.ifc.model;

import com.datasweep.compatibility.client.RuntimeActivitySet;
import com.datasweep.compatibility.client.RuntimeActivitySetStep;
import com.talvaria.activityset.ActivitySetContainer;
import com.talvaria.mes.clientfw.pec.ifc.helper.ActivitySetHelper;
import com.talvaria.mes.clientfw.pec.ifc.helper.I18NHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * This model holds all needed information to display the Footer: e.g. Current
 * ActivitySet(Step) details
 * 
 */

public class StatusBarModel extends ListenableModel {

  /**
   * Property name for cancelPossible
   */
  public static final String PROPERTY_CANCEL_POSSIBLE = "cancelPossible";

  /**
   * Property name for helpAvailable
   */
  public static final String PROPERTY_HELP_AVAILABLE = "helpAvailable";

  /**
   * Property name for taskEnabled
   */
  public static final String PROPERTY_TASK_ENABLED = "taskEnabled";

  /**
   * Property name for current {@link RuntimeActivitySetStep}
   */
  public static final String PROPERTY_RUNTIME_ACTIVITY_SET_STEP = "runtimeActivitySetStep";
  /**
   * Property name for current {@link RuntimeActivitySet}
   */
  public static final String PROPERTY_RUNTIME_ACTIVITY_SET = "runtimeActivitySet";
  /**
   * Property name for Top-Level ActivitySet info
   */
  public static final String PROPERTY_ACTIVITY_SET_INFO = "activitySetInfo";
  /**
   * Property name for current ActivitySetStep info (for now: defined
   * Step-Title)
   */
  public static final String PROPERTY_ACTIVITY_SET_STEP_INFO = "activitySetStepInfo";

  /**
   * Both flags start false. Each setter reads the previous value before overwriting the field, so
   * its event reports both old and new values.
   */
  private boolean cancelPossible = false;
  private boolean helpAvailable = false;

  // Currently selected ActivitySetStep and ActivitySet
  private RuntimeActivitySetStep runtimeActivitySetStep;
  private RuntimeActivitySet runtimeActivitySet;

  // Info texts of the top-level ActivitySet and the current step
  private String activitySetInfo;
  private String activitySetStepInfo;
  
  /**
   * This map contains extra manually set step titles, keyed by the
   * ActivitySet of the root container. An entry here takes precedence over
   * the step's own title whenever the info texts are updated.
   */
  private final Map<RuntimeActivitySet, String> overriddenTitlesOfRuntimeActivitySet = new HashMap<RuntimeActivitySet, String>();

  /**
   * Indicates if the cancel button is possible in this context
   * 
   * @return Cancel possible
   */
  public boolean isCancelPossible() {
    return cancelPossible;
  }

  /**
   * Set if cancel is possible in this context
   */
  public void setCancelPossible(boolean cancelPossible) {
    boolean oldCancelPossible = this.cancelPossible;
    this.cancelPossible = cancelPossible;
    propertyChangeSupport.firePropertyChange(PROPERTY_CANCEL_POSSIBLE, oldCancelPossible, cancelPossible);
  }

  /**
   * @return the helpAvailable
   */
  public boolean isHelpAvailable() {
    return helpAvailable;
  }

  /**
   * @param helpAvailable
   *          the helpAvailable to set
   */
  public void setHelpAvailable(boolean helpAvailable) {
    boolean oldHelpAvailable = this.helpAvailable;
    this.helpAvailable = helpAvailable;
    propertyChangeSupport.firePropertyChange(PROPERTY_HELP_AVAILABLE, oldHelpAvailable, helpAvailable);
  }

  // ------ ActivitySetStep Details -----

  /**
   * @return the selected {@link RuntimeActivitySetStep}
   */
  public RuntimeActivitySetStep getRuntimeActivitySetStep() {
    return runtimeActivitySetStep;
  }

  /**
   * @return the selected {@link RuntimeActivitySet}
   */
  public RuntimeActivitySet getRuntimeActivitySet() {
    return runtimeActivitySet;
  }

  /**
   * 
   * Updates both the selected {@link RuntimeActivitySetStep} and
   * {@link RuntimeActivitySet} at once<br/>In addition, it also updates the
   * info texts associated (displaying for example the Step-Title)
   * 
   * @param newRuntimeActivitySetStep
   *          the new RuntimeActivitySetStep or a null value
   * @param newRuntimeActivitySet
   *          the new RuntimeActivitySet, only used if
   *          newRuntimeActivitySetStep is null
   */
  public void setRuntimeActivitySetStep(RuntimeActivitySetStep newRuntimeActivitySetStep, RuntimeActivitySet newRuntimeActivitySet) {
    // Old step and set are captured before either field changes, so the two events at the end
    // report the real previous values.
    RuntimeActivitySetStep oldRuntimeActivitySetStep = runtimeActivitySetStep;

    // Set current Step
    this.runtimeActivitySetStep = newRuntimeActivitySetStep;

    RuntimeActivitySet oldRuntimeActivitySet = runtimeActivitySet;

    // Set current Container
    if (newRuntimeActivitySetStep != null) {
      // With a non-null step the set argument is ignored and the step's own set becomes current.
      // Only a null step takes the set argument, which may itself be null.
      this.runtimeActivitySet = newRuntimeActivitySetStep.getRuntimeActivitySet();
    } else {
      this.runtimeActivitySet = newRuntimeActivitySet;
    }

    // Update Info Texts
    updateActivitySetInfos(newRuntimeActivitySetStep);

    // The info text events from updateActivitySetInfos fire first, then the set event, then the
    // step event. Listeners reacting to the step therefore already see the new texts and set.
    propertyChangeSupport.firePropertyChange(PROPERTY_RUNTIME_ACTIVITY_SET, oldRuntimeActivitySet, runtimeActivitySet);
    propertyChangeSupport.firePropertyChange(PROPERTY_RUNTIME_ACTIVITY_SET_STEP, oldRuntimeActivitySetStep, runtimeActivitySetStep);

  }

  /**
   * Recomputes both info texts from a step and assumes a root container exists for any non-null
   * step. Overrides are looked up under the root container's ActivitySet, so a title stored under
   * any other set does not apply here.
   */
  private void updateActivitySetInfos(RuntimeActivitySetStep newStep) {
    if (newStep != null) {
      ActivitySetContainer rootContainer = ActivitySetHelper.getRootContainer(newStep);

      // Step-Title
      String s = overriddenTitlesOfRuntimeActivitySet.get(rootContainer.getRuntimeActivitySet());
      // A missing entry and an entry stored with a null title both fall back to the step's
      // translated text.
      if(s != null)
      {
        setActivitySetStepInfo(s);
      }
      else
      {
        setActivitySetStepInfo(I18NHelper.getI18nRuntimeActivitySetStepText(newStep));
      }

      // ActivitySet-Title
      setActivitySetInfo(I18NHelper.getI18nRuntimeActivitySetText(rootContainer.getRuntimeActivitySet()));

    } else {
      // Without a step, the set title is cleared to an empty string and the step title shows the
      // fixed null-step label.
      setActivitySetInfo("");
      setActivitySetStepInfo(FieldHolder.NULL_STEP_TITLE);
    }
  }

  /**
   * Info text of the top-level ActivitySet
   * 
   * @return the activitySetInfo
   */
  public String getActivitySetInfo() {
    return activitySetInfo;
  }

  /**
   * Set the Activity Set Info and fires property event {@value #PROPERTY_ACTIVITY_SET_INFO}
   * 
   * @param activitySetInfo
   *          the info text of the top-level ActivitySet
   */
  public void setActivitySetInfo(String activitySetInfo) {
    String oldActivitySetInfo = getActivitySetInfo();
    this.activitySetInfo = activitySetInfo;
    propertyChangeSupport.firePropertyChange(PROPERTY_ACTIVITY_SET_INFO, oldActivitySetInfo, activitySetInfo);
  }

  /**
   * Currently displaying the ActivitySetStepTitle<br/>
   * Can be overridden anytime<br/>
   * 
   * @return the activitySetStepInfo
   */
  public String getActivitySetStepInfo() {
    return activitySetStepInfo;
  }
  
  /**
   * Set the current ActivitySetStepInfo
   * 
   * @param activitySetStepInfo
   */
  public void setActivitySetStepInfo(String activitySetStepInfo) {
    String oldActivitySetStepInfo = getActivitySetStepInfo();
    this.activitySetStepInfo = activitySetStepInfo;
    propertyChangeSupport.firePropertyChange(PROPERTY_ACTIVITY_SET_STEP_INFO, oldActivitySetStepInfo, activitySetStepInfo);
  }

  /**
   * Set a custom title for the specified ActivitySetStep
   * 
   * @param rStep
   * @param title
   */
  public void overrideTitle(RuntimeActivitySetStep rStep, String title) {
    // Stores the title under the ActivitySet of the step's root container, then refreshes the texts from rStep even
    // if it is not the selected step. The selected step and set stay unchanged. A null rStep
    // throws here.
    overrideTitle(ActivitySetHelper.getRootContainer(rStep).getRuntimeActivitySet(), title);
    updateActivitySetInfos(rStep);
  }
  
  /**
   * Set a custom title for the specified ActivitySet
   * 
   * @param inRuntimeActivitySet
   * @param title
   */
  public void overrideTitle(RuntimeActivitySet inRuntimeActivitySet, String title) {
    if (overriddenTitlesOfRuntimeActivitySet.containsKey(inRuntimeActivitySet)) {
      overriddenTitlesOfRuntimeActivitySet.remove(inRuntimeActivitySet);
    }
    // Replaces any earlier title for the set. The displayed texts are not refreshed here, only on
    // the next step update.
    overriddenTitlesOfRuntimeActivitySet.put(inRuntimeActivitySet, title);
  }
  
  /**
   * Remove a custom title for the specified ActivitySet
   * 
   * @param inRuntimeActivitySet
   */
  public void removeOverrideTitle(RuntimeActivitySet inRuntimeActivitySet) {
    // Does nothing if no title is stored. The displayed step title keeps the override until the
    // next step update.
    overriddenTitlesOfRuntimeActivitySet.remove(inRuntimeActivitySet);
  }

  /**
   * Holds lazily initialized "static" i18n message fields
   */
  public static class FieldHolder {
    /**
     * Looked up once, when FieldHolder is first used; within this class that is when a null step
     * is first shown.
     */
    public static final String NULL_STEP_TITLE = I18NHelper.getUIMessage("nullASS_Label");
  }

}
