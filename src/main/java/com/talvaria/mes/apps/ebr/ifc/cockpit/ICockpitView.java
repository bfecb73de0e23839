package com.talvaria.mes.apps.ebr.ifc.cockpit;

import com.datasweep.compatibility.ui.EmbeddedForm;
import com.talvaria.mes.apps.ebr.ifc.cockpitaction.ICockpitActionJPanel;
import com.talvaria.mes.apps.ebr.ifc.view.IEmbeddedViewInPEC;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;

/**
 * Interface of the cockpit view for other components, e.g. Runtime Viewer
 * 
 * 
 */

public interface ICockpitView extends IEmbeddedViewInPEC, IDependentOnRuntimeEntity
{

  /**
   * Form property names for the two cockpit lists. The form reacts to these literal names, so the
   * values must not change.
   */
  public static final String FORM_PROPERTY_REFRESH_CURRENT_COCKPIT_VIEW = "RefreshCurrentCockpitView"; //$NON-NLS-1$

  public static final String FORM_PROPERTY_REFRESH_STARTABLE_COCKPIT_VIEW = "RefreshStartableCockpitView"; //$NON-NLS-1$

  /**
   * The embedded form name and the cockpit form name are separate strings and must not be swapped.
   */
  public static final String EMBEDDED_FORM_NAME = "cockpitEmbeddedForm"; //$NON-NLS-1$
  public static final String FORM_NAME = "ebr-Cockpit"; //$NON-NLS-1$

  public static final String FORM_PROPERTY_COCKPIT_VIEW = "CockpitView"; //$NON-NLS-1$

  public static final String FORM_PROPERTY_SHOW_EMBEDDED_FORM = "ShowEmbeddedForm"; //$NON-NLS-1$

  public static final String FORM_PROPERTY_SHOW_JPANEL_IN_EMBEDDED_FORM = "ShowJPanelInEmbeddedForm"; //$NON-NLS-1$

  /**
   * Property name for toggling an operation from the form.
   */
  public static final String FORM_PROPERTY_TOGGLE_OPERATION = "ToggleOperation"; //$NON-NLS-1$

  public abstract void initialize(ICockpitModel model);

  /**
   * closeCockpitCompletely and closeCockpit are separate close paths. Each returns whether closing
   * happened.
   */
  public abstract boolean closeCockpitCompletely();

  public abstract void displayCockpit();

  public abstract boolean closeCockpit();

  /**
   * Returns true if the cockpit is already displayed in its default mode, i.e. <b>not</b> displaying a sub page such as the cockpit action
   * panels. False, if not displayed or if one of the sub pages is being displayed.
   * 
   * @return
   */
  public abstract boolean isDisplayed();

  /**
   * The values are passed with the named property to the embedded form.
   */
  public abstract void displayCockpitEmbeddedForm(String formName, String property, Object... values);

  public abstract void displayCockpitEmbeddedForm(ICockpitActionJPanel focusPanel);

  public abstract void setJPanelIntoEmbeddedForm(EmbeddedForm embeddedForm, ICockpitActionJPanel focusPanel);

  public abstract boolean closeCockpitEmbeddedForm();

  public boolean isCloseCockpitAllowed();

  /**
   * {@link IControllerAction#pageUp()}
   */
  public abstract void pageUp();

  /**
   * {@link IControllerAction#pageDown()}
   */
  public abstract void pageDown();

  /**
   * Checks, whether the embedded action is displayed or not
   * 
   * @return <code>true</code>, if the action is displayed, <code>false</code> if not.
   */
  public abstract boolean isCockpitEmbeddedFormDisplayed();

  /**
   * Get the name of the currently displayed embedded form.
   * 
   * @return <code>""</code>, if no embedded action is displayed, name of the action if one is displayed.
   */
  public abstract String getNameOfDisplayedCockpitEmbeddedForm();

  /**
   * Show PEC type in status bar title.
   * <p>
   * Shows pec specific command in status bar title (OIT, RVT, EBR).
   * 
   * @see {@link IProcessExecutionDevice#getPECType}
   */
  public abstract void showStatusBarTitle();

  /**
   * The selected {@link ActivitySetToModel} is switched in the Cockpit and can be continued in this Cockpit. 
   */
  public abstract void switchBetweenWorkflowOperations();

  public abstract void displayMessage(String message);

  public abstract IMESRtUnitProcedure getRtUnitProcedure();
  
  public abstract void setRtUnitProcedure(IMESRtUnitProcedure rtUnitProcedure);

  /**
   * The javadoc of isDisplayed ties its true result to COCKPIT_DISPLAYED only.
   * EMBEDDED_FORM_DISPLAYED yields false.
   */
  public enum ViewState
  {
    /**
     * State cockpit was not created before, parents were not displayed neither
     */
    NOT_STARTED,
    /**
     * State cockpit view is displayed
     */
    COCKPIT_DISPLAYED,
    /**
     * State one of cockpit action panels is displayed
     */
    EMBEDDED_FORM_DISPLAYED,
  }

}
