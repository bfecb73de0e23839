package com.talvaria.mes.clientfw.pec.ifc.controller;

import com.datasweep.compatibility.client.RuntimeActivitySet;
import com.datasweep.compatibility.client.RuntimeActivitySetStep;
import com.datasweep.compatibility.pnuts.FormEnvironment;
import com.datasweep.compatibility.ui.ActivityControl;
import com.datasweep.compatibility.ui.Form;
import com.datasweep.compatibility.ui.Panel;
import com.talvaria.mes.clientfw.pec.ifc.cockpit.ICockpit;
import com.talvaria.mes.clientfw.pec.ifc.view.ControlBar;
import com.talvaria.mes.clientfw.pec.ifc.view.IWorkAreaActivity;
import com.talvaria.mes.commons.base.ifc.services.IMESService;

/**
 * This service can be used to get information about ActivitySets which
 * are currently running.
 *
 */
public interface IProductionExecutionClient extends IMESService {	
		
	/**
	 * Name of the PEC main form
	 */
	public static final String PEC_MAIN_FORM_NAME = "ApplicationStart_ProductionExecutionClient";
	/**
	 * Name of the configuration glass pane help control
	 */
	public static final String GLASS_PANE_CONFIGURATION_CONTROL = "glassPaneConfigurationControl";
	/**
	 * Name of the background image control
	 */
	public static final String PICTURE_BOX_BACKGROUND = "pictureboxBackground";
	/**
     * Event message sent/received for/by use cases embedded forms.
     */
	public static final String EVENT_USECASE_EMBEDDEDFORM = "ProductionExecutionClient.useCaseEmbeddedFormEvent";

	
	public RuntimeActivitySetStep getCurrentActivitySetStep();
	
	public RuntimeActivitySet getCurrentRootRuntimeActivitySet();

	/**
	 * ToggleOperationAction uses this result directly, without a null check, each time its action
	 * runs.
	 */
	public ICockpit getCurrentCockpit();

	public boolean initialize(FormEnvironment env, Form baseForm, IWorkAreaActivity workAreaActivity, ICockpit cockpit, ControlBar controlBar);
	public ControlBar getControlBar();
	public void doBackTransition(RuntimeActivitySetStep actRuntimeActivitySetStep);
	public void logOut();	
	
	/**
	 * Performs a log Out without updating the UI so it can be used outside 
	 * of the EDT as well 
	 */
	public void logOutWithoutGUI();
	public void setStatusBar(ActivityControl ac);
	
	/**
	 * Declared without public, but interface methods are implicitly public, so these are as
	 * visible as the others.
	 */
	void displayCockpit();

	/**
	 * Declared as varargs here; the PNuts variant takes an Object[] instead.
	 */
	void displayCockpitEmbeddedForm(String formName, String viewName, Object... parameters);

	/**
	 * These display and close methods return void, unlike ICockpit's close methods, which return a
	 * boolean. This interface therefore does not report whether a close succeeded.
	 */
	void closeCockpit();

	void closeCockpitEmbeddedForm();

	void displayNavigator();
	
	public void closeNavigator();	

	void displayExceptionView();

	void closeExceptionView();

	void updateUI();
	public String getPECMainFormName();	
	public IPECConfiguration getPECConfiguration();
	public IWorkAreaActivity getWorkAreaActivity();
	public void startAutostartActivitySets();
	public String getHelpURL();
	/**
	 * Takes the same RuntimeActivitySet type as ICockpit.isSwitchAllowedTo and also returns a
	 * boolean.
	 */
	public boolean checkSwitchIsAllowedAndHandleErrorCase(RuntimeActivitySet activitySet);
	public boolean startActvitySet(String activitySetName);
	public boolean switchToActivitySet(RuntimeActivitySet activitySet);	

	/**
	 * Resumes the RuntimeActivitySet with the given ID
	 * @param rasID the ID of the RuntimeActivitySet
	 */
	public boolean resumeActivitySet(long rasID);
	
	/**
	 * Registered listeners receive the IPECEventListener callbacks; AbstractPECEventListener
	 * supplies no-op defaults for all of them.
	 */
	public void addPECEventListener(IPECEventListener pecEventListener);
	public void removePECEventListener(IPECEventListener pecEventListener);
	
	/**
	 * Returns current status bar reference.
	 * 
	 * @return status bar reference
	 */
	public ActivityControl getStatusBar();
	
	/** Determines currently opened workflow style.
	 * @return <code>true</code> if current workflow is run in new mode, otherwise
	 * legacy mode.
	 */
	public boolean isCurrentWorkflowInNewStyle();

	/**
	 * Overrides the title of the given {@link RuntimeActivitySet}.
	 * 
	 * @param runtimeActivitySet currently running RuntimeActivitySet.
	 * @param title the override title for this {@link RuntimeActivitySet}
	 */
	public void overrideTitle(RuntimeActivitySet runtimeActivitySet, String title);

	/**
	 * Removes the title overriding mechanism for this {@link RuntimeActivitySet}.
	 * @param runtimeActivitySet the {@link RuntimeActivitySet} for which the
	 * 						  title override should be removed.
	 */
	public void removeOverrideTitle(RuntimeActivitySet runtimeActivitySet);

	/**
	 * Overrides title of currently running RuntimeActivitySet.
	 *  
	 * @param title the override title for this {@link RuntimeActivitySet}
	 */
	public void overrideTitleCurrentRAS(String title);

	/**
	 * Detects resumable runtime activity sets of legacy workflows.
	 */
	public void detectResumableRuntimeActivitySetsForLegacyWorkflows();
	
	/**
	 * Holds the running activity sets.
	 * 
	 */
	public void holdRunningActivitySets();
	
	/**
	 * Prepares for Legacy Workflows.<br>
	 * <br>
	 * Should be called, if legacy workflows will be started.
	 */
	public void prepareForNonPECWorkflows();
	
	/**
	 * Reverts the changes occurred in <code>prepareForNonPECWorkflows()</code>-call.
	 */
	public void prepareForPECWorkflows();

	public void notifyCurrentLegacyWorkflowAboutDeinitEvent(final RuntimeActivitySet runtimeActivitySet, final int reason);

	void showOrHideUserNotificationPanel();
	
	boolean hasUserNotificationPanel();

	int getUserNotificationPanelWidth();
	
	public Panel getUserNotificationStatusPanel();
}
