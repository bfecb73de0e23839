/*
 * Runs a cockpit screen through three states: NOT_STARTED, COCKPIT_DISPLAYED and
 * EMBEDDED_FORM_DISPLAYED. Each display or close call checks the current state and throws
 * IllegalStateException if it is called out of order. Most refreshes work by flipping Boolean
 * properties on theContentForm. Model property changes arrive through propertyChange:
 * startable-item changes flip a property at once, and other changes queue render tasks on a
 * background worker that holds this view. Embedded content is either a named form held in
 * ShowEmbeddedForm or an action JPanel held in ShowJPanelInEmbeddedForm. The control bar and
 * status bar are updated after each state change.
 */
package com.talvaria.mes.apps.ebr.impl.cockpit.view;

import com.datasweep.compatibility.ui.EmbeddedForm;
import com.datasweep.compatibility.ui.Form;
import com.talvaria.mes.apps.ebr.ifc.cockpit.ICockpitItem;
import com.talvaria.mes.apps.ebr.ifc.cockpit.ICockpitModel;
import com.talvaria.mes.apps.ebr.ifc.cockpit.ICockpitUIEventListener;
import com.talvaria.mes.apps.ebr.ifc.cockpit.ICockpitView;
import com.talvaria.mes.apps.ebr.ifc.cockpitaction.ICockpitActionJPanel;
import com.talvaria.mes.apps.ebr.ifc.phase.ui.PhaseInfoDialog;
import com.talvaria.mes.apps.ebr.ifc.view.EmbeddedViewInPEC;
import com.talvaria.mes.apps.ebr.ifc.view.IEmbeddedViewUIListener;
import com.talvaria.mes.apps.ebr.impl.cockpit.CockpitModelHelper;
import com.talvaria.mes.clientfw.commons.ifc.layout.AWTComponentOrientationAdapter;
import com.talvaria.mes.clientfw.pec.ifc.focusutil.PECFocusTraversalPolicy;
import com.talvaria.mes.clientfw.pec.ifc.view.ControlBar;
import com.talvaria.mes.clientfw.pec.ifc.view.StatusBar;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;
import com.talvaria.mes.services.s88.ifc.execution.IRuntimeEntity;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Window;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Objects;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Single cockpit window/view to inject items into.
 */
public class CockpitView extends EmbeddedViewInPEC implements ICockpitView, PropertyChangeListener {

	private static final Log LOGGER = LogFactory.getLog(CockpitView.class);

	/**
	 * Stays null until initialize is called, and displayCockpit, refreshEnableStatusControlBar and
	 * isCloseCockpitAllowed all dereference it, so initialize must run before the cockpit is
	 * shown.
	 */
	protected ICockpitModel cockpitModel = null;

	/**
	 * Gates every display and close method, and only those methods change it.
	 */
	private ViewState viewState = ViewState.NOT_STARTED;

	/**
	 * Set only when a named embedded form is opened with exactly one IMESRtUnitProcedure argument,
	 * and cleared when the embedded form closes; isDependentOn checks it first.
	 */
	private IMESRtUnitProcedure rtUnitProcedure;
	/**
	 * Each view owns its worker and starts it in the constructor; refresh requests go onto its
	 * queue, with true for a complete render and false for current items only.
	 */
	private final CockpitRenderTaskWorker cockpitRenderer = new CockpitRenderTaskWorker(this);

	/**
	 * Kept so that closeCockpitEmbeddedForm can undo the scrolling that setJPanelIntoEmbeddedForm
	 * set up on the same pane.
	 */
	private JScrollPane actionPanelScrollPane;



	public CockpitView() {
		super("cockpitEmbeddedForm", "Form/executionCockpitForm", "ebr-Cockpit");
		cockpitRenderer.start();
	}

	public ICockpitModel getCockpitModel() {
		return this.cockpitModel;
	}

	@Override
	public void initialize(final ICockpitModel model) {
		this.cockpitModel = model;
	}

	protected void initializePropertiesOnForm() {
		// nothing to do
	}

	protected void refreshContentForm() {
		LOGGER.debug("=> refreshContentForm()");
		// Also reached through invokeLater from propertyChange when a modal dialog is open, so any
		// model change can end in a complete render.
		cockpitRenderer.getQueue().putRenderTask(true);
		LOGGER.debug("<= refreshContentForm");
	}

	private void triggerRefresh(final String formProperty) {
		final Object property = theContentForm.getProperty(formProperty);
		// Null or FALSE becomes TRUE and TRUE becomes FALSE, so every call writes a value
		// different from the one it read: null gives TRUE, then FALSE, then TRUE again.
		final Boolean b = (property == null || !(Boolean) property) ? true : false;
		theContentForm.setProperty(formProperty, b);
	}

	private void refreshStartableItemsInCockpit() {
		LOGGER.debug("=> refreshStartableItemsInCockpit()");
		// Unlike current-item changes, startable-item changes flip the form property directly on
		// the calling thread instead of going through the worker queue.
		triggerRefresh("RefreshStartableCockpitView");
		LOGGER.debug("<= refreshStartableItemsInCockpit");
	}


	private void refreshCurrentItemsInCockpit() {
		cockpitRenderer.getQueue().putRenderTask(false);
	}

	void renderCockpit(final boolean completeCockpit) {
		LOGGER.debug("=> renderCockpit() " + completeCockpit);
		// True flips RefreshView and false flips RefreshCurrentCockpitView, matching the boolean
		// passed to putRenderTask.
		triggerRefresh(completeCockpit ? "RefreshView" : "RefreshCurrentCockpitView");
		LOGGER.debug("<= renderCockpit");
	}

	protected void refreshEnableStatusAndBackBtnControlBar() {
		refreshEnableStatusControlBar(false);
	}

	/**
	 * The cockpit button is enabled while an embedded form is shown or the model has an active
	 * item. The navigator button needs no embedded form and an active operation workflow. The
	 * exception and toggle buttons are always disabled here. For example, with no embedded form
	 * and no active item, the cockpit button is disabled.
	 */
	protected void refreshEnableStatusControlBar(final boolean embeddedFormDisplayed) {
		final ControlBar controlBar = getControlBar();
		final boolean closeCockpitAllowed = isCloseCockpitAllowed();
		final boolean anOperationWorkflowActive = cockpitModel.isAnOperationWorkflowActive();
		controlBar.enableCockpitBtnAndAction(embeddedFormDisplayed || closeCockpitAllowed);
		controlBar.enableNavigatorBtnAndAction(!embeddedFormDisplayed && anOperationWorkflowActive);
		controlBar.enableExceptionBtnAndAction(false);
		controlBar.enableToggleBtnAndAction(false);

		// The back button points to the cockpit only while the plain cockpit is shown.
		if (!embeddedFormDisplayed) {
			getControlBar().setBackButton(ControlBar.ButtonType.COCKPIT);
		}
	}

	private void triggerToggle() {
		final Object property = theContentForm.getProperty("ToggleOperation");
		final Boolean b = (property == null || !(Boolean) property) ? true : false;
		theContentForm.setProperty("ToggleOperation", b);
	}

	private String getCockpitStatusBarTitle() {
		return getStatusBarTitleWithUserWorkcenterStation("CockpitStatusBar_Title");
	}

	@Override
	public void showStatusBarTitle() {
		updateStatusBar();
	}

	@Override
	public void displayCockpit() {
		// Only allowed from NOT_STARTED, so a second call without a closeCockpit in between
		// throws.
		if (viewState != ViewState.NOT_STARTED) {
			final IllegalStateException e = new IllegalStateException("The Cockpit cannot be displayed because it has not been closed.");
			LOGGER.error(e.getLocalizedMessage(), e);
			throw e;
		}

		// The listener is added here and removed in closeCockpit, so model events reach this view
		// only between those two calls.
		cockpitModel.addPropertyChangeListener(this);
		displayForm();
		viewState = ViewState.COCKPIT_DISPLAYED;
		switchStatusBarMode(StatusBar.Mode.COCKPIT, getCockpitStatusBarTitle());
	}

	@Override
	public void displayCockpitEmbeddedForm(final String formName, final String statusBarTitle, final Object... mesRtUnitProcedure) {
		if (viewState != ViewState.COCKPIT_DISPLAYED) {
			final IllegalStateException e = new IllegalStateException("The cockpit cannot show a form because it is not displayed.");
			LOGGER.error(e.getLocalizedMessage(), e);
			throw e;
		}
		// Only a single argument that is an IMESRtUnitProcedure is stored; no arguments, several
		// arguments, or another type leave the field as it was.
		if ((mesRtUnitProcedure.length == 1) && (mesRtUnitProcedure[0] instanceof IMESRtUnitProcedure)) {
			setRtUnitProcedure((IMESRtUnitProcedure) mesRtUnitProcedure[0]);
		}
		viewState = ViewState.EMBEDDED_FORM_DISPLAYED;
		theContentForm.setProperty("ShowEmbeddedForm", formName);
		refreshEnableStatusControlBar(true);
		// Focus traversal is set up again on the content form after the embedded content changes.
		new PECFocusTraversalPolicy(this).initialize(theContentForm);
		switchStatusBarMode(StatusBar.Mode.COCKPIT, statusBarTitle);
	}

	@Override
	public void displayCockpitEmbeddedForm(final ICockpitActionJPanel actionPanel) {
		if (viewState != ViewState.COCKPIT_DISPLAYED) {
			final IllegalStateException e = new IllegalStateException("The cockpit cannot show a form because it is not displayed.");
			LOGGER.error(e.getLocalizedMessage(), e);
			throw e;
		}

		// No unit procedure is recorded on this path, so isDependentOn falls through to the
		// panel's own check.
		viewState = ViewState.EMBEDDED_FORM_DISPLAYED;
		theContentForm.setProperty("ShowJPanelInEmbeddedForm", actionPanel);
		refreshEnableStatusControlBar(true);
		new PECFocusTraversalPolicy(this).initialize(theContentForm);

		AWTComponentOrientationAdapter.adaptContainer(actionPanel.getJPanel());

		switchStatusBarMode(StatusBar.Mode.COCKPIT, actionPanel.getStatusBarTitle());
	}

	/**
	 * Installs the dummy form first so that getDsForm returns it, then builds the panel's UI and
	 * places it in the center of that form's component.
	 */
	public void setJPanelIntoEmbeddedForm(final EmbeddedForm embeddedForm, final ICockpitActionJPanel actionPanel) {
		setDummyFormToEmbeddedForm(embeddedForm);
		actionPanel.buildUI();
		insertJPanelToForm(embeddedForm, actionPanel.getJPanel());

		actionPanelScrollPane = actionPanel.getScrollPane();
		if (actionPanelScrollPane != null) {
			scrollSupport.initializeScrolling(actionPanelScrollPane);
		}
	}

	/**
	 * Insert cockpitAction JPanel to the form
	 * @param embeddedForm The embedded form to contain the JPanel
	 * @param jPanel The JPanel to insert
	 */
	private void insertJPanelToForm(final EmbeddedForm embeddedForm, final JPanel jPanel) {
		final JComponent jComponent = embeddedForm.getDsForm().getJComponent();
		jComponent.setLayout(new BorderLayout());
		jComponent.add(jPanel, BorderLayout.CENTER);
	}

	/**
	 * set ebr-CockpitActionForm in the embedded form
	 * @param embeddedForm The embedded form to handle
	 */
	private Form setDummyFormToEmbeddedForm(final EmbeddedForm embeddedForm) {
		// A failure while setting the form is rethrown as MESRuntimeException, with the form name
		// in the message.
		final Form form = PCContext.getFunctions().getForm("ebr-CockpitActionForm");

		try {
			embeddedForm.setDsForm(form);
		} catch(final Exception e) {
			throw new MESRuntimeException("Cannot set form "+"ebr-CockpitActionForm " ,e);
		}

		return form;
	}

	@Override
	public boolean closeCockpit() {
		// Throws if an embedded form is still open; closeCockpitCompletely closes both in the
		// right order.
		if (viewState != ViewState.COCKPIT_DISPLAYED) {
			final IllegalStateException e = new IllegalStateException("The Cockpit cannot be closed because it is not displayed.");
			LOGGER.error(e.getLocalizedMessage(), e);
			throw e;
		}
		cockpitModel.removePropertyChangeListener(this);
		closeForm();
		viewState = ViewState.NOT_STARTED;
		this.switchStatusBarMode(StatusBar.Mode.NORMAL, null);
		return true;
	}

	@Override
	public boolean closeCockpitEmbeddedForm() {
		if (viewState != ViewState.EMBEDDED_FORM_DISPLAYED) {
			final IllegalStateException e = new IllegalStateException("The Cockpit cannot be closed because it is not displayed.");
			LOGGER.error(e.getLocalizedMessage(), e);
			throw e;
		}

		setRtUnitProcedure(null);
		// A non-null ShowEmbeddedForm means a named form is open; otherwise the JPanel path is
		// assumed, and its property and scrolling are cleared.
		final Object showEmbeddedForm = theContentForm.getProperty("ShowEmbeddedForm");
		if (showEmbeddedForm != null) {
			theContentForm.setProperty("ShowEmbeddedForm", null);
		} else {
			theContentForm.setProperty("ShowJPanelInEmbeddedForm", null);

			if (actionPanelScrollPane != null) {
				scrollSupport.deinitializeScrolling(actionPanelScrollPane);
			}
			actionPanelScrollPane = null;
		}
		viewState = ViewState.COCKPIT_DISPLAYED;
		refreshEnableStatusControlBar(false);
		switchStatusBarMode(StatusBar.Mode.COCKPIT, getCockpitStatusBarTitle());
		return true;
	}

	@Override
	public boolean closeCockpitCompletely() {
		// closeCockpitEmbeddedForm either returns true or throws, so the cockpit itself is then
		// closed; in NOT_STARTED nothing happens and true is returned.
		boolean allowClose = true;
		if (viewState == ViewState.EMBEDDED_FORM_DISPLAYED) {
			allowClose = closeCockpitEmbeddedForm();
		}
		if (allowClose) {
			if (viewState == ViewState.COCKPIT_DISPLAYED) {
				return closeCockpit();
			}
		}
		return true;
	}

	public boolean isCloseCockpitAllowed() {
		return (cockpitModel.getActiveCockpitItem() != null);
	}

	@Override
	public void propertyChange(final PropertyChangeEvent evt) {
		// Events are ignored in NOT_STARTED, and also when the helper reports that the cockpit
		// model did not change.
		if ((viewState == ViewState.COCKPIT_DISPLAYED || viewState == ViewState.EMBEDDED_FORM_DISPLAYED)
				&& CockpitModelHelper.isCockpitModelChanged(evt)) {
			// While a modal dialog is open, a complete refresh is deferred with invokeLater,
			// whichever part of the model changed.
			if (getModalDialogShowing() == null) {
				if (CockpitModelHelper.isCockpitModelStartableItemsChanged(evt)) {
					refreshStartableItemsInCockpit();
				} else {
					refreshCurrentItemsInCockpit();
				}
			} else {
				SwingUtilities.invokeLater(() -> refreshContentForm());
			}
		}
	}

	private static Dialog getModalDialogShowing() {
		// Returns the first showing modal Dialog in the order given by Window.getWindows, or null
		// if there is none.
		final Window[] windows = Window.getWindows();
		if (windows != null) {
			for (final Window window : windows) {
				if (window.isShowing() && window instanceof Dialog && ((Dialog) window).isModal()) {
					return (Dialog) window;
				}
			}
		}
		return null;
	}

	@Override
	public boolean isDisplayed() {
		// Returns false while an embedded form is shown, even though the cockpit is still open
		// underneath it.
		return (viewState == ViewState.COCKPIT_DISPLAYED);
	}

	@Override
	public boolean isCockpitEmbeddedFormDisplayed() {
		return (viewState == ViewState.EMBEDDED_FORM_DISPLAYED);
	}

	@Override
	public String getNameOfDisplayedCockpitEmbeddedForm() {
		if (this.isCockpitEmbeddedFormDisplayed()) {
			// Returns the named form if one is set, otherwise the action panel's help URL, and
			// null when no embedded form is shown.
			final String property = (String) theContentForm.getProperty("ShowEmbeddedForm");
			if (property != null) {
				return property;
			}
			final ICockpitActionJPanel actionPanel = (ICockpitActionJPanel)theContentForm.getProperty("ShowJPanelInEmbeddedForm");
			if (actionPanel != null) {
				return actionPanel.getHelpURL();
			}
		}
		return null;
	}

	/**
	 * Notify listeners
	 * 
	 * @param cockpitItem
	 */
	public void fireCockpitEvent(final ICockpitItem cockpitItem) {
		// Every listener registered under IEmbeddedViewUIListener must also implement
		// ICockpitUIEventListener, because each one is cast to it before being notified.
		for (int i = 0; i < eventListenerList .getListenerCount(IEmbeddedViewUIListener.class); i++) {
			((ICockpitUIEventListener) eventListenerList.getListeners(IEmbeddedViewUIListener.class)[i]).cockpitItemClicked(cockpitItem);
		}
	}

	/**
	 * Notify listeners
	 * 
	 * @param cockpitItem
	 */
	public void fireDetachEvent(final ICockpitItem cockpitItem) {
		// Same cast rule as fireCockpitEvent, but each listener gets detachButtonClicked.
		for (int i = 0;i < eventListenerList.getListenerCount(IEmbeddedViewUIListener.class); i++) {
			((ICockpitUIEventListener) eventListenerList.getListeners(IEmbeddedViewUIListener.class)[i]).detachButtonClicked(cockpitItem);
		}
	}

	/**
	 * When clicked, toggle between different workflowOperation in the workflow Operations
	 *
	 */
	@Override
	public void switchBetweenWorkflowOperations() {
		// Flips ToggleOperation with the same null-or-false-to-true rule as triggerRefresh.
		triggerToggle();
	}

	@Override
	public void displayMessage(final String localizedMessage) {
		new PhaseInfoDialog().showDialog(localizedMessage);
	}

	public IMESRtUnitProcedure getRtUnitProcedure() {
		return rtUnitProcedure;
	}

	public void setRtUnitProcedure(final IMESRtUnitProcedure rtUnitProcedure) {
		this.rtUnitProcedure = rtUnitProcedure;
	}

	@Override
	public boolean isDependentOn(final IRuntimeEntity runtimeEntity) {
		// With a unit procedure set, the view depends only on an equal IMESRtUnitProcedure.
		// Otherwise an open action panel decides, and with neither the result is false.
		if (rtUnitProcedure != null) {
			return (runtimeEntity instanceof IMESRtUnitProcedure) &&
					Objects.equals(rtUnitProcedure, runtimeEntity);
		}
		final ICockpitActionJPanel actionPanel = (ICockpitActionJPanel)theContentForm.getProperty("ShowJPanelInEmbeddedForm");
		if (actionPanel != null) {
			return actionPanel.isDependentOn(runtimeEntity);
		}
		return false;
	}

	protected void updateStatusBar() {
		// Always uses COCKPIT mode and the title with user, workcenter and station, as
		// displayCockpit and closeCockpitEmbeddedForm do.
		switchStatusBarMode(StatusBar.Mode.COCKPIT, getCockpitStatusBarTitle());
	}

}
