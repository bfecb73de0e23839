/*
 * Keeps the cockpit and its embedded forms, the per-operation navigators, the execution view and
 * four exception-style views (exception, batch record, phase action, cockpit exception) in step,
 * so that one of them is shown at a time. A private DisplayViewMode field records which view was
 * last opened through this class. Close methods first clear it to null and then restore it if the
 * underlying controller refuses to close. Most display methods throw IllegalStateException while
 * another view is shown, so callers close the current view first, for example with
 * closeCurrentView or closeAnyEmbeddedForm. onStartup must run before nearly every other method
 * because it creates all managers and controllers, and onStartupCompleted then starts the
 * navigator manager and the notification bar refresher.
 */
package com.talvaria.mes.apps.ebr.impl.cockpit;

import com.datasweep.compatibility.client.RuntimeActivitySet;
import com.talvaria.mes.apps.ebr.ifc.cockpit.ICockpitController;
import com.talvaria.mes.apps.ebr.ifc.cockpit.ICockpitItem;
import com.talvaria.mes.apps.ebr.ifc.cockpit.ICockpitModel;
import com.talvaria.mes.apps.ebr.ifc.cockpit.IDependentOnRuntimeEntity;
import com.talvaria.mes.apps.ebr.ifc.cockpit.IExceptionRecordRequestor;
import com.talvaria.mes.apps.ebr.ifc.cockpit.IRtOperationCockpitItem;
import com.talvaria.mes.apps.ebr.ifc.cockpitaction.ICockpitActionJPanel;
import com.talvaria.mes.apps.ebr.ifc.data.ExceptionRecordData;
import com.talvaria.mes.apps.ebr.ifc.exception.IBatchRecordViewController;
import com.talvaria.mes.apps.ebr.ifc.exception.ICockpitExceptionViewController;
import com.talvaria.mes.apps.ebr.ifc.exception.ICommonExceptionViewController;
import com.talvaria.mes.apps.ebr.ifc.exception.IExceptionViewController;
import com.talvaria.mes.apps.ebr.ifc.exception.IPhaseActionViewController;
import com.talvaria.mes.apps.ebr.ifc.navigator.INavigatorController;
import com.talvaria.mes.apps.ebr.ifc.operation.IPECRtOperationController;
import com.talvaria.mes.apps.ebr.ifc.usernotification.IUserNotificationController;
import com.talvaria.mes.apps.ebr.ifc.view.IEmbeddedViewUIListener;
import com.talvaria.mes.apps.ebr.impl.exception.BatchRecordViewController;
import com.talvaria.mes.apps.ebr.impl.exception.CockpitExceptionViewController;
import com.talvaria.mes.apps.ebr.impl.exception.ExceptionViewController;
import com.talvaria.mes.apps.ebr.impl.exception.PhaseActionViewController;
import com.talvaria.mes.apps.ebr.impl.execution.ExecutionViewController;
import com.talvaria.mes.apps.ebr.impl.usernotification.UserNotificationController;
import com.talvaria.mes.clientfw.commons.ifc.swing.BarcodeListenerSwingProxy;
import com.talvaria.mes.clientfw.pec.ifc.cockpit.IExceptionRecordingController;
import com.talvaria.mes.clientfw.pec.ifc.cockpit.INavigator;
import com.talvaria.mes.clientfw.pec.ifc.controller.IProductionExecutionClient;
import com.talvaria.mes.commons.base.ifc.IExceptionHandler;
import com.talvaria.mes.commons.base.ifc.objectlock.IMESObjectLockService;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.services.s88.ifc.execution.IMESOperationRtTemplate;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;
import com.talvaria.mes.services.s88.ifc.execution.IRuntimeEntity;
import com.talvaria.mes.services.s88.ifc.execution.IS88ExceptionRecordContext;
import com.talvaria.mes.services.s88.ifc.execution.S88RuntimeEntityState;

import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JDialog;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 
 * Holds the logic how the different views (cockpit view, navigator view,
 * exception views, ...) are kept in a consistent state.<br/>
 * 
 * Exactly one view is allowed to stay open.
 * 
 */
public abstract class CockpitControllerViewHandling implements ICockpitController {



	/**
	 * Message for the IllegalStateException thrown by both exception-view requests when
	 * isAllowedToRequestException rejects the phase.
	 */
	private static final String CLOSE_VIEW_BEFORE_DISPLAYING_EXCEPTION_VIEW = "close view, before displaying exception view";

	private static final Log LOGGER = LogFactory.getLog(CockpitControllerViewHandling.class);

	/**
	 * Production execution client, taken from ServiceFactory in the constructor. Opening and
	 * closing views switches it between prepareForPECWorkflows and prepareForNonPECWorkflows.
	 */
	protected IProductionExecutionClient pec;

	/**
	 * Starts as the cockpit view. It is null after a view was closed or while a close is in
	 * progress; isAllowedToRequestException treats null like the execution view, and
	 * displayInExceptionView treats null as "nothing open".
	 */
	private DisplayViewMode displayViewMode = DisplayViewMode.DISPLAY_COCKPIT_VIEW;

	private IExceptionViewController exceptionViewController;

	private IBatchRecordViewController batchRecordViewController;

	private IPhaseActionViewController phaseActionViewController;

	/**
	 * Phase whose parent operation was locked when the phase action view opened.
	 * closePhaseActionView reads it to decide whether to release that lock.
	 */
	private IMESRtPhase actionRtPhase;

	private ICockpitExceptionViewController cockpitExceptionViewController;

	private CockpitControllerNavigatorViewManager navigatorManager;

	private CockpitControllerCockpitViewManager cockpitViewManager;

	private ExecutionViewController executionViewController;

	protected IUserNotificationController userNotificationController;

	/**
	 * When set, it is unregistered while a cockpit embedded form is shown and registered again
	 * when the form closes; null means there is no barcode listener to switch.
	 */
	protected BarcodeListenerSwingProxy barcodeProxy = null;

	private NotificationBarRefresher notificationBarRefresher;
	
	/**
	 * The four exception-style controllers in a fixed order: exception, batch record, phase
	 * action, cockpit exception. forceCloseAnExceptionViewOf and isAnyExceptionViewDisplayed scan
	 * it in this order.
	 */
	private List<ICommonExceptionViewController> allExceptionViewControllers;

	/**
	 * 
	 * Constructor.
	 * 
	 */
	public CockpitControllerViewHandling() {
		// Only the client is obtained here; every manager and controller stays null until
		// onStartup. That is why several is...Displayed methods guard against null.
		pec = ServiceFactory
				.getService(IProductionExecutionClient.class);
	}
	
	/**
	 * Creates all view managers and controllers. It must precede onStartupCompleted and any
	 * display, close or query method, which otherwise hit null fields.
	 */
	protected void onStartup(final IEmbeddedViewUIListener theListener,
			final ICockpitModel cockpitModel) {
		cockpitViewManager = new CockpitControllerCockpitViewManager(
				theListener, cockpitModel);
		navigatorManager = new CockpitControllerNavigatorViewManager();
		exceptionViewController = new ExceptionViewController();
		batchRecordViewController = new BatchRecordViewController();
		phaseActionViewController = new PhaseActionViewController();
		cockpitExceptionViewController = new CockpitExceptionViewController();
		userNotificationController = new UserNotificationController();
		// Has to follow the four controller assignments above because the list captures the
		// current field values; called earlier, it would hold nulls.
		allExceptionViewControllers = getExceptionViewControllers();
		executionViewController = new ExecutionViewController();
		
		notificationBarRefresher = new NotificationBarRefresher(cockpitModel);
	}

	/**
	 * Builds a new list from the four exception-style controller fields. The order of the add
	 * calls sets the scan order used when force-closing.
	 */
	private List<ICommonExceptionViewController> getExceptionViewControllers() {
		List<ICommonExceptionViewController> exceptionViewControllers = new ArrayList<ICommonExceptionViewController>();
		
		exceptionViewControllers.add(exceptionViewController);
		exceptionViewControllers.add(batchRecordViewController);
		exceptionViewControllers.add(phaseActionViewController);
		exceptionViewControllers.add(cockpitExceptionViewController);
		return exceptionViewControllers;
	}

	/**
	 * Starts background work: the navigator manager and the notification bar refresher. Both are
	 * created in onStartup, so calling this first throws a NullPointerException.
	 */
	public void onStartupCompleted() {
		navigatorManager.start();
		notificationBarRefresher.start();
	}

	protected void onLogout() {
		// Closes a displayed navigator through the mode-updating path, so displayViewMode and the
		// execution view follow it. Cleanup runs even if the navigator refused to close.
		if(navigatorManager.isCurrentNavigatorDisplayed()) {
			closeNavigatorUpdatingMode();
		}
		
		navigatorManager.cleanup();
	}



	protected void removeUIEventListener() {
		cockpitViewManager.removeUIEventListener();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getHelpMessageId() {
		// The checks run in priority order and the first match wins. A focused user notification
		// panel beats every view, and an embedded form beats the plain cockpit; for a form named
		// "Weigh" the id is "cockpitForm_Weigh". Returns null when none of the views is shown,
		// including the execution view.
		if (isUserNotificationViewActiveAndFocused()) {
			return getUserNotificationController().getHelpMessageId();
		} else if (isCockpitEmbeddedFormDisplayed()) {
			return "cockpitForm_"
					+ cockpitViewManager.getNameOfDisplayedCockpitEmbeddedForm();
		} else if (isCockpitDisplayed()) {
			return "cockpit";
		} else if (isNavigatorDisplayed()) {
			return "navigator";
		} else if (isExceptionViewDisplayed()) {
			return "exceptionWindow";
		} else if (isPhaseActionViewDisplayed()) {
			return "phaseAction";
		} else if (isBatchRecordViewDisplayed()) {
			return "detailInformationWindow";
		} else if (isCockpitExceptionViewDisplayed()) {
			return "cockpitExceptionWindow";
		}
		return null;
	}

	private boolean isUserNotificationViewActiveAndFocused() {
		// False when no user notification controller exists yet, that is, before onStartup.
		return getUserNotificationController() != null
				&& getUserNotificationController().isUserNotificationPanelActive()
				&& getUserNotificationController().isUserNotificationViewFocused();
	}

	@Override
	public void showStatusBarTitle() {
		cockpitViewManager.showStatusBarTitle();
	}

	@Override
	public void pageDown() {
		// Forwards paging to the first displayed view in a fixed order, with navigator before
		// cockpit. With nothing displayed the call does nothing.
		if (navigatorManager.isNavigatorDisplayed()) {
			navigatorManager.pageDown();
		} else if (cockpitViewManager.isAnyCockpitViewDisplayed()) {
			cockpitViewManager.pageDown();
		} else if (isBatchRecordViewDisplayed()) {
			batchRecordViewController.pageDown();
		} else if (isExceptionViewDisplayed()) {
			exceptionViewController.pageDown();
		} else if (isPhaseActionViewDisplayed()) {
			phaseActionViewController.pageDown();
		} else if (isCockpitExceptionViewDisplayed()) {
			cockpitExceptionViewController.pageDown();
		} else if (isExecutionViewDisplayed()) {
			executionViewController.pageDown();
		}
	}

	@Override
	public void pageUp() {
		// Same dispatch order as pageDown, so both keys always reach the same view.
		if (navigatorManager.isNavigatorDisplayed()) {
			navigatorManager.pageUp();
		} else if (cockpitViewManager.isAnyCockpitViewDisplayed()) {
			cockpitViewManager.pageUp();
		} else if (isBatchRecordViewDisplayed()) {
			batchRecordViewController.pageUp();
		} else if (isExceptionViewDisplayed()) {
			exceptionViewController.pageUp();
		} else if (isPhaseActionViewDisplayed()) {
			phaseActionViewController.pageUp();
		} else if (isCockpitExceptionViewDisplayed()) {
			cockpitExceptionViewController.pageUp();
		} else if (isExecutionViewDisplayed()) {
			executionViewController.pageUp();
		}
	}

	/**
	 * Checks if no exception-, phase action- or navigator view or the actual cockpit view are displayed.
	 * 
	 * @return <code>true</code> if and only if none of above is displayed.
	 */
	protected boolean isExecutionMainFormShownAndEmpty() {
		// Also false while a legacy workflow is active, so ensureAtLeastCockpitIsDisplayed never
		// pushes the cockpit over a legacy workflow.
		return !isAnyViewDisplayed() && !getModel().isLegacyWorkflowActive();
	}

	protected void ensureAtLeastCockpitIsDisplayed() {
		// Used after a forced close to avoid an empty main form: if nothing is left, the cockpit
		// is displayed.
		if (isExecutionMainFormShownAndEmpty()) {
			displayCockpit();
		}
	}

	/**
	 * Stops at the first displayed controller in list order. It closes that controller only if it
	 * depends on the entity, but returns true whenever any view was displayed, closed or not. The
	 * phase action view goes through closePhaseActionView so its operation lock is released; force
	 * is passed on as isSystemTriggered.
	 */
	private boolean forceCloseAnExceptionViewOf(
			final IRuntimeEntity runtimeEntity) {

		for (ICommonExceptionViewController controller : allExceptionViewControllers) {
			if (controller.isExceptionViewDisplayed()) {
				if(controller.isDependentOn(runtimeEntity)) {
					if (controller == phaseActionViewController) {
						closePhaseActionView(true);
					} else {
						closeGivenExceptionView(controller, true);
					}
				}
				return true;
			}
		}
		return false;
	}

	private boolean isAnyExceptionViewDisplayed() {

		// True as soon as one of the four controllers reports a displayed view; false before
		// onStartup would instead fail on the null list.
		for (ICommonExceptionViewController controller : allExceptionViewControllers) {
			if (controller.isExceptionViewDisplayed()) {
				return true;
			}
		}		
		return false;
	}
	

	/**
	 * {@inheritDoc}}
	 */
	@Override
	public boolean isCockpitExceptionViewDisplayedFor(
			final IMESRtOperation rtOperation) {
		// True only if the cockpit exception view is shown and its controller reports a dependency
		// on this operation.
		return isCockpitExceptionViewDisplayed()
				&& cockpitExceptionViewController.isDependentOn(rtOperation);
	}

	/**
	 * @return Returns <code>true</code> in case a view is displayed which is dependant on the the cockpit view or is the execution view.
	 * 
	 */
	@Override
	public boolean isAnyViewDisplayed() {
		// Counts the cockpit itself, its embedded forms, any navigator, the exception-style views
		// and the execution view. Because the cockpit counts, the display methods that check this
		// throw while the cockpit is shown.
		return isAnyDependentViewDisplayed() || isExecutionViewDisplayed();
	}

	/**
	 * @return Returns <code>true</code> in case a view is displayed which is dependant on the the cockpit view.
	 */
	private boolean isAnyDependentViewDisplayed() {
		// Same as isAnyViewDisplayed but without the execution view. enableToggleButton relies on
		// that difference.
		return isCockpitDisplayed() || isCockpitEmbeddedFormDisplayed()
				|| navigatorManager.isAnyNavigatorDisplayed()
				|| isAnyExceptionViewDisplayed();
	}


	/**
	 * Close the current embedded form.
	 * 
	 * @return 1. In case no embedded form is currently displayed, <code>true</code> is returned.<br/>
	 *         2. In case an embedded form is currently displayed and it finished successfully, <code>true</code> is returned.<br/>
	 *         3. In case an embedded form is currently displayed and it cancelled, <code>false</code> is returned.
	 */
	public boolean closeAnyEmbeddedForm() {
		// Closes only the first displayed view in this order and returns that close's result. The
		// cockpit and its embedded forms are not handled here and fall through to true. The
		// exception views are closed as user-triggered (false).
		if (isNavigatorDisplayed()) {
			return closeNavigator();
		}
		else if (isBatchRecordViewDisplayed()) {
			return closeBatchRecordView();
		}
		else if (isExceptionViewDisplayed()) {
			return closeExceptionView(false);
		}
		else if (isPhaseActionViewDisplayed()) {
			return closePhaseActionView();
		}
		else if (isCockpitExceptionViewDisplayed()) {
			return closeCockpitExceptionView(false);
		}
		else if (isExecutionViewDisplayed()) {
			return closeExecutionView();
		}
		
		return true;
	}


	/**
	 * Closes the current open view only if it is a dependent view of the runtime entity.
	 */
	public void forceCloseAnyViewOf(final IRuntimeEntity runtimeEntity) {
		// At most one branch runs: navigator, then exception views, then execution view, then
		// embedded form. Only when none of these is shown, for example with the bare cockpit, are
		// dependent Swing dialogs closed. Afterwards the cockpit is shown again if nothing remains
		// open.
		if (isNavigatorDisplayed()) {
			if (navigatorManager.isNavigatorDisplayedFor(runtimeEntity)) {
				closeNavigator();
			}
		} else if (isAnyExceptionViewDisplayed()) {
			forceCloseAnExceptionViewOf(runtimeEntity);
		} else if (isExecutionViewDisplayed()) {
			if(executionViewController.isExecutionViewDisplayedFor(runtimeEntity)) {
				closeExecutionView();
			}
		} else if (isCockpitEmbeddedFormDisplayed()) {
			if(cockpitViewManager.isDependentOn(runtimeEntity)) {
				closeCockpitEmbeddedForm();
			}
		} else {
			closeDependentDialogs(runtimeEntity);			
		}
		
		ensureAtLeastCockpitIsDisplayed();
	}
	
	private void closeDependentDialogs(final IRuntimeEntity runtimeEntity) {
		// getOpenJDialogs is built afresh for each call, so disposing a dialog inside the loop
		// does not disturb the iteration.
		for (JDialog openDialog : getOpenJDialogs()) {
			closeDependentDialog(runtimeEntity, openDialog);
		}
	}

	private void closeDependentDialog(final IRuntimeEntity runtimeEntity, JDialog openDialog) {
		// Dialogs that do not implement IDependentOnRuntimeEntity are never closed here. Matching
		// ones are hidden and then disposed so their native resources are released.
		if(openDialog instanceof IDependentOnRuntimeEntity) {
			if(((IDependentOnRuntimeEntity)openDialog).isDependentOn(runtimeEntity)) {
				openDialog.setVisible(false);
				openDialog.dispose();
			}			
		}
	}

	/**
	 * Return all open JDialogs which are currently shown.
	 * 
	 * @return list of open JDialogs.
	 */
	public List<JDialog> getOpenJDialogs() {
		// Window.getWindows returns every window the application has created, shown or not.
		// Walking the array from its end lists the dialogs in reverse of that order, and isShowing
		// drops hidden and disposed ones.
		Window[] windows = Window.getWindows();
		List<JDialog> result = new ArrayList<JDialog>();
		
		for (int i = windows.length - 1; i >= 0; i--) {
			Window w = windows[i];
			if(w instanceof JDialog && w.isShowing()) {
				result.add((JDialog)w);
			}
		}
		
		return result;
	}

	/**
	 * Close the current view.
	 * 
	 * @return 1. In case no embedded form is currently displayed, <code>true</code> is returned.<br/>
	 *         2. In case an embedded form is currently displayed and it finished successfully, <code>true</code> is returned.<br/>
	 *         3. In case an embedded form is currently displayed and it cancelled, <code>false</code> is returned.
	 */
	@Override
	public boolean closeCurrentView() {
		// While the cockpit or one of its embedded forms is shown, the whole cockpit is closed;
		// otherwise the first other open view is closed through closeAnyEmbeddedForm.
		if (!isCockpitDisplayed() && !isCockpitEmbeddedFormDisplayed()) {
			return closeAnyEmbeddedForm();
		} else {
			return closeCockpitCompletely();
		}
	}

	/*
	 * Navigator ---------------------------------------------------------------------------------------
	 */

	/**
	 * {@inheritDoc}
	 */
	@Override
	public INavigator createNavigatorController(final IMESRtOperation runtimeOperation,
			final RuntimeActivitySet runtimeActivitySet) {
		
		// The runtimeActivitySet argument is not used; the navigator is created from the operation
		// alone.
		return navigatorManager.createNavigatorController(runtimeOperation);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public INavigator activateNavigatorController(final IMESRtOperation rtOperation) {
		return navigatorManager.activateNavigatorController(rtOperation);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean isNavigatorActive(final IMESRtOperation rtOperation) {
		return navigatorManager.isNavigatorActive(rtOperation);
	}

	@Override
	public INavigatorController getNavigator(final IMESRtOperation rtOperation) {
		return navigatorManager.getNavigator(rtOperation);
	}

	@Override
	public void displayNavigator() {
		// Returns quietly when the manager says the current navigator should not be shown. Only
		// then does an already displayed view cause an exception.
		if (!navigatorManager.checkCurrentNavigatorToBeDisplayed()) {
			return;
		}

		if (isAnyViewDisplayed()) {
			throw new IllegalStateException(
					"close view, before displaying navigator view");
		}

		// The mode is set before the manager displays the navigator, so code reacting to the
		// display already sees navigator mode.
		displayViewMode = DisplayViewMode.DISPLAY_NAVIGATOR_VIEW;

		navigatorManager.displayNavigator();
	}

	/**
	 * 
	 * {@inheritDoc}
	 */
	@Override
	public boolean closeNavigator() {
		// With no current navigator there is nothing to close, so the call reports success.
		if (navigatorManager.isCurrentNavigatorSet()) {
			return closeNavigatorUpdatingMode();
		}

		return true;
	}

	private boolean closeNavigatorUpdatingMode() {
		// Clears the mode during the close. On success, the execution view of the active cockpit
		// item opens, and that throws if another view is still displayed. On refusal, navigator
		// mode is restored.
		displayViewMode = null;
		boolean closeNavigator = navigatorManager.closeNavigator();

		if (closeNavigator) {
			displayExecutionViewOfCockpit();
		} else {
			displayViewMode = DisplayViewMode.DISPLAY_NAVIGATOR_VIEW;
		}

		return closeNavigator;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean isNavigatorDisplayed() {
		return navigatorManager.isNavigatorDisplayed();
	}

	/**
	 * 
	 * Disable for the navigator controller which is associated to the given runtime operation the controls and listener.
	 * 
	 * @param rtOperation
	 *            {@link IMESRtOperation}
	 */
	
	protected void disableNavigatorAtTermination(IMESRtOperation rtOperation) {
		// Does nothing when no navigator controller exists for the operation.
		INavigatorController navigator = getNavigator(rtOperation); 
		if(navigator != null) {
			navigator.disable();
		}
	}

	/**
	 * Deletes the navigator controller of the given runtime operation, closing it first if it is displayed.
	 */
	boolean deleteNavigatorController(final IMESRtOperation rtOperation) {
		// Throws IllegalArgumentException if no controller exists. The displayed navigator is
		// closed first only when it is the manager's current one. The controller is deleted even
		// if that close was refused, and the result is false whenever no close happened.
		boolean closeNavigator = false;
		final INavigatorController currentNavigator = navigatorManager.getNavigator(rtOperation);

		if (currentNavigator == null) {
			throw new IllegalArgumentException("Navigator Controller not yet "
					+ "created for runtimeActivitySet " + rtOperation);
		}

		if (isTheNavigatorDisplayed(currentNavigator)) {
			closeNavigator = closeNavigatorUpdatingMode();
		}
		
		navigatorManager.deleteNavigatorController(rtOperation);
		
		return closeNavigator;
	}


	/*
	 * End of navigator ---------------------------------------------------------------------------------------
	 */

	/**
	 * Depending on the active view, the current workflow operation of the unit procedure is toggled to the next or previous one. <br/>
	 */
	@Override
	public void switchBetweenWorkflowOperationInOneUnitProcedure() {
		// An open execution view is closed first. Any other view, the cockpit included, makes this
		// throw, so the toggle only runs from the execution view or from an empty main form.
		if (isExecutionViewDisplayed()) {
			closeExecutionView();
		} else if (isAnyViewDisplayed()) {
			throw new IllegalStateException(
					"Toggle between operations in a unit Procedure is not supported in dependent view.");
		}
		cockpitViewManager.switchBetweenWorkflowOperationInOneUnitProcedure();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void displayCockpit() {
		// Only the execution view is closed implicitly; every other view must already be closed.
		// The model is then flagged to return to the cockpit.
		if (isExecutionViewDisplayed()) {
			closeExecutionView();
		}
		if (isAnyViewDisplayed()) {
			throw new IllegalStateException(
					"close view, before displaying cockpit");
		}

		displayViewMode = DisplayViewMode.DISPLAY_COCKPIT_VIEW;
		cockpitViewManager.displayCockpit();
		getModel().setReturnToCockpit(true);
	}

	/**
	 * {@inheritDoc}
	 */
	public void displayMessageInCockpitView(String localizedConfirmationMessage) {
		// Hands the already localized text to the cockpit view manager for display.
		cockpitViewManager.displayMessage(localizedConfirmationMessage);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean isCockpitDisplayed() {
		return cockpitViewManager.isCockpitDisplayed();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean closeCockpit() {
		// The mode is cleared before closing and restored to cockpit view if the manager refuses.
		// With a legacy workflow active, the client is prepared for PEC workflows before the close
		// is attempted.
		LOGGER.debug("closeCockpit");
		
		displayViewMode = null;

		if (getModel().isLegacyWorkflowActive()) {
			pec.prepareForPECWorkflows();
		}

		boolean closeCockpit = cockpitViewManager.closeCockpit();
		if (!closeCockpit) {
			displayViewMode = DisplayViewMode.DISPLAY_COCKPIT_VIEW;
		}
		
		return closeCockpit;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void displayCockpitEmbeddedForm(
			final String formName,
			final String statusBarTitle,
			Object... mesRtUnitProcedure) {

		// The barcode listener is detached while the form is shown; closeCockpitEmbeddedForm
		// attaches it again.
		if (barcodeProxy != null) {
			barcodeProxy.unregister();
		}

		cockpitViewManager.displayCockpitEmbeddedForm(formName, statusBarTitle,
				mesRtUnitProcedure);
	}

	/**
	 * Same barcode handling as the form-name overload, for a panel that is passed in directly.
	 */
	public void displayCockpitEmbeddedForm(ICockpitActionJPanel jPanel) {

		if (barcodeProxy != null) {
			barcodeProxy.unregister();
		}

		cockpitViewManager.displayCockpitEmbeddedForm(jPanel);
	}

	/**
	 * Null unless an embedded form is currently displayed.
	 */
	protected ICockpitActionJPanel getCurrentActionPanel() {
		if (cockpitViewManager.isCockpitEmbeddedFormDisplayed()) {
			return cockpitViewManager.getCurrentActionPanel();
		}
		return null;
	}
	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean isCockpitEmbeddedFormDisplayed() {
		return cockpitViewManager.isCockpitEmbeddedFormDisplayed();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean closeCockpitEmbeddedForm() {
		// The barcode listener is registered again after the close attempt; the manager's result
		// is passed on unchanged.
		boolean closeCockpitEmbeddedForm = cockpitViewManager
				.closeCockpitEmbeddedForm();
		if (barcodeProxy != null) {
			barcodeProxy.register();
		}

		return closeCockpitEmbeddedForm;
	}

	/**
	 * Closes the cockpit completely.
	 * 
	 * @return <code>true</code> if the cockpit was closed.
	 */
	boolean closeCockpitCompletely() {
		// Same clear-then-restore handling of the mode as closeCockpit, but without preparing PEC
		// workflows.
		LOGGER.debug("closeCockpitCompletely ");
		displayViewMode = null;
		boolean closeCockpitCompletely = cockpitViewManager.closeCockpitCompletely();
		
		if (!closeCockpitCompletely) {
			displayViewMode = DisplayViewMode.DISPLAY_COCKPIT_VIEW;
		}
		
		return closeCockpitCompletely;
	}


	/**
	 * Open the execution view of the current cockpit item.
	 */
	@Override
	public void displayExecutionViewOfCockpit() {
		// Opens a view only when the active item is an IRtOperationCockpitItem; any other item, or
		// null, leaves the main form unchanged.
		if (isAnyViewDisplayed()) {
			throw new IllegalStateException(
					"close view, before displaying execution view");
		}
		
		// The active item comes from the model, so this follows whichever cockpit item is
		// currently selected.
		final ICockpitItem theItem = getModel().getActiveCockpitItem();
		
		if (theItem instanceof IRtOperationCockpitItem) {
			displayExecutionView(((IRtOperationCockpitItem) theItem).getRtOperationController());
		}
	}

	/**
	 * The same controller may be displayed again while already in execution mode, but a different
	 * operation controller is rejected. The client is switched to non-PEC workflows before
	 * display, and the mode is set only after the display succeeds.
	 */
	protected void displayExecutionView(final IPECRtOperationController theRtOperationController) {

		if (!DisplayViewMode.DISPLAY_EXECUTION_VIEW.equals(displayViewMode)
				&& isAnyViewDisplayed()) {
			throw new IllegalStateException(
					"close view, before displaying execution view");
		}

		if (isExecutionViewOccupiedByAnother(theRtOperationController)) {
			throw new IllegalStateException(
					"close execution view, before displaying execution view with another rt operation");
		}

		pec.prepareForNonPECWorkflows();
		executionViewController.displayExecutionView(theRtOperationController);
		displayViewMode = DisplayViewMode.DISPLAY_EXECUTION_VIEW;
		navigatorManager.focusLastPhase();
	}

	private boolean isExecutionViewOccupiedByAnother(
			final IPECRtOperationController theRtOperationController) {

		// Free when no controller is held; otherwise occupied by any controller not equal to the
		// given one.
		return executionViewController.getRtOperationController() != null
				&& !theRtOperationController
						.equals(executionViewController
								.getRtOperationController());
	}

	/**
	 * Indicates if the cockpit items allow a click in the current displayed view.
	 * 
	 * @return <code>true</code> if cockpit item click is allowed
	 */
	boolean isCockpitItemClickedAllowed() {
		// Clicks are allowed only in cockpit view mode; null or any other mode blocks them.
		return DisplayViewMode.DISPLAY_COCKPIT_VIEW.equals(displayViewMode);
	}

	/**
	 * Close the execution view if displayed.
	 * 
	 * @return Returns <code>true</code> if execution view was closed.
	 */
	protected boolean closeExecutionView() {

		// Always returns true, whether or not a view was open, and leaves the mode null.
		displayViewMode = null;

		executionViewController.closeExecutionView();

		return true;
	}

	/**
	 * Close the execution view if displayed and dependent from the runtime operation.
	 * 
	 * @return <code>true</code> if the view was successfully closed.
	 */
	protected boolean closeExecutionViewOf(IMESRtOperation rtOperation) {
		// False when the execution view is closed or shows another operation; the close itself
		// always succeeds.
		if (isExecutionViewDisplayed(rtOperation)) {
			return closeExecutionView();
		}
		return false;
	}

	/**
	 * Returns the information if the execution view linked with this rt operation is currently displayed.
	 * 
	 * @return <code>true</code> in case the execution view of this rt operation is active and focused<br/>
	 *         <code>false</code> any other case as e.g. execution view of another rt operation.
	 */
	protected boolean isExecutionViewDisplayed(
			final IMESRtOperation rtOperation) {
		return executionViewController.isExecutionViewDisplayedFor(rtOperation);
	}

	/**
	 * Returns the information if the execution view is displayed.
	 * 
	 * @return <code>true</code> in case the execution view is displayed
	 */
	protected boolean isExecutionViewDisplayed() {
		return executionViewController.isExecutionViewDisplayed();
	}


	/**
	 * Indicates if the currently displayed execution view corresponds to the rtOperation attached to the current cockpit item.
	 * 
	 * @return <code>true</code> if the displayed execution view corresponds to the current cockpit item.
	 */
	@Override
	public boolean isExecutionViewOfCockpitDisplayed() {

		// Does not look at the active cockpit item; any displayed execution view counts.
		return isExecutionViewDisplayed();
	}

	private boolean isTheNavigatorDisplayed(
			final INavigatorController navigatorController) {
		// Both conditions are needed: being the manager's current controller and actually being on
		// screen.
		return navigatorController
				.equals(navigatorManager.getCurrentNavigatorController())
				&& navigatorController.isNavigatorDisplayed();
	}

	@Override
	public void displayPhaseActionView(final IMESRtPhase completedRtPhase,
			final int actionIndex) {
		// The view opens only if the parent operation's lock is acquired; otherwise nothing
		// happens and no error is raised. The phase is stored so the lock can be released on
		// close.
		if (isAnyViewDisplayed()) {
			throw new IllegalStateException(
					"close view, before displaying phase action view");
		}

		IMESRtOperation parent = completedRtPhase.getParent();
		boolean lockAcquired = LockRtOperationManager.INSTANCE.lockRtOperation(parent);

		if (lockAcquired) {
			actionRtPhase = completedRtPhase;
			displayViewMode = DisplayViewMode.DISPLAY_PHASE_ACTION_VIEW;
			phaseActionViewController.displayExceptionView(completedRtPhase,
					actionIndex, getCurrentRtOperation());
		}
	}

	/**
	 * The operation handed to the phase action view as context.
	 */
	protected abstract IMESRtOperation getCurrentRtOperation();

	protected void handleInformation(final String msg, final Throwable e) {
		IExceptionHandler service = ServiceFactory
				.getService(IExceptionHandler.class);
		// Passes the message and throwable to the exception handler service as information, with
		// null for the two middle arguments and -1 for the numeric one.
		service.handleInfo(msg, null, null, -1, e);
	}

	/**
	 * Closes the phase action view.
	 * 
	 * @return <code>true</code> if the view was successfully closed.
	 */
	public boolean closePhaseActionView() {
		return closePhaseActionView(false);
	}

	/**
	 * The lock check runs only after a successful close, so a refused close keeps the operation
	 * locked. force is passed on as isSystemTriggered.
	 */
	private boolean closePhaseActionView(final boolean force) {
		boolean closed = false;
		
		if (closeGivenExceptionView(phaseActionViewController, force)) {
			checkAndRemoveLockForRtOperation();
			closed = true;
		}
		
		return closed;
	}

	private void checkAndRemoveLockForRtOperation() {
		checkAndReleaseLockForRtOperation(actionRtPhase.getParent());
	}

	private void checkAndReleaseLockForRtOperation(
			IMESRtOperation rtOperation) {
		// The lock is released only when isReleaseLockRequired allows it.
		if(isReleaseLockRequired(rtOperation)) {
			releaseLockOnRuntimeOperation(rtOperation);
		}
	}

	/**
	 * As the lock can be acquired at the time of opening of the phase action view  or by the execution view, before opening it. Hence
	 * decide if the lock needs to be removed.
	 */
	private boolean isReleaseLockRequired(IMESRtOperation rtOperation) {
		
		// The variable holds whether the current session holds the operation's lock. The lock is
		// kept while the model reports the operation as running, so a running operation keeps its
		// lock after the phase action view closes.
		boolean lockedTwice = ServiceFactory
			.getService(IMESObjectLockService.class).isLockedByCurrentSession(
				rtOperation.getLockableKeyed());
		
		return !getModel().isRtOperationRunning(rtOperation) && lockedTwice;
	}

	private void releaseLockOnRuntimeOperation(
			IMESRtOperation rtOperation) {
		LockRtOperationManager.INSTANCE.unlockRtOperation(rtOperation);
	}

	/**
	 * Indicates the if the phaseActionView is displayed.
	 * 
	 * @return <code>true</code> if the view is displayed.
	 */
	@Override
	public boolean isPhaseActionViewDisplayed() {
		return phaseActionViewController.isExceptionViewDisplayed();
	}

	@Override
	public void displayExceptionView() {
		LOGGER.debug("displayExceptionView");

		// Only warns here; checkDisplayExceptionViewPossible checks the same condition again, logs
		// a second warning and refuses.
		if (!navigatorManager.isCurrentNavigatorSet()) {
			LOGGER
					.warn("The exception view cannot be displayed because there is no navigator controller to determine the selected phase.");
		}

		displayExceptionView(navigatorManager.getSelectedRtPhase());
	}

	@Override
	public void displayExceptionView(final IMESRtPhase rtPhase) {

		if (LOGGER.isDebugEnabled()) {
			LOGGER.debug("displayExceptionView: "
					+ rtPhase);
		}
		// The mode changes only when all preconditions hold, so a refused request leaves the
		// previous mode in place.
		if (checkDisplayExceptionViewPossible(rtPhase)) {
			
			displayViewMode = DisplayViewMode.DISPLAY_EXCEPTION_VIEW;
			exceptionViewController.displayExceptionView(rtPhase);
		}
	}

	private boolean checkDisplayExceptionViewPossible(final IMESRtPhase rtPhase) {
		boolean result = true;
		
		// Checks run in order and the first failing one decides. Missing navigator, no phase,
		// completed phase or terminating operation give a logged false, and only a displayed view,
		// the cockpit included, raises IllegalStateException.
		if (!navigatorManager.isCurrentNavigatorSet()) {
			LOGGER
					.warn("The exception view cannot be displayed because there is no navigator controller to determine the selected phase.");
			result = false;
		} else if (rtPhase == null) {
			LOGGER
					.warn("The exception view cannot be displayed because there is no selected phase yet.");
			result = false;
		} else if (rtPhase.getCompleted() != null) {
			LOGGER
					.warn("The exception view cannot be displayed because selected phase is already completed.");
			result = false;
		} else if (isOperationTerminating(rtPhase.getParent())) {
			LOGGER
					.warn("Ignoring call of checkDisplayExceptionViewPossible because operation is terminating.");
			return false;
		} else if (isAnyViewDisplayed()) {
			throw new IllegalStateException(
					"close view, before displaying exception view");
		}

		return result;
	}

	boolean isOperationTerminating(final IMESRtOperation rtOperation) {
		return navigatorManager.isOperationTerminating(rtOperation);		
	}

	@Override
	public void displayExceptionView(final IMESRtPhase rtPhase,
			final String signatureName, final String exceptionText,
			final IMESExceptionRecord.RiskClass riskClass) {
		if (LOGGER.isDebugEnabled()) {
			LOGGER.debug("displayExceptionView(" + exceptionText + ")");
		}

		// Aborted operations are ignored quietly before the permission check, so they never cause
		// the exception below.
		if (isRtOperationAborted(rtPhase)) {
			LOGGER
					.warn("Ignoring call of displayExceptionView because operation is aborted.");
			return;
		}

		if (!isAllowedToRequestException(rtPhase)) {

			throw new IllegalStateException(
					CLOSE_VIEW_BEFORE_DISPLAYING_EXCEPTION_VIEW);
		}

		// While a phase action view is open for the same phase, the record is requested there
		// instead of in the exception view.
		if (isPhaseActionViewDisplayed()) {
			if (phaseActionViewController.checkAndAcquireViewForRtPhase(
					rtPhase, exceptionText)) {
				phaseActionViewController.requireExceptionRecord(signatureName,
						exceptionText, riskClass);
			}
		} else if (isOperationTerminating(rtPhase.getParent())) {
			LOGGER
					.warn("Ignoring call of displayExceptionView because operation is terminating.");
			return;
		} else if (checkAndAcquireExceptionViewForRtPhase(rtPhase,
				exceptionText)) {
			displayInExceptionView(rtPhase, signatureName, exceptionText,
					riskClass);
		}
	}

	/**
	 * Checks if the parent operation of the given phase is aborted or aborting.
	 * 
	 * @param rtPhase
	 *            at the selected Phase
	 * @return {@link Boolean} true if the parent operation is aborted or aborting
	 */
	private boolean isRtOperationAborted(final IMESRtPhase rtPhase) {
		// Only ABORTED and ABORTING count; every other state, and a null state, gives false.
		S88RuntimeEntityState runtimeState = rtPhase.getParent()
				.getRuntimeState();
		return S88RuntimeEntityState.ABORTED.equals(runtimeState)
				|| S88RuntimeEntityState.ABORTING.equals(runtimeState);
	}

	private void displayInExceptionView(final IMESRtPhase rtPhase,
			final String signatureName, final String exceptionText,
			final IMESExceptionRecord.RiskClass riskClass) {
		IMESExceptionRecord.ExceptionCategory category;
		// With no mode or the execution view, the exception view is opened here and the record is
		// system-triggered. For example, from the execution view it is closed, the controller is
		// marked system-triggered, and the mode becomes the exception view. An already open
		// exception view instead gives a user-triggered record.
		final boolean executionViewDisplayed = displayViewMode == DisplayViewMode.DISPLAY_EXECUTION_VIEW;
		if (displayViewMode == null || executionViewDisplayed) {
			
			// Closing the execution view leaves the client in its current workflow; only the
			// no-mode path prepares non-PEC workflows explicitly.
			if(executionViewDisplayed) {
				closeExecutionView();
			} else {
				pec.prepareForNonPECWorkflows();
			}

			exceptionViewController.setIsSystemTriggered();
			displayExceptionView(rtPhase);

			category = IMESExceptionRecord.ExceptionCategory.systemTriggered;
		} else {
			category = IMESExceptionRecord.ExceptionCategory.userTriggered;
		}

		// Re-reads the mode: if displayExceptionView refused, for example for a completed phase,
		// no record is requested.
		if (displayViewMode == DisplayViewMode.DISPLAY_EXCEPTION_VIEW) {
			exceptionViewController.requireExceptionRecord(signatureName,
					exceptionText, riskClass, category);
		}
	}

	@Override
	public void displayExceptionView(final IMESRtPhase rtPhase,
			final IExceptionRecordRequestor requestor) {

		// Unlike the text overload, aborted operations are not filtered out first, and the view is
		// opened only when both the possibility check and the lock acquisition pass.
		if (!isAllowedToRequestException(rtPhase)) {
			throw new IllegalStateException(
					CLOSE_VIEW_BEFORE_DISPLAYING_EXCEPTION_VIEW);
		}

		if (isOperationTerminating(rtPhase.getParent())) {
			LOGGER
					.warn("Ignoring call of displayExceptionView because operation is terminating.");
			return;
		}

		// The workflow switch happens before the possibility check, so it has already taken place
		// even if the view is then refused.
		if (displayViewMode == DisplayViewMode.DISPLAY_EXECUTION_VIEW) {
			closeExecutionView();
		} else {
			pec.prepareForNonPECWorkflows();
		}

		if (checkDisplayExceptionViewPossible(rtPhase)
				&& checkAndAcquireExceptionViewForRtPhase(rtPhase, requestor
						.getExceptionText())) {
			displayViewMode = DisplayViewMode.DISPLAY_EXCEPTION_VIEW;
			exceptionViewController.displayExceptionView(rtPhase, requestor);
		}
	}

	@Override
	public boolean isAllowedToRequestException(final IMESRtPhase rtPhase) {

		// Decides by mode. In the phase action or exception mode the request must target the phase
		// held by that view's context. With no mode or the execution view, neither of those two
		// views may be shown. Every other mode refuses.
		IS88ExceptionRecordContext s88ContextObject = null;
		if (displayViewMode == DisplayViewMode.DISPLAY_PHASE_ACTION_VIEW) {
			s88ContextObject = phaseActionViewController.getS88ContextObject();
		} else if (displayViewMode == DisplayViewMode.DISPLAY_EXCEPTION_VIEW) {
			s88ContextObject = exceptionViewController.getS88ContextObject();
		} else if (displayViewMode == DisplayViewMode.DISPLAY_EXECUTION_VIEW
				|| displayViewMode == null) {
			return !isExceptionViewDisplayed() && !isPhaseActionViewDisplayed();
		} else {
			return false;
		}

		final IMESRtPhase rtPhase1 = getRtPhase(s88ContextObject);

		// A context that is not a phase never matches, so the request is refused.
		if (rtPhase1 == null) {
			return false;
		}

		// Compares keys: with both phases keyed 42 the request is allowed, with 42 and 43 it is
		// refused.
		return rtPhase.getKey() == rtPhase1.getKey();
	}

	/**
	 * Only an IMESRtPhase context yields a phase; unit procedure, operation, operation template,
	 * other types and null all give null.
	 */
	private IMESRtPhase getRtPhase(
			final IS88ExceptionRecordContext s88ContextObject) {
		if (s88ContextObject instanceof IMESRtUnitProcedure) {
			return null;

		}

		if (s88ContextObject instanceof IMESRtOperation) {
			return null;
		}

		if (s88ContextObject instanceof IMESRtPhase) {
			return (IMESRtPhase) s88ContextObject;
		}

		if (s88ContextObject instanceof IMESOperationRtTemplate) {
			return null;
		}

		return null;
	}

	/**
	 * Acquire the exception view for the selected phase.
	 * 
	 * @param theRtPhase
	 *            runtime phase of the current cockpit item.
	 * @param exceptionMessage
	 *            message, shows why providing exception view
	 * @return <code>true</code> if the mes object lock could be acquired
	 */
	@Override
	public boolean checkAndAcquireExceptionViewForRtPhase(
			final IMESRtPhase theRtPhase, final String exceptionMessage) {

		// Refused requests return false without touching the exception view controller's lock.
		if (!isAllowedToRequestException(theRtPhase))
			return false;

		return exceptionViewController.checkAndAcquireViewForRtPhase(
				theRtPhase, exceptionMessage);
	}

	@Override
	public void releaseExceptionViewForRtPhase(final IMESRtPhase theRtPhase,
			final String exceptionMessage) {
		// Hands the phase and message to the exception view controller so it can release the view
		// it acquired for that phase.
		exceptionViewController.releaseExceptionViewForRtPhase(theRtPhase,
				exceptionMessage);
	}

	@Override
	public boolean isExceptionViewDisplayed() {
		// Guards calls made before onStartup has created the controller.
		if (exceptionViewController == null) {
			return false;
		}
		return exceptionViewController.isExceptionViewDisplayed();
	}

	@Override
	public boolean closeExceptionView() {
		// Closing from outside is treated as user-triggered.
		return closeExceptionView(false);
	}

	/**
	 * Close the exception view.
	 * 
	 * @return <code>true</code> if the view was successfully closed.
	 */
	private boolean closeGivenExceptionView(final ICommonExceptionViewController exceptionViewController,
			final boolean isSystemTriggered) {
		// The parameter hides the field of the same name, so this works on whichever controller is
		// passed. On refusal, the mode is rebuilt from that controller's interface type.
		LOGGER.debug("closeGivenExceptionView");
		displayViewMode = null;
		
		boolean closeExceptionView = exceptionViewController.closeExceptionView(isSystemTriggered);
		if (!closeExceptionView) {
			displayViewMode = getDisplayViewMode(exceptionViewController);
		}
		return closeExceptionView;
	}

	private DisplayViewMode getDisplayViewMode(
			ICommonExceptionViewController exceptionViewController) {
		// The first matching interface wins; a controller matching none of the four throws
		// IllegalArgumentException.
		if (exceptionViewController instanceof IExceptionViewController) {
			return DisplayViewMode.DISPLAY_EXCEPTION_VIEW;
		} else if (exceptionViewController instanceof IBatchRecordViewController) {
			return DisplayViewMode.DISPLAY_BATCH_RECORD_VIEW;
		} else if (exceptionViewController instanceof IPhaseActionViewController) {
			return DisplayViewMode.DISPLAY_PHASE_ACTION_VIEW;
		} else if (exceptionViewController instanceof ICockpitExceptionViewController) {
			return DisplayViewMode.DISPLAY_COCKPIT_EXCEPTION_VIEW;
		} else {
			throw new IllegalArgumentException("Unknown ICommonExceptionViewController");
		}
	}

	/**
	 * After a successful close, a legacy workflow gets the client back to PEC workflows. Otherwise
	 * the execution view of the active cockpit item reopens and the navigator moves to the current
	 * phase.
	 */
	boolean closeExceptionView(final boolean isSystemTriggered) {
		
		LOGGER.debug("closeExceptionView");
		
		boolean closeExceptionView = closeGivenExceptionView(exceptionViewController, isSystemTriggered);
		if (closeExceptionView) {
			if (getModel().isLegacyWorkflowActive()) {
				pec.prepareForPECWorkflows();
			} else {
				displayExecutionViewOfCockpit();
				navigatorManager.switchToCurrentPhase();
			}
		}
		return closeExceptionView;
	}

	@Override
	public IExceptionRecordingController getExceptionRecordingController() {
		// The exception view controller also serves as the recording controller.
		return exceptionViewController;
	}

	@Override
	public void displayCockpitExceptionView(
			final IMESRtUnitProcedure rtUnitProcedure) {
		LOGGER.debug("displayCockpitExceptionView");
		// The mode is set before the view opens and no other view is checked here.
		displayViewMode = DisplayViewMode.DISPLAY_COCKPIT_EXCEPTION_VIEW;
		cockpitExceptionViewController.displayExceptionView(rtUnitProcedure);
	}

	@Override
	public void displayCockpitExceptionView(final IMESRtOperation rtOperation) {
		LOGGER.debug("displayCockpitExceptionView");
		displayViewMode = DisplayViewMode.DISPLAY_COCKPIT_EXCEPTION_VIEW;
		// Same as the unit procedure overload, with an operation as context.
		cockpitExceptionViewController.displayExceptionView(rtOperation);
	}

	@Override
	public boolean closeCockpitExceptionView() {
		// Closes as user-triggered and restores the cockpit exception mode if the controller
		// refuses.
		return closeGivenExceptionView(cockpitExceptionViewController, false);
	}

	@Override
	public boolean isCockpitExceptionViewDisplayed() {
		// False before onStartup, when the controller is still null.
		return cockpitExceptionViewController == null ? false
				: cockpitExceptionViewController
						.isCockpitExceptionViewDisplayed();
	}

	public void displayCockpitExceptionView(
			final IExceptionRecordRequestor requester) {
		// The client is switched to non-PEC workflows before the requester's view opens.
		pec.prepareForNonPECWorkflows();
		displayViewMode = DisplayViewMode.DISPLAY_COCKPIT_EXCEPTION_VIEW;
		cockpitExceptionViewController.displayExceptionView(requester);

	}

	boolean closeCockpitExceptionView(final boolean isSystemTriggered) {
		displayViewMode = null;

		// A refused close restores the cockpit exception mode and reports false.
		if(!cockpitExceptionViewController.closeExceptionView(isSystemTriggered)) {
			displayViewMode = DisplayViewMode.DISPLAY_COCKPIT_EXCEPTION_VIEW;
			return false;
		}
		
		return true;
	}
	
	@Override
	public void displayBatchRecordView(final IMESRtPhase rtPhase) {
		LOGGER.debug("displayBatchRecordView");
		// A batch record view that is already shown may be reused for another phase. Otherwise any
		// open view, the cockpit included, makes this throw.
		if (!isBatchRecordViewDisplayed()) {
			if (isAnyViewDisplayed()) {
				throw new IllegalStateException(
						"close view, before displaying batch record view");
			}
		}
		displayViewMode = DisplayViewMode.DISPLAY_BATCH_RECORD_VIEW;
		batchRecordViewController.displayExceptionView(rtPhase);
	}

	@Override
	public boolean isBatchRecordViewDisplayed() {
		// False before onStartup, when the controller is still null.
		return batchRecordViewController == null ? false
				: batchRecordViewController.isExceptionViewDisplayed();
	}

	@Override
	public boolean closeBatchRecordView() {
		LOGGER.debug("closeBatchRecordView");
		// Closes as user-triggered, with the same mode restore as the other exception-style views.
		return closeGivenExceptionView(batchRecordViewController, false);
	}

	/**
	 * Enabled the PEC Toggle Button depending on the currently displayed View
	 * 
	 * @param enable
	 *            <code>true</code> if the button is enabled
	 */
	@Override
	public void enableToggleButton(boolean enable) {
		// While a dependent view is shown, the value only updates the saved state of the view
		// handlers instead of the control bar. The execution view alone is not dependent, so with
		// it shown the control bar button changes at once.
		if (isAnyDependentViewDisplayed()) {
			updateSavedToggleBtnState(enable);
		} else {
			pec.getControlBar().enableToggleBtnAndAction(enable);
		}
	}

	/**
	 * Update the saved Toggle Button part of the latest view handlers
	 * 
	 * @param enable
	 *            <code>true</code> if the button is enabled
	 */
	private void updateSavedToggleBtnState(boolean enable) {
		// All six handlers are updated, whichever one is currently shown.
		cockpitViewManager.updateSavedToggleBtnState(enable);
		navigatorManager.updateSavedToggleBtnState(enable);
		batchRecordViewController.updateSavedToggleBtnState(enable);
		exceptionViewController.updateSavedToggleBtnState(enable);
		phaseActionViewController.updateSavedToggleBtnState(enable);
		cockpitExceptionViewController.updateSavedToggleBtnState(enable);
	}

	/**
	 * returns the list of navigation controllers for a given rt unit procedure key
	 * 
	 * @param rtUnitProcedureKey
	 *            runtime unit procedure key
	 * @return the registered navigation controllers for the runtime unit procedure
	 */
	public List<INavigatorController> getNavigatorControllers(long rtUnitProcedureKey) {
		// Delegates to the navigator manager, which holds the controllers registered for this unit
		// procedure key.
		return navigatorManager.getNavigatorControllers(rtUnitProcedureKey);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public IUserNotificationController getUserNotificationController() {
		// Null until onStartup creates it.
		return userNotificationController;
	}

	/**
	 * Set all exception records to the input list.
	 *
	 * @param exceptionRecords the list of {@link ExceptionRecordData} to set
	 */
	public void setExceptionRecords(List<ExceptionRecordData> exceptionRecords) {
		// Only the concrete ExceptionViewController accepts the list; before onStartup, or with
		// another implementation, the records are ignored.
		if (null != exceptionViewController && exceptionViewController instanceof ExceptionViewController) {
			((ExceptionViewController) exceptionViewController).setExceptionRecords(exceptionRecords);
		}
	}

	/**
	 * 
	 * The current view mode typesafe enum.
	 * 
	 */
	private static enum DisplayViewMode {
		/** Cockpit view. */
		DISPLAY_COCKPIT_VIEW,
		/** Navigator view. */
		DISPLAY_NAVIGATOR_VIEW,
		/** Exception view. */
		DISPLAY_EXCEPTION_VIEW,
		/** Phase action view. */
		DISPLAY_PHASE_ACTION_VIEW,
		/** Batch record view. */
		DISPLAY_BATCH_RECORD_VIEW,
		/** Cockpit exception view. */
		DISPLAY_COCKPIT_EXCEPTION_VIEW,
		/** Execution view. */
		DISPLAY_EXECUTION_VIEW;
	}

}
