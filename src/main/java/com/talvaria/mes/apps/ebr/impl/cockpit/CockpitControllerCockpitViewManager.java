package com.talvaria.mes.apps.ebr.impl.cockpit;

import com.talvaria.mes.apps.ebr.ifc.cockpit.ICockpitModel;
import com.talvaria.mes.apps.ebr.ifc.cockpit.ICockpitView;
import com.talvaria.mes.apps.ebr.ifc.cockpitaction.ICockpitActionJPanel;
import com.talvaria.mes.apps.ebr.ifc.view.IEmbeddedViewUIListener;
import com.talvaria.mes.apps.ebr.impl.cockpit.view.CockpitView;
import com.talvaria.mes.services.s88.ifc.execution.IRuntimeEntity;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Helper class for organizing the {@link CockpitView} related controller
 * methods.
 */
public class CockpitControllerCockpitViewManager {

	/** The Constant LOGGER. */
	private static final Log LOGGER = LogFactory.getLog(CockpitControllerCockpitViewManager.class);

	/**
	 * Cockpit view. <br/>
	 */
	private final ICockpitView cockpitView = new CockpitView();

	/** The UI listener. <br/> */
	private final IEmbeddedViewUIListener uiListener;

	/**
	 * Set only by the panel overload of displayCockpitEmbeddedForm and cleared only by
	 * closeCockpitEmbeddedForm. The form-name overload leaves it unchanged.
	 */
	private ICockpitActionJPanel currentActionPanel;

	/**
	 * Instantiates a new cockpit controller cockpit view manager.
	 *
	 * @param theListener
	 *            the the listener <br/>
	 * @param cockpitModel
	 *            the cockpit model <br/>
	 */
	CockpitControllerCockpitViewManager(final IEmbeddedViewUIListener theListener, final ICockpitModel cockpitModel) {
		this.uiListener = theListener;
		// The view is created with the field, so it exists here. All other methods assume
		// initialize has already run.
		this.cockpitView.initialize(cockpitModel);
	}

	/**
	 * Show status bar title. <br/>
	 */
	void showStatusBarTitle() {
		if (cockpitView != null) {
			cockpitView.showStatusBarTitle();
		}
	}

	/**
	 * Switch between workflow operation in one unit procedure. <br/>
	 */
	void switchBetweenWorkflowOperationInOneUnitProcedure() {
		// The listener is attached before the switch starts. It is detached again only by the
		// close methods or by removeUIEventListener.
		cockpitView.addUIEventListener(uiListener);
		cockpitView.switchBetweenWorkflowOperations();
	}

	/**
	 * Display cockpit. <br/>
	 */
	void displayCockpit() {
		cockpitView.addUIEventListener(uiListener);
		// Scrolled to the top before display, so the cockpit does not reopen at an earlier scroll
		// position.
		cockpitView.scrollToTop();
		cockpitView.displayCockpit();
	}

	/**
	 * Checks if is any cockpit view displayed. <br/>
	 *
	 * @return true, if is any cockpit view displayed <br/>
	 */
	boolean isAnyCockpitViewDisplayed() {
		// True while either the cockpit itself or an embedded form inside it is shown.
		return isCockpitDisplayed() || isCockpitEmbeddedFormDisplayed();
	}

	/**
	 * Checks if is cockpit displayed. <br/>
	 *
	 * @return true, if is cockpit displayed <br/>
	 */
	boolean isCockpitDisplayed() {
		return (cockpitView == null) ? false : cockpitView.isDisplayed();
	}

	/**
	 * Checks if is cockpit embedded form displayed. <br/>
	 *
	 * @return true, if is cockpit embedded form displayed <br/>
	 */
	boolean isCockpitEmbeddedFormDisplayed() {
		return cockpitView.isCockpitEmbeddedFormDisplayed();
	}

	/**
	 * Display cockpit embedded form. <br/>
	 *
	 * @param formName
	 *            the form name <br/>
	 * @param statusBarTitle
	 *            the status bar title <br/>
	 * @param mesRtUnitProcedure
	 *            the mes rt unit procedure <br/>
	 */
	void displayCockpitEmbeddedForm(final String formName, final String statusBarTitle, Object... mesRtUnitProcedure) {
		cockpitView.displayCockpitEmbeddedForm(formName, statusBarTitle, mesRtUnitProcedure);
	}

	/**
	 * Display cockpit embedded form.
	 *
	 * @param jPanel
	 *            the j panel <br/>
	 */
	void displayCockpitEmbeddedForm(ICockpitActionJPanel jPanel) {
		// Stored before delegating, so getCurrentActionPanel returns it. A form opened by name
		// afterwards does not replace it.
		currentActionPanel = jPanel;
		cockpitView.displayCockpitEmbeddedForm(jPanel);
	}

	public ICockpitActionJPanel getCurrentActionPanel() {
		return currentActionPanel;
	}

	/**
	 * Close cockpit.
	 *
	 * @return true, if successful <br/>
	 */
	boolean closeCockpit() {
		LOGGER.debug("closeCockpit");
		boolean closeCockpit = cockpitView.closeCockpit();
		// The listener is removed only when the view reports the close succeeded. A refused close
		// keeps it attached.
		if (closeCockpit) {
			cockpitView.removeUIEventListener(uiListener);
		}
		return closeCockpit;
	}

	/**
	 * Close cockpit completely.
	 *
	 * @return true, if successful <br/>
	 */
	boolean closeCockpitCompletely() {
		LOGGER.debug("closeCockpitCompletely ");
		boolean closeCockpitCompletely = cockpitView.closeCockpitCompletely();
		// Same rule as closeCockpit: the listener is detached only on a successful close.
		if (closeCockpitCompletely) {
			cockpitView.removeUIEventListener(uiListener);
		}
		return closeCockpitCompletely;
	}

	/**
	 * Close cockpit embedded form.
	 *
	 * @return true, if successful <br/>
	 */
	boolean closeCockpitEmbeddedForm() {
		// Cleared before the close is attempted, so it stays null even when the close returns
		// false.
		currentActionPanel = null;
		return cockpitView.closeCockpitEmbeddedForm();
	}

	/**
	 * Removes the ui event listener.
	 */
	void removeUIEventListener() {
		// A displayed cockpit keeps its listener. It is detached only when nothing is shown.
		if (!isAnyCockpitViewDisplayed()) {
			cockpitView.removeUIEventListener(uiListener);
		}
	}

	/**
	 * Display message. <br/>
	 *
	 * @param localizedConfirmationMessage
	 *            the localized confirmation message <br/>
	 */
	void displayMessage(final String localizedConfirmationMessage) {
		// Null or empty messages never reach the view.
		if (StringUtils.isNotEmpty(localizedConfirmationMessage)) {
			cockpitView.displayMessage(localizedConfirmationMessage);
		}
	}

	/**
	 * Page up. <br/>
	 */
	void pageUp() {
		cockpitView.pageUp();
	}

	/**
	 * Page down. <br/>
	 */
	void pageDown() {
		cockpitView.pageDown();
	}

	/**
	 * Gets the name of currently displayed cockpit embedded form.
	 *
	 * @return name of currently displayed cockpit embedded form.
	 */
	String getNameOfDisplayedCockpitEmbeddedForm() {
		return cockpitView.getNameOfDisplayedCockpitEmbeddedForm();
	}

	/**
	 * Update saved toggle btn state. <br/>
	 *
	 * @param enable
	 *            the enable <br/>
	 */
	void updateSavedToggleBtnState(final boolean enable) {
		cockpitView.updateSavedToggleBtnState(enable);
	}

	public boolean isDependentOn(final IRuntimeEntity runtimeEntity) {
		return cockpitView.isDependentOn(runtimeEntity);
	}
}
