/*
 * Shows the phase panel of one runtime operation inside an embedded form, through one shared
 * instance. displayExecutionView stores the operation controller, displays the form and switches
 * the status bar to execution mode with the controller's title. The content form holds a single
 * wrapper panel, and the controller's phase panel is placed inside it on init and on refresh. The
 * view registers itself as listener when it adds a panel, and onTerminated takes the panel and
 * that listener away again. closeExecutionView hides the active panel, clears the controller and
 * resets the status bar, so any method that reads the controller needs a displayed view.
 */
package com.talvaria.mes.apps.ebr.impl.execution;

import com.datasweep.compatibility.ui.CControl;
import com.datasweep.compatibility.ui.Panel;
import com.talvaria.mes.apps.ebr.ifc.operation.IPECRtOperationController;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhasePanelActivity;
import com.talvaria.mes.apps.ebr.ifc.phase.IRtOperationUiEventListener;
import com.talvaria.mes.apps.ebr.ifc.view.EmbeddedViewInPEC;
import com.talvaria.mes.apps.ebr.impl.cockpit.CockpitControllerHelper;
import com.talvaria.mes.clientfw.pec.ifc.view.ControlBar;
import com.talvaria.mes.clientfw.pec.ifc.view.StatusBar;
import com.talvaria.mes.commons.base.ifc.utility.StyleSheetUtility;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ExecutionView extends EmbeddedViewInPEC implements IRtOperationUiEventListener {

	private static final Log LOGGER = LogFactory.getLog(ExecutionView.class);

	/**
	 * Created eagerly, and the private constructor keeps it the only instance.
	 */
	private static ExecutionView instance = new ExecutionView();

	/**
	 * Set by displayExecutionView and set to null by closeExecutionView;
	 * putPhasePanelActivityToForm, refreshEnableStatusAndBackBtnControlBar and updateStatusBar all
	 * dereference it.
	 */
	private IPECRtOperationController rtOperationController;
	/**
	 * Component of the phase panel that was last placed, null before the first placement; closing
	 * only hides it, so the next placement can still compare against it.
	 */
	private CControl theActivePhasePanelActivity;
	private Panel outerPanel;

	private ExecutionView() {
		super("executionEmbeddedForm", "Form/executionEmbeddedForm", "ebr-Execution");
	}

	public static ExecutionView getInstance() {
		return instance;
	}

	protected void initializePropertiesOnForm() {
		// intentionally empty: no properties are set on this form
	}

	/**
	 * Initialize the content form
	 */
	@Override
	protected void initContentForm() {
		super.initContentForm();
		this.prepareOuterPanel();
		this.putPhasePanelActivityToForm();
	}

	private void prepareOuterPanel() {

		// Clearing first leaves the wrapper panel as the only child even when the content form is
		// initialized again.
		theContentForm.removeAll();

		// outer Panel is wrapper for replacing target phase panel easily
		outerPanel = new Panel();
		outerPanel.setName("WorkAreaPanel");
		outerPanel.setDock(5);
		theContentForm.add(outerPanel);
	}

	/**
	 * Refresh the content form
	 */
	protected void refreshContentForm() {
		this.putPhasePanelActivityToForm();
	}

	private void putPhasePanelActivityToForm() {
		IPhasePanelActivity phasePanelActivity = rtOperationController.getPhasePanelActivity();

		// The previous component is kept only to detect that the same panel is being shown again.
		CControl panelOfPhaseToReplace = theActivePhasePanelActivity; // maybe null
		theActivePhasePanelActivity = phasePanelActivity.getCComponent();

		// equals is called on the new component, so a null previous value is fine; contains also
		// catches a panel added for an earlier operation, e.g. switching from A to B and back to
		// A, so that A's panel is not added or registered a second time.
		final boolean isRtOperationAlreadyDisplayed = theActivePhasePanelActivity.equals(panelOfPhaseToReplace) || outerPanel.contains(theActivePhasePanelActivity);
		if (!isRtOperationAlreadyDisplayed) {

			theActivePhasePanelActivity.setDock(5);
			outerPanel.add(theActivePhasePanelActivity);
			// Registration happens only when a panel is added, so each added panel has one
			// matching registration for onTerminated to remove.
			rtOperationController.addPhasePanelEventListener(this);

			StyleSheetUtility.style(theActivePhasePanelActivity);

			phasePanelActivity.enableScrollSupport(scrollSupport);
		}
		// Runs in both branches because closeExecutionView hides the panel, and a reused panel
		// must become visible again.
		theActivePhasePanelActivity.setVisible(true);
	}

	@Override
	public void onTerminated(final IPECRtOperationController terminatedRtOperationController) {
		// Removes the terminated controller's own panel, which need not be the one currently
		// shown.
		CControl cComponent = terminatedRtOperationController.getPhasePanelActivity().getCComponent();
		outerPanel.remove(cComponent);
		terminatedRtOperationController.removePhasePanelEventListener(this);
	}

	protected void refreshEnableStatusAndBackBtnControlBar() {
		ControlBar controlBar = getControlBar();
		IMESRtUnitProcedure parent = rtOperationController.getRtOperation().getParent();
		// Counts the running operations under the same unit procedure as the displayed operation.
		int nrOfRunningRtOperations = CockpitControllerHelper.getCockpitController().getNumberRunningOperations(parent);
		refreshControlBarButtonsForExecutionOfRtOperation(controlBar, nrOfRunningRtOperations);
	}

	/**
	 * The toggle button is enabled only for more than one running operation: a count of 2 enables
	 * it, a count of 1 disables it; the other three buttons are always enabled.
	 */
	public static void refreshControlBarButtonsForExecutionOfRtOperation(final ControlBar controlBar, final int nrRunningOperationsOfRtUnitProcedure) {

		controlBar.enableCockpitBtnAndAction(true);
		controlBar.enableNavigatorBtnAndAction(true);
		controlBar.enableExceptionBtnAndAction(true);
		controlBar.enableToggleBtnAndAction(nrRunningOperationsOfRtUnitProcedure > 1);
		controlBar.resetDefaultButtonLabels();
	}

	public void displayExecutionView(final IPECRtOperationController theRtOperationController) {

		LOGGER.debug("=> displayExecutionView()");
		this.rtOperationController = theRtOperationController;
		displayForm();
		updateStatusBar();
		LOGGER.debug("<= displayExecutionView()");
	}

	/**
	 * After this, getRtOperationController returns null until the next displayExecutionView.
	 */
	public void closeExecutionView() {
		closeForm();
		theActivePhasePanelActivity.setVisible(false);
		rtOperationController = null;
		switchStatusBarMode(StatusBar.Mode.NORMAL, null);
	}

	public IPECRtOperationController getRtOperationController() {
		return this.rtOperationController;
	}

	protected void updateStatusBar() {
		switchStatusBarMode(StatusBar.Mode.EXECUTION, rtOperationController.getStatusBarTitle());
	}

}
