/*
 * Builds an activity control whose layout is a docked navigation panel plus a center panel that
 * holds a content pane, and turns the navigation panel's button events into moves through an
 * activity set. "Next" completes the step. "Back" appends the remembered back transition to the
 * back container's list and then fires it. When the state changes to 1, it works out whether the
 * step was reached through a back transition, enables the back button, and runs a one-time control
 * setup on the event dispatch thread. Accelerator keys are registered for flat buttons whenever
 * the control is visible after that setup.
 */
package com.talvaria.mes.clientfw.pec.ifc.view;

import com.datasweep.compatibility.client.ActivitySet;
import com.datasweep.compatibility.client.ActivitySetTransition;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.RuntimeActivitySet;
import com.datasweep.compatibility.client.RuntimeActivitySetStep;
import com.datasweep.compatibility.ui.CComponent;
import com.datasweep.compatibility.ui.CControl;
import com.datasweep.compatibility.ui.FlatButton;
import com.datasweep.compatibility.ui.Panel;
import com.datasweep.compatibility.ui.ScriptEvent;
import com.talvaria.activity.CComponentEvent;
import com.talvaria.activity.CComponentEventListener;
import com.talvaria.activity.ItemDescriptor;
import com.talvaria.activityset.ActivitySetContainer;
import com.talvaria.mes.clientfw.commons.ifc.view.IAcceleratorKeyManager;
import com.talvaria.mes.clientfw.commons.ifc.view.activities.MESActivityControl;
import com.talvaria.mes.clientfw.pec.ifc.helper.ActivitySetHelper;
import com.talvaria.mes.clientfw.pec.ifc.listeners.RemoveObsoleteBackTransitionsListener;
import com.talvaria.mes.clientfw.pec.ifc.model.WorkAreaModel;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDARuntimeActivitySet;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;

import java.awt.Dimension;
import java.util.List;

import javax.swing.SwingUtilities;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class NavigationBaseActivity extends MESActivityControl
		implements CComponentEventListener, INavigationBaseActivity {

	private static final Log LOGGER = LogFactory.getLog(NavigationBaseActivity.class);

	/**
	 * checkIfComingFromBackTransition reads this runtime property as a marker that the cleanup
	 * listener has already been registered on the container.
	 */
	public static final String UDA_BACK_TRANSITION_LIST = "X_backTransitionList";

	protected NavigationPanel navigationPanel;

	private static final String CCONTROL_KEY_CENTER_PANEL = "centerPanel";
	private static final String CCONTROL_KEY_NAVIGATION_PANEL = "navigationPanel";
	private static final String CCONTROL_KEY_CONTENT_PANE = "contentPane";

	/**
	 * Preferred size of 1016 by 608 pixels, applied in setup before any child panel is created.
	 */
	private static final Dimension DEFAULT_PREFERRED_SIZE = new Dimension(1016, 608);

	protected Panel contentPane;

	/**
	 * Set once by initControls and never cleared, so setVisible_ only registers accelerator keys
	 * after the first state change to 1.
	 */
	private boolean initialized = false;

	/**
	 * Recomputed on every state change to 1, so it reflects only the latest arrival at this step.
	 */
	private boolean isComingFromBackTransition = false;

	public NavigationBaseActivity() {
		setup();
	}

	private void setup() {
		setPreferredSize(DEFAULT_PREFERRED_SIZE);
		setTabStop(false);

		Panel centerPanel = createCenterPanel();
		CComponent contentPane = createContentPane();

		// The content pane sits inside the center panel, and both use dock 5; the navigation panel
		// uses dock 2 and is added to this control before the center panel.
		centerPanel.add(contentPane);
		getJComponent().setOpaque(false);
		this.add(createNavigationPanel());
		this.add(centerPanel);
	}

	private CComponent createContentPane() {
		// Reuses an existing control with this id if one is found; otherwise a new Panel is
		// created, so the cast holds for either path.
		contentPane = (Panel) getActivityControl(Panel.class, CCONTROL_KEY_CONTENT_PANE);
		contentPane.setDock(5);
		contentPane.setBorderStyle(0);
		contentPane.setTabStop(false);

		return contentPane;
	}

	private NavigationPanel createNavigationPanel() {
		navigationPanel = (NavigationPanel) getActivityControl(NavigationPanel.class, CCONTROL_KEY_NAVIGATION_PANEL);
		navigationPanel.setDock(2);

		// Registers this control as the navigation panel's listener, which routes its button
		// events to ccomponentEventFired and then to navigationButtonPressed.
		navigationPanel.setInputItem("CComponentEventListener", this);

		navigationPanel.setTabStop(false);

		return navigationPanel;
	}

	private Panel createCenterPanel() {
		Panel centerPanel = (Panel) getActivityControl(Panel.class, CCONTROL_KEY_CENTER_PANEL);

		centerPanel.setDock(5);
		centerPanel.setBorderStyle(0);
		centerPanel.setTabStop(false);
		return centerPanel;
	}

	/**
	 * Event names other than the two navigation buttons are ignored.
	 */
	protected void navigationButtonPressed(CComponentEvent ev) {
		if (ev.getEvent().equals("button_navigation_next")) {
			super.complete();
		} else if (ev.getEvent().equals("button_navigation_back")) {
			// The GUID is appended to the back container's list before fireBackTransition runs, so
			// the list already holds the entry when the transition starts.
			ActivitySetContainer backContainer = ActivitySetHelper.findBackActivitySetContainer(getParentRuntimeStep());
			addBackTransition(ActivitySetHelper.getRememberedBackTransition(), backContainer);
			ActivitySetHelper.fireBackTransition(getParentRuntimeStep());
		}
	}

	/**
	 * Returns the ActivitySetContainer for this NavigationBaseActivity
	 * 
	 * @return the ActivitySetContainer of this NavigationBaseActivity or null, if
	 *         not available
	 */

	public ActivitySetContainer getActivitySetContainer() {
		RuntimeActivitySetStep runtimeStep = getParentRuntimeStep();
		if (runtimeStep != null) {

			RuntimeActivitySet runtimeActivitySet = runtimeStep.getRuntimeActivitySet();
			return runtimeActivitySet == null ? null : runtimeActivitySet.getParentContainer();
		}
		return null;
	}

	/**
	 * Returns the ActivitySet for this NavigationBaseActivity.
	 * 
	 * @return the ActivitySet of this NavigationBaseActivity or null, if not
	 *         available
	 */
	@Override
	public ActivitySet getCurrentActivitySet() {
		ActivitySetContainer container = getActivitySetContainer();
		if (container != null) {
			return container.getActivitySet();
		}
		return null;
	}

	/**
	 * Does nothing unless both the transition and the container are present. A null list counts as
	 * empty, and each call adds a leading ";", so an empty list becomes ";G1" and then ";G1;G2"
	 * for GUIDs G1 and G2.
	 */
	private void addBackTransition(ActivitySetTransition backTrans, ActivitySetContainer backContainer) {
		if (backTrans != null && backContainer != null) {
			String backTransitionList = MESNamedUDARuntimeActivitySet
					.getBackTransitionList(backContainer.getRuntimeActivitySet());
			if (backTransitionList == null)
				backTransitionList = "";
			StringBuilder btList = new StringBuilder(backTransitionList);
			btList.append(";").append(backTrans.getGuid());
			MESNamedUDARuntimeActivitySet.setBackTransitionList(backContainer.getRuntimeActivitySet(),
					btList.toString());
		}
	}

	public boolean isComingFromBackTransition() {
		return isComingFromBackTransition;
	}

	private void checkIfComingFromBackTransition() {
		// The property is null only before the first check on this container; the marker text
		// written below stops the listener from being added again on later state changes.
		ActivitySetContainer activitySetContainer = ActivitySetHelper.getParentContainer(getParentRuntimeStep());
		if (null == activitySetContainer.getRuntimeActivitySet().getProperty(UDA_BACK_TRANSITION_LIST)) {
			RemoveObsoleteBackTransitionsListener listener = new RemoveObsoleteBackTransitionsListener();
			activitySetContainer.addRuntimeStepEventListener(listener);
			activitySetContainer.getRuntimeActivitySet().setProperty("X_backTransitionList", "listener has been set");
		}

		List<String> findBackTransitions = ActivitySetHelper
				.checkBackTransitions(getParentRuntimeStep());
		// Any non-empty result from checkBackTransitions counts as arriving through a back
		// transition; an empty list leaves the flag false.
		isComingFromBackTransition = findBackTransitions.size() > 0;
	}

	/**
	 * Retrieve a component with the given id and of the given class. If this
	 * component does not already exist then it is created.
	 * 
	 * @param clas the Class of the component to retrieve or create
	 * 
	 * @param id   the identifier of the component to look for or create
	 * 
	 * @return the component, or null if it could not be created
	 */

	protected final CComponent getActivityControl(Class clas, String id) {
		// Looks the id up first, so repeated calls with the same id return the same control; a new
		// instance gets the id as both name and activity name.
		CComponent ctrl = findActivityControl(id);

		if (ctrl == null) {
			try {
				ctrl = (CComponent) clas.newInstance();
				ctrl.setName(id);
				ctrl.setActivityName(id);
			} catch (InstantiationException e) {
				LOGGER.error("failure in getting ActivityControl: ", e);
			} catch (IllegalAccessException e) {
				LOGGER.error("failure in getting ActivityControl: ", e);
			}
		}
		return ctrl;
	}

	public Response activityExecute() {
		// Execution is delegated entirely to the navigation panel, and an empty Response is always
		// returned.
		navigationPanel.activityExecute();
		return new Response();
	}

	protected void configurationItemSet(String itemName, Object itemValue) {
	}

	protected void configurationLoaded() {
	}

	protected String[] getActivityEvents() {
		return null;
	}

	public ItemDescriptor[] inputDescriptors() {
		return new ItemDescriptor[0];
	}

	protected void inputItemSet(String itemName, Object itemValue) {
		// Only "InputItemWorkAreaModel" carrying a WorkAreaModel is handled; the model is
		// forwarded to the navigation panel as its "NavigationPanelModel" input, and any other
		// name or value type is ignored.
		if (itemName.equals("InputItemWorkAreaModel")) {
			if (itemValue instanceof WorkAreaModel) {
				setWorkAreaModel((WorkAreaModel) itemValue);
			}
		}
	}
	
	private void setWorkAreaModel(WorkAreaModel newValue) {
		navigationPanel.setInputItem("NavigationPanelModel", newValue);
	}

	public ItemDescriptor[] outputDescriptors() {
		return new ItemDescriptor[0];
	}

	protected void startup() {
	}

	protected void shutdown() {
	}

	protected void updateAfterExecute() {
	}

	public ItemDescriptor[] configurationDescriptors() {

		return new ItemDescriptor[0];
	}

	@Override
	public void stateChanged(int state, Response response) {
		super.stateChanged(state, response);
		// Only state 1 triggers the back-transition check, the back-button update and control
		// setup; other states just go to the superclass.
		if (state == 1) {
			checkIfComingFromBackTransition();
			setDefaultEnabledValue4BackButton();
			// controls must be initialized on the event dispatch thread
			if (SwingUtilities.isEventDispatchThread()) {
				initControls();
			} else {
				SwingUtilities.invokeLater(new Runnable() {

					@Override
					public void run() {
						initControls();
					}
				});
			}
		}
	}

	@Override
	public boolean isInitialized() {
		return initialized;
	}

	private void setDefaultEnabledValue4BackButton() {
		if (null != navigationPanel) {
			boolean hasBack = ActivitySetHelper.hasBack(getParentRuntimeStep());
			// Expects the navigation controls map to contain "panel_navigation_back"; the button
			// is disabled when hasBack reports no earlier step.
			CControl button = navigationPanel.getNavigationControls().get("panel_navigation_back");
			button.setEnabled(hasBack);
		}
	}

	private void initControls() {
		// The flag makes setup run once even if several state changes queue it. If the control is
		// hidden now, setVisible_ registers the keys later when it is shown.
		if (!initialized) {
			initialized = true;

			if (isVisible()) {
				initAcceleratorKeys();
			}
		}
	}

	/**
	 * Runs on each show after setup, so the same button names may be registered with the key
	 * manager more than once; only FlatButton controls receive a key.
	 */
	private synchronized void initAcceleratorKeys() {
		IAcceleratorKeyManager keyManager = ServiceFactory.getService(IAcceleratorKeyManager.class);

		for (CControl control : navigationPanel.getNavigationControls().values()) {
			if (control instanceof FlatButton) {
				keyManager.addAcceleratorKeyForButton(control.getName(), (FlatButton) control);
			}
		}
	}

	@Override
	protected void setVisible_(boolean value) {
		// Keys are registered before the superclass applies visibility, and only once initControls
		// has run.
		if (value && initialized) {
			initAcceleratorKeys();
		}
		super.setVisible_(value);
	}

	@Override
	public Object ccomponentEventFired(CComponentEvent ev) {
		navigationButtonPressed(ev);
		return null;
	}

	public void updateStatusBar() {
		// Raises an "UpdateStatusBar" script event with this control as source and no payload.
		fireCComponentEvent(new ScriptEvent(this, "UpdateStatusBar", null));
	}
}
