package com.talvaria.mes.clientfw.pec.ifc.view;

import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.ui.CComponent;
import com.datasweep.compatibility.ui.CControl;
import com.datasweep.compatibility.ui.FlatButton;
import com.datasweep.compatibility.ui.Panel;
import com.talvaria.activity.CComponentEventListener;
import com.talvaria.activity.ItemDescriptor;
import com.talvaria.mes.clientfw.commons.ifc.helper.MesTabulationSequence;
import com.talvaria.mes.clientfw.commons.ifc.view.GraphicalButtonActivity;
import com.talvaria.mes.clientfw.commons.ifc.view.IAcceleratorKeyManager;
import com.talvaria.mes.clientfw.commons.ifc.view.activities.MESActivityControl;
import com.talvaria.mes.clientfw.pec.ifc.controller.IProductionExecutionClient;
import com.talvaria.mes.clientfw.pec.ifc.helper.I18NHelper;
import com.talvaria.mes.clientfw.pec.ifc.usernotification.IUserNotificationControllerPEC;
import com.talvaria.mes.commons.base.ifc.IExceptionHandler;
import com.talvaria.mes.commons.base.ifc.configuration.MESConfiguration;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.JButton;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The activity is useful to handle the user notification panel on PEC.
 * <p>
 * It can react on all user interactions by displaying user notification factions.
 *
 */

public class UserNotificationControlBar extends MESActivityControl implements ActionListener, PropertyChangeListener {

	/** The Log. */
	private static final Log LOGGER = LogFactory.getLog(UserNotificationControlBar.class);

	/** The activity description. */
	private static final String ACTIVITY_DESCRIPTION = "Displays interactive buttons for the user notification panel.";

	/** The Constant CONTROL_BAR_HEIGHT. */
	private static final int CONTROL_BAR_HEIGHT = 69;

	/** The Constant BUTTON_WIDTH. */
	
	static final int BUTTON_WIDTH = 88;

	static final String REFRESH_BUTTON_TEST_NAME="mdt_refresh";
	
	static final int SMALL_BUTTON_SCALE_DIVIDER = 2;
	
	static final int SMALL_BUTTON_SCALE_MULT = 1;
	
	/**
	 * Integer division happens before the multiplication: (88 / 2) * 1 = 44 pixels for the refresh
	 * button.
	 */
	static final int BUTTON_WIDTH_SMALL = (BUTTON_WIDTH / SMALL_BUTTON_SCALE_DIVIDER) * SMALL_BUTTON_SCALE_MULT;
	
	/** The Constant BUTTON_HEIGHT. */
	private static final int BUTTON_HEIGHT = 56;

	/** The Constant VERTICAL_SPACER_HEIGHT. */
	private static final int VERTICAL_SPACER_HEIGHT = 6;

	/** The Constant HORIZONTAL_SPACER_WIDTH. */
	private static final int HORIZONTAL_SPACER_WIDTH = 4;

	/** The Constant BUTTON_PANEL_WIDTH. */
	private static final int BUTTON_PANEL_WIDTH = BUTTON_WIDTH + HORIZONTAL_SPACER_WIDTH;

	/** The Constant CONTROL_BAR. */
	private static final Dimension CONTROL_BAR_SIZE = new Dimension(1016, CONTROL_BAR_HEIGHT);

	/** The Constant BUTTON_PANEL. */
	private static final Dimension BUTTON_PANEL_SIZE = new Dimension(BUTTON_PANEL_WIDTH, CONTROL_BAR_HEIGHT);
	
	/**
	 * Half of the 92-pixel button panel (88 button plus 4 spacer), (92 / 2) * 1 = 46 pixels.
	 */
	private static final int BUTTON_PANEL_SMALL_WIDTH = (BUTTON_PANEL_WIDTH / SMALL_BUTTON_SCALE_DIVIDER) * SMALL_BUTTON_SCALE_MULT;
	
	private static final Dimension BUTTON_PANEL_SMALL_SIZE = new Dimension(BUTTON_PANEL_SMALL_WIDTH, CONTROL_BAR_HEIGHT);
	
	/**
	 * Three full button panels plus the small refresh panel: 92 * 3 + 46 = 322 by 69 pixels.
	 */
	public static final Dimension BUTTON_BAR_SIZE_WITH_REFRESH = new Dimension(BUTTON_PANEL_WIDTH * 3 + BUTTON_PANEL_SMALL_WIDTH, CONTROL_BAR_HEIGHT);

	/**
	 * Three full button panels only: 92 * 3 = 276 by 69 pixels, used when the refresh button is
	 * not configured.
	 */
	private static final Dimension BUTTON_BAR_SIZE = new Dimension(BUTTON_PANEL_WIDTH * 3, CONTROL_BAR_HEIGHT);

	/** The Constant INPUT_CCOMPONENT_EVENT_LISTNER. */
	public static final String INPUT_CCOMPONENT_EVENT_LISTNER = "CComponentEventListener"; //$NON-NLS-1$

	/** The Constant INPUT_REMOVE_CCOMPONENT_EVENT_LISTNER. */
	public static final String INPUT_REMOVE_CCOMPONENT_EVENT_LISTNER = "RemoveCComponentEventListener"; //$NON-NLS-1$

	/** The Constant CCONTROL_ID_PIN_BUTTON. */
	public static final String CCONTROL_ID_PIN_BUTTON = "UserNotificationControlBar_Pin_Button"; //$NON-NLS-1$

	/** The Constant CCONTROL_ID_UNPIN_BUTTON. */
	public static final String CCONTROL_ID_UNPIN_BUTTON = "UserNotificationControlBar_Unpin_Button"; //$NON-NLS-1$

	/** The Constant CCONTROL_ID_READ_BUTTON. */
	public static final String CCONTROL_ID_READ_BUTTON = "UserNotificationControlBar_Read_Button"; //$NON-NLS-1$

	/** The Constant CCONTROL_ID_UNREAD_BUTTON. */
	public static final String CCONTROL_ID_UNREAD_BUTTON = "UserNotificationControlBar_Unread_Button"; //$NON-NLS-1$

	/** The Constant CCONTROL_ID_DELETE_BUTTON. */
	public static final String CCONTROL_ID_DELETE_BUTTON = "UserNotificationControlBar_Delete_Button"; //$NON-NLS-1$

	public static final String CCONTROL_ID_REFRESH_BUTTON = "UserNotificationControlBar_Refresh_Button"; //$NON-NLS-1$
	
	/** The Constant BUTTON_MSG_ID_FORMAT. */
	public static final String BUTTON_MSG_ID_FORMAT = "button_%s_ShortcutLabel"; //$NON-NLS-1$

	/** The Constant PIN_BUTTON_MESSAGE_ID. */
	private static final String PIN_BUTTON_MESSAGE_ID = String.format(BUTTON_MSG_ID_FORMAT, CCONTROL_ID_PIN_BUTTON);

	/** The Constant UNPIN_BUTTON_MESSAGE_ID. */
	private static final String UNPIN_BUTTON_MESSAGE_ID = String.format(BUTTON_MSG_ID_FORMAT, CCONTROL_ID_UNPIN_BUTTON);

	/** The Constant READ_BUTTON_MESSAGE_ID. */
	private static final String READ_BUTTON_MESSAGE_ID = String.format(BUTTON_MSG_ID_FORMAT, CCONTROL_ID_READ_BUTTON);

	/** The Constant UNREAD_BUTTON_MESSAGE_ID. */
	private static final String UNREAD_BUTTON_MESSAGE_ID = String.format(BUTTON_MSG_ID_FORMAT, CCONTROL_ID_UNREAD_BUTTON);

	/** The Constant DELETE_BUTTON_MESSAGE_ID. */
	private static final String DELETE_BUTTON_MESSAGE_ID = String.format(BUTTON_MSG_ID_FORMAT, CCONTROL_ID_DELETE_BUTTON);

	/** The Constant REFRESH_BUTTON_MESSAGE_ID. */
	private static final String REFRESH_BUTTON_MESSAGE_ID = String.format(BUTTON_MSG_ID_FORMAT, CCONTROL_ID_REFRESH_BUTTON);
	
	/** The Constant BUTTON_PREFIX. */
	public static final String BUTTON_PREFIX = "button_"; //$NON-NLS-1$

	/** The Constant SPACER_PREFIX. */
	public static final String SPACER_PREFIX = "spacer_"; //$NON-NLS-1$

	/** The Constant PANEL_PREFIX. */
	public static final String PANEL_PREFIX = "panel_"; //$NON-NLS-1$

	/** The Constant ICON_PREFIX. */
	public static final String ICON_PREFIX = "icon_"; //$NON-NLS-1$

	/** The Constant LABEL_PREFIX. */
	public static final String LABEL_PREFIX = "label_"; //$NON-NLS-1$

	/** All controls. */
	private final Map<String, CControl> allControls = new HashMap<String, CControl>();

	/** Object to hold the button activities */
	private final Map<String, NotificationButtonActivity> notificationButtonActivities = new HashMap<String, NotificationButtonActivity>();

	/** Whether the buttons show text instead of images. */
	private static final boolean USE_TEXT_FOR_BUTTONS = false;

	/**
	 * Instantiates a new user notification control bar.
	 */
	public UserNotificationControlBar() {
		super();
		setDock(2);
	}

	@Override
	protected void shutdown() {
		// NOSONAR
	}

	@Override
	protected void configurationItemSet(final String key, final Object value) {
		// NOSONAR
	}

	@Override
	protected void configurationLoaded() {
		// NOSONAR: No implementation need until the function changed by sub class
	}

	/**
	 * For modules that don't need a <i>start</i> and <i>stop</i> phase.
	 */
	@Override
	protected void startup() {
		// The controls are built only on the first startup; later startups reuse them and only
		// re-register the action listener below.
		if (getControlCount() == 0) {
			setup();
		}

		/*
		 * Re-register this instance as action listener of each button, so that it is registered exactly once.
		 */
		for (Map.Entry<String, CControl> item : allControls.entrySet()) {
			// Only keys with the button prefix are put into allControls by getButtonPanel, and
			// each of them holds a FlatButton, so the cast holds.
			if (item.getKey().startsWith(BUTTON_PREFIX)) {
				FlatButton button = (FlatButton) item.getValue();
				((JButton) button.getJComponent()).removeActionListener(this);
				((JButton) button.getJComponent()).addActionListener(this);
			}
		}

		// Collect control which has a tab stop for tabulation sequence.
		MesTabulationSequence.resetTabStops(this);
	}

	@Override
	public ItemDescriptor[] configurationDescriptors() {
		return new ItemDescriptor[] {};
	}

	@Override
	public Response activityExecute() {
		// The bar does no work when executed; user actions arrive through actionPerformed instead.
		final Response response = new Response();
		return response;
	}

	@Override
	public ItemDescriptor[] outputDescriptors() {
		return null;
	}

	/**
	 * Setup the user notification control bar.
	 */
	private void setup() {
		// Runs before any control is built so that PCContext already has an environment while the
		// bar is being set up.
		checkAndSetEnvironment();
		// Set the panel.
		add(createSpacerRight());
		// The button bar goes in after the right spacer panel.
		add(getButtonBar());
		setPreferredSize(CONTROL_BAR_SIZE);
		getJComponent().setOpaque(false);
		// All buttons start disabled with a count of 0 until the first grid refresh event reports
		// entries.
		updateAllButtonsSensitivity(false);
		updateRefreshCount(0);
	}

	/**
	 * Update number which shows how many entries are in the grid
	 * @param count Count of entries found in grid
	 */
	private void updateRefreshCount(int count) {
		// The refresh button exists only when it is configured, so without it this method does
		// nothing.
		NotificationButtonActivity button = notificationButtonActivities.get(CCONTROL_ID_REFRESH_BUTTON);
		if (button != null) {
			// The count replaces the shortcut label that getButtonPanel set as hint text for this
			// button.
			button.getGraphicalButtonActivity().setConfigurationItem("ButtonHintText", Integer.toString(count));
			button.getGraphicalButtonActivity().refreshImages();
		}
	}

	/**
	 * Creates the spacer right.
	 *
	 * @return the spacer panel
	 */
	private Panel createSpacerRight() {

		final Panel panel = new Panel();
		panel.setLayoutStyle(0);
		panel.setDock(4);
		panel.setBorderStyle(0);
		panel.getJComponent().setOpaque(false);
		final Dimension preferredSize = panel.getPreferredSize();
		// Only the width is set to 5 pixels; the default preferred height is kept.
		preferredSize.width = 5;
		panel.setPreferredSize(preferredSize);
		return panel;
	}

	/**
	 * Returns a panel that contains all buttons of the control bar.
	 *
	 * @return Panel with buttons
	 */
	private Panel getButtonBar() {
		// Read whether the additional refresh button is configured to be shown
		boolean refreshEnabled = MESConfiguration.getMESConfiguration().getBoolean("LibraryHolder/clientfw-pec-ifc.jar/displayUserNotificationRefreshButton", false, "Display an additional (full-)refresh button for user notification control grid (useful for testing purpose)");
		// The bar is one dock-4 panel; its width depends on whether the refresh panel is added,
		// 322 with it and 276 without.
		final Panel layoutPanel = getLayoutPanel(4, refreshEnabled ? BUTTON_BAR_SIZE_WITH_REFRESH : BUTTON_BAR_SIZE);
		layoutPanel.add(getButtonPanel(CCONTROL_ID_PIN_BUTTON, true, 3, BUTTON_PANEL_SIZE));
		layoutPanel.add(getButtonPanel(CCONTROL_ID_READ_BUTTON, true, 3, BUTTON_PANEL_SIZE));
		layoutPanel.add(getButtonPanel(CCONTROL_ID_DELETE_BUTTON, true, 3, BUTTON_PANEL_SIZE));
		if (refreshEnabled) {
			// The refresh button is the only one placed in a half-width panel.
			layoutPanel.add(getButtonPanel(CCONTROL_ID_REFRESH_BUTTON, true, 3, BUTTON_PANEL_SMALL_SIZE));
		}
		return layoutPanel;
	}

	/**
	 * Gets the layout panel.
	 *
	 * @param layout the layout
	 * @param size the size
	 *
	 * @return the the layout panel
	 */
	private Panel getLayoutPanel(final int layout, final Dimension size) {

		// The id comes from the dock value, so a dock of 4 gives "LayoutPanel4". If a panel with
		// that id already exists, it is returned unchanged and the given size is not applied.
		final String id = "LayoutPanel" + layout;
		final CComponent findActivityControl = findActivityControl(id);
		if (findActivityControl == null) {
			final Panel panel = (Panel) getActivityControl(Panel.class, id);
			panel.setLayoutStyle(0);
			panel.setDock(layout);
			panel.setPreferredSize(size);
			panel.setBorderStyle(0);
			panel.getJComponent().setOpaque(false);
			return panel;
		}
		return (Panel) findActivityControl;
	}

	/**
	 * Gets the button panel.
	 *
	 * @param buttonName the button name
	 * @param visible the visible
	 * @param docking the docking
	 * @param preferredSize the preferred size of the panel
	 *
	 * @return the button panel
	 */
	private CControl getButtonPanel(final String buttonName, final boolean visible, final int docking, final Dimension preferredSize) {

		final String flatButtonId = PANEL_PREFIX + buttonName;
		final Panel buttonPanel = (Panel) getActivityControl(Panel.class, flatButtonId);
		buttonPanel.setDock(docking);
		buttonPanel.setVisible(visible);
		buttonPanel.setTabStop(false);
		buttonPanel.setBorderStyle(0);
		buttonPanel.getJComponent().setOpaque(false);
		buttonPanel.setPreferredSize(preferredSize);

		final String buttonId = BUTTON_PREFIX + buttonName;
		// The button id carries the prefix, for example
		// "button_UserNotificationControlBar_Pin_Button". Only the refresh button gets the small
		// width.
		final NotificationButtonActivity button = createButton(buttonId, buttonName, buttonName.equals(CCONTROL_ID_REFRESH_BUTTON));
		button.setTop(VERTICAL_SPACER_HEIGHT);
		// allControls is keyed by the prefixed id, which actionPerformed and startup use.
		// notificationButtonActivities is keyed by the plain name, which the update methods use.
		allControls.put(buttonId, button.getButton());
		notificationButtonActivities.put(buttonName, button);
		// The key built here, for example
		// "button_UserNotificationControlBar_Pin_Button_ShortcutLabel", is the same string that
		// BUTTON_MSG_ID_FORMAT produces for the plain name.
		button.setConfigurationItem("ButtonHintText", I18NHelper.getUIMessage(button.getButton().getName() + "_" + "ShortcutLabel"));

		/* add button to panel */
		buttonPanel.add(button.getGraphicalButtonActivity());
		return buttonPanel;
	}

	/**
	 * Set the button text.
	 *
	 * @param name the button name.
	 * @param button that will be set the text.
	 */
	@SuppressWarnings("nls")
	private void setButtonText(final String name, final NotificationButtonActivity button) {
		// Expects the plain name without the button prefix; any other name throws.
		switch (name) {
		case CCONTROL_ID_PIN_BUTTON:
			button.getButton().setText(I18NHelper.getUIMessage(PIN_BUTTON_MESSAGE_ID));
			break;
		case CCONTROL_ID_UNPIN_BUTTON:
			button.getButton().setText(I18NHelper.getUIMessage(UNPIN_BUTTON_MESSAGE_ID));
			break;
		case CCONTROL_ID_READ_BUTTON:
			button.getButton().setText(I18NHelper.getUIMessage(READ_BUTTON_MESSAGE_ID));
			break;
		case CCONTROL_ID_UNREAD_BUTTON:
			button.getButton().setText(I18NHelper.getUIMessage(UNREAD_BUTTON_MESSAGE_ID));
			break;
		case CCONTROL_ID_DELETE_BUTTON:
			button.getButton().setText(I18NHelper.getUIMessage(DELETE_BUTTON_MESSAGE_ID));
			break;
		case CCONTROL_ID_REFRESH_BUTTON:
			button.getButton().setText(I18NHelper.getUIMessage(REFRESH_BUTTON_MESSAGE_ID));
			break;
		default:
			throw new MESRuntimeException(String.format("Unsupported Message-Id for '%s'", name));
		}
	}

	/**
	 * Creates the button.
	 *
	 * @param buttonName the button name
	 * @param name the name
	 * @param enforceSmallWidth whether the button gets the small width
	 *
	 * @return the flat button
	 */
	private NotificationButtonActivity createButton(final String buttonName, final String name, boolean enforceSmallWidth) {
		// The name is derived from the plain name, so a second call with the same name finds and
		// reuses the existing graphical button.
		final String modName = "graphicalbuttonactivity_" + name; //$NON-NLS-1$
		GraphicalButtonActivity gba = (GraphicalButtonActivity) getActivityControl(GraphicalButtonActivity.class, modName);
		NotificationButtonActivity button = new NotificationButtonActivity(gba);		
		configureImages(gba, name);
		// The FlatButton is named with the prefixed id; actionPerformed and initAcceleratorKeys
		// match on this name.
		gba.getButton().setName(buttonName);
		gba.setPreferredSize(new Dimension(enforceSmallWidth ? BUTTON_WIDTH_SMALL : BUTTON_WIDTH, BUTTON_HEIGHT));
		gba.getButton().getJComponent().setOpaque(false);
		gba.getJComponent().setOpaque(false);
		return button;
	}

	/**
	 * @param button The button object which holds all button information 
	 * @param notificationControlName Control name to identify the button type
	 */
	private void configureImages(final GraphicalButtonActivity button, final String notificationControlName) {
		String imageName = getImagePrefixName4Button(notificationControlName);
		// The refresh button uses the bare image name for normal and focused and a "_toggled"
		// variant for pressed and disabled. The other buttons use four suffixed images, such as
		// "UserNotificationControlBarButton_Pin_Normal".
		if (StringUtils.equals(notificationControlName, CCONTROL_ID_REFRESH_BUTTON)) {
			button.setConfigurationItem("ButtonImageNormal",
					imageName);
			button.setConfigurationItem("ButtonImageFocused",
					imageName);
			button.setConfigurationItem("ButtonImagePressed",
					imageName + "_toggled");
			button.setConfigurationItem("ButtonImageDisabled",
					imageName + "_toggled");
		} else {
			button.setConfigurationItem("ButtonImageNormal",
					imageName + "_" + "Normal");
			button.setConfigurationItem("ButtonImageFocused",
					imageName + "_" + "Focus");
			button.setConfigurationItem("ButtonImagePressed",
					imageName + "_" + "Pressed");
			button.setConfigurationItem("ButtonImageDisabled",
					imageName + "_" + "Disabled");
		}
	}

	/**
	 * Return prefix image name for specific button.
	 *
	 * @param btnName the button name
	 *
	 * @return the prefix name for icon
	 */
	private static String getImagePrefixName4Button(final String btnName) {
		String imageName;
		// Takes only plain button names; a prefixed or unknown name throws MESRuntimeException.
		switch (btnName) {
		case CCONTROL_ID_PIN_BUTTON:
			imageName = "UserNotificationControlBarButton_Pin";
			break;
		case CCONTROL_ID_UNPIN_BUTTON:
			imageName = "UserNotificationControlBarButton_Unpin";
			break;
		case CCONTROL_ID_READ_BUTTON:
			imageName = "UserNotificationControlBarButton_Read";
			break;
		case CCONTROL_ID_UNREAD_BUTTON:
			imageName = "UserNotificationControlBarButton_Unread";
			break;
		case CCONTROL_ID_DELETE_BUTTON:
			imageName = "UserNotificationControlBarButton_Delete";
			break;
		case CCONTROL_ID_REFRESH_BUTTON:
			imageName = "mdt_refresh";
			break;
		default:
			throw new MESRuntimeException(String.format("illegal Button name '%s' for controlbar", btnName));
		}
		return imageName;
	}

	/**
	 * Gets the activity control.
	 *
	 * @param controlClass the control class
	 * @param name the name
	 *
	 * @return the activity control
	 */
	private CComponent getActivityControl(final Class controlClass, final String name) {
		// A control that already exists with this name is returned as it is, so repeated setup
		// steps never create duplicates. If instantiation fails, the problem is reported and null
		// is returned.
		CComponent activityControl = findActivityControl(name);
		if (activityControl == null) {
			try {
				activityControl = (CComponent) controlClass.newInstance();
				activityControl.setName(name);
				activityControl.setActivityName(name);
			} catch (InstantiationException | IllegalAccessException e) {
				ServiceFactory.getService(IExceptionHandler.class).handleUnexpectedProblem(e);
			}
		}
		return activityControl;
	}

	/**
	 * try to read environment from client context if it's not set on PCContext, yet
	 */
	private void checkAndSetEnvironment() {
		try {
			// An environment already present in PCContext is never overwritten. Failures are only
			// logged so that setup can continue.
			if ((PCContext.getEnvironment() == null) && (getEnvironmentGeneral() != null)) {
				PCContext.setEnvironment(getEnvironmentGeneral());
			}
		} catch (final Exception e) {
			LOGGER.warn("Failed to get environment", e); // NOSONAR
		}
	}

	@Override
	public ItemDescriptor[] inputDescriptors() {
		return new ItemDescriptor[] {
				ItemDescriptor.createItemDescriptor(this.getClass(), INPUT_CCOMPONENT_EVENT_LISTNER,
						CComponentEventListener.class, new Object[] { "shortDescription",
								"An CComponentEventListener who is interested in button clicks." }),
				ItemDescriptor.createItemDescriptor(this.getClass(), INPUT_REMOVE_CCOMPONENT_EVENT_LISTNER,
						CComponentEventListener.class, new Object[] { "shortDescription",
								"Remove already added CComponentEventListener." }) };
	}

	@Override
	public String getActivityDescription() {
		return ACTIVITY_DESCRIPTION;
	}

	@Override
	protected void inputItemSet(final String name, final Object value) {
		// NOSONAR
	}

	@Override
	protected void updateAfterExecute() {
		// NOSONAR
	}

	@Override
	protected String[] getActivityEvents() {
		// NOSONAR
		return new String[0];
	}

	@Override
	public void actionPerformed(final ActionEvent ae) {
		if (ae.getSource() != null && ae.getSource() instanceof JButton) {
			final String name = ((JButton) ae.getSource()).getName();
			// Buttons without a name, or not created by this bar, are ignored.
			if (name == null || !allControls.containsKey(name)) {
				/* no action button performed */
				return;
			}

			/* initialize controller IUserNotificationControllerPEC */
			final IUserNotificationControllerPEC oUnc = ServiceFactory.getService(IProductionExecutionClient.class).getCurrentCockpit().getUserNotificationController();
			/* check which button was pressed and start the controller method */
			switch (name) {
			// The cases match the prefixed FlatButton names. Unpin and unread have no buttons of
			// their own; the pin and read buttons only switch their images for them.
			case BUTTON_PREFIX + CCONTROL_ID_PIN_BUTTON:
				oUnc.onPin();
				break;
			case BUTTON_PREFIX + CCONTROL_ID_READ_BUTTON:
				oUnc.onRead();
				break;
			case BUTTON_PREFIX + CCONTROL_ID_DELETE_BUTTON:
				oUnc.onRemove();
				break;
			case BUTTON_PREFIX + CCONTROL_ID_REFRESH_BUTTON:
				oUnc.refresh();
				break;

			// Every key in allControls needs a case here, otherwise a click throws.
			default:
				throw new IllegalArgumentException("Unsupported button name: " + name);
			}
		}
	}

	/**
	 * initializes GlobalAcceleratorKeys for all buttons.
	 */
	public void initAcceleratorKeys() {
		final IAcceleratorKeyManager aAcceleratorKeyManager = ServiceFactory.getService(IAcceleratorKeyManager.class);

		Iterator<CControl> lIter = allControls.values().iterator();
		while (lIter.hasNext()) {
			CControl lControl = lIter.next();
			if (lControl instanceof FlatButton) {
				// The refresh button is left out of the global accelerator keys.
				if(lControl.getName().equals(BUTTON_PREFIX+CCONTROL_ID_REFRESH_BUTTON)) {
					LOGGER.debug("do not use accelerator for refresh");
				}
				else {
					aAcceleratorKeyManager.addGlobalAcceleratorKey(lControl.getName(), (FlatButton) lControl);
				}
			}
		}
	}

	/**
	 * Update the toggle state of all buttons.
	 */
	@SuppressWarnings("nls")
	public void updateAllButtonsToggleState() {
		// Requires setup to have created the pin and read buttons; otherwise the map lookups below
		// return null.
		final IUserNotificationControllerPEC oUnc = ServiceFactory.getService(IProductionExecutionClient.class).getCurrentCockpit().getUserNotificationController();

		/* update toggle state of the pin button */
		notificationButtonActivities.get(CCONTROL_ID_PIN_BUTTON).setToggleState(
				oUnc.isSelectedRowPinned() ? NotificationButtonActivity.PropertyState.INACTIVE : NotificationButtonActivity.PropertyState.ACTIVE);
		/* update toggle state of the read button */
		notificationButtonActivities.get(CCONTROL_ID_READ_BUTTON).setToggleState(
				oUnc.isSelectedRowRead() ? NotificationButtonActivity.PropertyState.INACTIVE : NotificationButtonActivity.PropertyState.ACTIVE);
	}

	/**
	 * Update the sensitivity of all buttons.
	 *
	 * @param sensitive the sensitivity
	 */
	@SuppressWarnings("nls")
	public void updateAllButtonsSensitivity(final boolean sensitive) {

		// The refresh button is not touched, so it stays usable while the grid is empty.
		notificationButtonActivities.get(CCONTROL_ID_PIN_BUTTON).getGraphicalButtonActivity().setEnabled(sensitive);
		notificationButtonActivities.get(CCONTROL_ID_READ_BUTTON).getGraphicalButtonActivity().setEnabled(sensitive);
		notificationButtonActivities.get(CCONTROL_ID_DELETE_BUTTON).getGraphicalButtonActivity().setEnabled(sensitive);

	}

	/** {@inheritDoc} */
	@Override
	public void propertyChange(final PropertyChangeEvent evt) {
		// For a grid refresh, the new value must be a non-null Integer holding the number of grid
		// entries.
		switch (evt.getPropertyName()) {
		case UserNotificationEvent.PROPERTY_GRID_ROW_SELECTED:
			updateAllButtonsToggleState();
			break;
		case UserNotificationEvent.PROPERTY_GRID_REFRESHED:
			Integer newValue = (Integer) evt.getNewValue();
			updateRefreshCount(newValue.intValue());
			// With 0 entries the pin, read and delete buttons are disabled; with one or more they
			// are enabled.
			updateAllButtonsSensitivity(newValue.intValue() > 0);
			break;
		default:
			LOGGER.debug(String.format("not supported case: %s", evt.getPropertyName()));
			break;
		}
	}

	/**
	 * Object to wrap the GraphicalButtonActivity and keep the additional
	 * information of it.
	 */
	private static class NotificationButtonActivity {
		/** Wrapped GraphicalButtonActivity object */
		private final GraphicalButtonActivity gba;

		/**
		 * To indicate the toggle/selection state of some button.
		 */
		enum PropertyState {
			/** Active state. */
			ACTIVE,
			/** Inactive state. */
			INACTIVE
		}

		/**
		 * Constructor
		 *
		 * @param newBtn GraphicalButtonActivity object
		 */
		NotificationButtonActivity(final GraphicalButtonActivity newBtn) {
			gba = newBtn;
		}

		/**
		 * Set the toggle state of all buttons
		 *
		 * @param state the selection state.
		 */
		void setToggleState(final PropertyState state) {
			// Strips the prefix, so "button_UserNotificationControlBar_Read_Button" becomes
			// "UserNotificationControlBar_Read_Button".
			final String btnName = this.getButton().getName().replace(BUTTON_PREFIX, StringUtils.EMPTY);
			String imageName;
			/* if normal/selection state, don't react on button status */
			switch (btnName) {
			case CCONTROL_ID_PIN_BUTTON:
				// ACTIVE shows the pin image; INACTIVE shows the unpin image.
				imageName = (state == PropertyState.ACTIVE) ? getImagePrefixName4Button(CCONTROL_ID_PIN_BUTTON.replace(BUTTON_PREFIX, StringUtils.EMPTY))
						: getImagePrefixName4Button(CCONTROL_ID_UNPIN_BUTTON.replace(BUTTON_PREFIX, StringUtils.EMPTY));
				break;
			case CCONTROL_ID_READ_BUTTON:
				// ACTIVE shows the read image; INACTIVE shows the unread image.
				imageName = (state == PropertyState.ACTIVE) ? getImagePrefixName4Button(CCONTROL_ID_READ_BUTTON.replace(BUTTON_PREFIX, StringUtils.EMPTY))
						: getImagePrefixName4Button(CCONTROL_ID_UNREAD_BUTTON.replace(BUTTON_PREFIX, StringUtils.EMPTY));
				break;
			default:
				// Any other button reapplies its own image set.
				imageName = getImagePrefixName4Button(btnName);
				break;
			}

			gba.setConfigurationItem("ButtonImageNormal", imageName + "_" + "Normal");
			gba.setConfigurationItem("ButtonImageFocused", imageName + "_" + "Focus");
			gba.setConfigurationItem("ButtonImagePressed", imageName + "_" + "Pressed");
			gba.setConfigurationItem("ButtonImageDisabled", imageName + "_" + "Disabled");
			// The new image names only show after this refresh.
			gba.refreshImages();
		}

		/**
		 * Set top border.
		 *
		 * @param top gap in pixel
		 */
		void setTop(final int top) {
			gba.setTop(top);
		}

		/**
		 * Get button object of this class.
		 *
		 * @return button object
		 */
		FlatButton getButton() {
			return gba.getButton();
		}

		/**
		 * Get the graphical button object.
		 *
		 * @return the object of the graphical button
		 */
		GraphicalButtonActivity getGraphicalButtonActivity() {
			return gba;
		}

		/**
		 * set configuration item
		 *
		 * @param configurationName the name of configuration
		 * @param configurationValue  the value of configuration
		 */
		void setConfigurationItem(final String configurationName, final Object configurationValue) {
			gba.setConfigurationItem(configurationName, configurationValue);
		}
	}

	/**
	 * Map buttons with an index to configure them in a panel.
	 */
	public static enum ButtonType {

		/** Pin button index. */
		PIN(0, "Pin"),
		/** Read button index. */
		READ(1, "Read"),
		/** Delete button index. */
		DELETE(2, "Delete"),
		/**
		 * Index 3 follows the three main buttons.
		 */
		REFRESH(3, "Refresh")
		;

		/** index of specific button. */
		private final int index;

		/** specific name of button */
		private final String specificNameFraction;

		private ButtonType(final int specificIndex, final String specificName) {
			this.index = specificIndex;
			this.specificNameFraction = specificName;
		}

		/**
		 * Return index of specific button.
		 *
		 * @return index of specific button.
		 */
		int getIndex() {
			return this.index;
		}

		/**
		 * Return a unique name fraction of the specific button.
		 *
		 * @return the unique name.
		 */
		String getNameFraction() {
			return this.specificNameFraction;
		}
	}
}
