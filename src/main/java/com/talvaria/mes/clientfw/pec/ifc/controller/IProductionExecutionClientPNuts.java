/*
 * Declares the script-facing service contract for the production execution client and extends
 * IMESServicePNuts. Its operations start, resume, switch and hold activity sets, show and close
 * the cockpit, navigator and exception view, override titles, manage event listeners and log out.
 * Even actions with nothing to report hand back a Response, so scripts read any result from that
 * object.
 */
package com.talvaria.mes.clientfw.pec.ifc.controller;

import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.RuntimeActivitySet;
import com.datasweep.compatibility.client.RuntimeActivitySetStep;
import com.datasweep.compatibility.pnuts.FormEnvironment;
import com.datasweep.compatibility.ui.ActivityControl;
import com.datasweep.compatibility.ui.Form;
import com.talvaria.mes.clientfw.pec.ifc.cockpit.ICockpit;
import com.talvaria.mes.clientfw.pec.ifc.view.ControlBar;
import com.talvaria.mes.clientfw.pec.ifc.view.IWorkAreaActivity;
import com.talvaria.mes.commons.base.ifc.services.IMESServicePNuts;

/**
 * Mirrors IProductionExecutionClient, with every method returning a Response instead of the
 * original return type. Methods that are void there also return a Response here.
 */
public interface IProductionExecutionClientPNuts extends IMESServicePNuts {
	Response checkSwitchIsAllowedAndHandleErrorCase(RuntimeActivitySet activitySet);

	Response hasUserNotificationPanel();

	/**
	 * Receives the form environment, base form, work area activity, cockpit and control bar
	 * together in one call.
	 */
	Response initialize(FormEnvironment env, Form baseForm, IWorkAreaActivity workAreaActivity, ICockpit cockpit, ControlBar controlBar);

	Response isCurrentWorkflowInNewStyle();

	/**
	 * The ID is a primitive long, as in IProductionExecutionClient.resumeActivitySet, so null
	 * cannot be passed.
	 */
	Response resumeActivitySet(long rasID);

	Response startActvitySet(String activitySetName);

	Response switchToActivitySet(RuntimeActivitySet activitySet);

	Response getCurrentRootRuntimeActivitySet();

	Response getCurrentActivitySetStep();

	Response getStatusBar();

	Response getUserNotificationStatusPanel();

	Response getCurrentCockpit();

	Response getPECConfiguration();

	Response getControlBar();

	Response getWorkAreaActivity();

	Response getUserNotificationPanelWidth();

	Response getHelpURL();

	Response getPECMainFormName();

	/**
	 * Takes the same listener type as removePECEventListener, so one instance can be registered
	 * and later removed.
	 */
	Response addPECEventListener(IPECEventListener pecEventListener);

	Response closeCockpit();

	Response closeCockpitEmbeddedForm();

	Response closeExceptionView();

	Response closeNavigator();

	Response detectResumableRuntimeActivitySetsForLegacyWorkflows();

	Response displayCockpit();

	/**
	 * Takes an Object[] where IProductionExecutionClient declares varargs, so callers must build
	 * the array themselves.
	 */
	Response displayCockpitEmbeddedForm(String formName, String viewName, Object[] parameters);

	Response displayExceptionView();

	Response displayNavigator();

	Response doBackTransition(RuntimeActivitySetStep actRuntimeActivitySetStep);

	Response holdRunningActivitySets();

	Response logOut();

	/**
	 * Sits beside logOut and takes no arguments, unlike the GUI variant's name suggests no
	 * difference in parameters.
	 */
	Response logOutWithoutGUI();

	Response notifyCurrentLegacyWorkflowAboutDeinitEvent(RuntimeActivitySet runtimeActivitySet, int reason);

	/**
	 * Sets a title for a given activity set. overrideTitleCurrentRAS takes only the title, and
	 * removeOverrideTitle takes only the set.
	 */
	Response overrideTitle(RuntimeActivitySet runtimeActivitySet, String title);

	Response overrideTitleCurrentRAS(String title);

	Response prepareForNonPECWorkflows();

	Response prepareForPECWorkflows();

	Response removeOverrideTitle(RuntimeActivitySet runtimeActivitySet);

	Response removePECEventListener(IPECEventListener pecEventListener);

	Response setStatusBar(ActivityControl ac);

	Response showOrHideUserNotificationPanel();

	Response startAutostartActivitySets();

	Response updateUI();
}
