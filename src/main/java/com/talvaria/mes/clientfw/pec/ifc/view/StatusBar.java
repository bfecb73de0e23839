/*
 * Hosts one swappable status activity inside this control and picks its class from the runtime
 * activity set that a StatusBarModel reports through property changes. The class comes from a UDA
 * on the activity set, then from a configured custom legacy class, then from the "null step" class
 * set by the ensure methods, and finally from DefaultStatusActivity; a class name of "none" hides
 * the bar instead. Each class is instantiated once and kept in a cache, and switching shuts the
 * old instance down (listener, model input, container) before starting the new one. The model and
 * the event listener arrive as input items, and events fired by the hosted activity are re-fired
 * to this control's own listeners.
 */
package com.talvaria.mes.clientfw.pec.ifc.view;

import com.datasweep.compatibility.client.ActivitySet;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.RuntimeActivitySet;
import com.datasweep.compatibility.ui.ActivityControl;
import com.datasweep.compatibility.ui.CContainer;
import com.datasweep.compatibility.ui.Panel;
import com.talvaria.activity.CComponentEvent;
import com.talvaria.activity.CComponentEventListener;
import com.talvaria.activity.ItemDescriptor;
import com.talvaria.mes.clientfw.commons.ifc.helper.MesTabulationSequence;
import com.talvaria.mes.clientfw.pec.ifc.model.StatusBarModel;
import com.talvaria.mes.commons.base.ifc.IPanelPaintIconDecider;
import com.talvaria.mes.commons.base.ifc.PanelWithIcon;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.commons.base.ifc.utility.StyleSheetUtility;

import java.awt.Dimension;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Hashtable;
import java.util.Map;

import javax.swing.JPanel;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The status bar displays context relevant information by hosting a status activity.
 * Changes of the "runtimeActivitySet" property of the status bar model select the status activity.
 * If the activity set carries the configured UDA, its value gives the name of the class used to
 * populate the status bar.
 * 
 * The basic chassis looks like this:
 * <code>
 * +--------------------------------------------------------+
 * |                       StatusPanel                      |
 * +--------------------------------------------------------+
 * </code>
 *
 * The {@link #setInputItem(String, Object)} method is used for the following item: <br>
 * - {@link #INPUT_STATUS_BAR_MODEL}<br>
 * - {@link #INPUT_CCOMPONENT_EVENT_LISTNER}<br>
 */
public class StatusBar extends DefaultActivityControl implements
				PropertyChangeListener, CComponentEventListener, IPanelPaintIconDecider {

	/**
	 * Any value other than NORMAL makes setModeAndTitle force the ebr activity, and only EXCEPTION
	 * makes isPaintIcon return true.
	 */
	public static enum Mode {
		NORMAL,
		COCKPIT,
		NAVIGATOR,
		EXCEPTION,
		EXECUTION;
	}

	/**
	 * the Log for this class.
	 */
	private static final Log LOGGER = LogFactory.getLog( StatusBar.class );

	private static final String DESCRIPTION = "Displays information for "
	+ "the current context.";
	private static final String DESCRIPTION_PART2 = "Note1: The context panel can be updated as "
	+ "soon as you set the input item. From then on you can refresh by executing the activity. "
	+ "Alternatively you can use this activity as PropertyChangeListener for the UserContext "
	+ "object.";
	private static final String DESCRIPTION_PART3 = "Note2: All labels will use their foreground "
	+ "color for the data value part of their caption. The caption color can be defined in the"
	+ " configuration.";
	/**
	 * Joins the three parts with blank lines between them; getActivityDescription returns this
	 * text.
	 */
	private static final String DESCRIPTION_FULL = DESCRIPTION
	+ StringConstants.LINE_BREAK + StringConstants.LINE_BREAK
	+ DESCRIPTION_PART2 + StringConstants.LINE_BREAK
	+ StringConstants.LINE_BREAK + DESCRIPTION_PART3;

	/**
	 * Fires a StatusBarModel object.
	 */
	public static final String EVENT_UPDATE_STATUSBAR = "UpdateStatusBar";

	/**
	 * The name of the input passed to {@link #setInputItem(String, Object)},
	 * which containes the source data fields for this activity.
	 */
	public static final String INPUT_STATUS_BAR_MODEL = "StatusBarModel";

	public static final String INPUT_CCOMPONENT_EVENT_LISTNER
		= "CComponentEventListener";

	/**
	 * ID of the panel displaying the order status.
	 */
	public static final String PANEL_STATUS = "StatusPanel";

	private static final Class FALLBACK_STATUS_ACTIVITY_CLASS = DefaultStatusActivity.class;
	/**
	 * Class used when no runtime activity set is given and no custom legacy class is configured;
	 * it is set by the ensure methods.
	 */
	private Class nullStepActivityClass = null;

	private static final String CONF_CUSTOM_STATUS_ACTIVITY_CLASS_NAME = "CustomStatusActivityClass";

	private static final String CONF_CUSTOM_LEGACY_STATUS_ACTIVITY_CLASS_NAME = "CustomLegacyStatusActivityClass";

	private static final String CONF_UDA_WITH_ACTIVITY_CLASS_NAME = "UDAWithActivityClass";

	/** configuration key for the timer update interval */
	public static final String CONF_TIMER_UPDATE_INTERVAL = "TimerUpdateInterval";

	// ------ default values ------
	public static final Integer DEFAULT_TIMER_INTERVAL = 60 * 1000; // milliseconds

	private ActivityControl currentStatusActivity = null;
	/**
	 * Keyed by activity class, so each class gets one reused instance; as a Hashtable it cannot
	 * take a null class key.
	 */
	private final Map<Class, ActivityControl> statusActivityCache = new Hashtable<Class, ActivityControl>();

	private StatusBarModel statusBarModel;

	private CComponentEventListener listenerForCComponentEvents;

	private Mode mode = Mode.NORMAL;

	/**
	 * Guards activityExecute so the icon-painting UI is installed only on the first successful
	 * execution.
	 */
	private boolean specialUISet = false;
	/**
	 * Stays null until initStatusBarActivity runs, and is null for a configured "none". While it
	 * is null no activity counts as the ebr activity and ensureEbrStatusBarActivity does nothing.
	 */
	private Class<SimpleStatusBarActivity> ebrStatusBarActivityClass;

	/**
	 * Height in pixels given to the parent Panel's preferred size each time updateStatusActivity
	 * picks a visible activity.
	 */
	private static final int STATUS_BAR_HEIGHT = 128;

	/**
	 * Creates a StatusBar and sets the default configuration values.
	 */
	public StatusBar() {
		super();
		// Runs before setDefaultValues, so both take effect on a freshly constructed control.
		setup();
		setDefaultValues();
	}

	private void setup(){
		setLayoutStyle(0);
		setBorderStyle(0);

	}

	/**
	 * Uses isInstance, so subclasses of the ebr class also count, and a null current activity
	 * gives false.
	 */
	private boolean isCurrentEbrStatusActivity() {
		return ebrStatusBarActivityClass != null && ebrStatusBarActivityClass.isInstance(currentStatusActivity);
	}

	private boolean isNotEbrStatusActivity() {
		return !isCurrentEbrStatusActivity();
	}

	/**
	 * Adds the statusActivityControl for the current step if present.
	 * Otherwise adds fallback panel (with empty texts) as placeholder.
	 */
	protected void startup() {
		// Sets currentStatusActivity directly without shutting anything down; if the resolved
		// class is null, any earlier instance is started up again.
		createDefaultStatusActivity();
		startUpStatusActivityControl();
	}

	/**
	 * Shuts the statusActivityControl (if present) down.
	 */
	protected void shutdown() {
		shutDownStatusActivityControl();
	}

	/**
	 * Create the initial status activity to display for the empty data model.
	 * Uses the configured custom legacy class if set, otherwise the null step activity class or the fallback class.
	 * @return the status activity
	 */
	private ActivityControl createDefaultStatusActivity() {
		Class statusActivityClass = determineStatusActivityClassForActivitySet(null);
		if (statusActivityClass != null) {
			currentStatusActivity = (ActivityControl) createOrGetActivityControl(statusActivityClass, PANEL_STATUS);
			// Caches under the instance's actual class, so a later
			// createOrGetStatusActivityInstance for that class reuses it.
			statusActivityCache.put(currentStatusActivity.getClass(), currentStatusActivity);
		}
		return currentStatusActivity;
	}

	private void initStatusBarActivityClass() {
		// Defaults to SimpleStatusBarActivity; a configured custom class replaces it, and "none"
		// leaves the field null.
		ebrStatusBarActivityClass = SimpleStatusBarActivity.class;
		String customClassName = determineCustomStatusActivityClassName();
		if (StringUtils.isNotBlank(customClassName)) {
			ebrStatusBarActivityClass = createClass(customClassName);
		}
	}

	/**
	 * Discover and load etc. the StatusBarActivity.
	 */
	public void initStatusBarActivity() {
		initStatusBarActivityClass();
		ensureNullStepStatusActivityClass(ebrStatusBarActivityClass);
	}

	private void ensureNullStepStatusActivityClass(Class activityClass) {
		// Records the class before updating, so updateStatusActivity(null) can choose it, unless a
		// custom legacy class is configured, which takes priority.
		setNullStepStatusActivityClass(activityClass);
		if (currentStatusActivity == null || !currentStatusActivity.getClass().equals(activityClass)) {
			// Skipped when the current instance already has exactly this class, which avoids a
			// shutdown and startup of the same activity.
			updateStatusActivity(null);
		}
	}

	/**
	 * ensures we are using the legacy statusbar activity.
	 */
	public void ensureLegacyStatusBarActivity() {
		ensureNullStepStatusActivityClass(DefaultStatusActivity.class);
	}

	/**
	 * ensures we are using the ebr statusbar activity.
	 */
	public void ensureEbrStatusBarActivity() {
		// Unlike ensureNullStepStatusActivityClass, this bypasses updateStatusActivity, so the
		// configured legacy class is ignored and the parent is not resized.
		setNullStepStatusActivityClass(ebrStatusBarActivityClass);
		if (ebrStatusBarActivityClass != null && (currentStatusActivity == null || isNotEbrStatusActivity())) {
			setVisible(true);
			switchStatusBarActivity(ebrStatusBarActivityClass);
			if (currentStatusActivity != null) {
				// A freshly switched activity is executed at once so it shows current data instead
				// of an empty panel.
				currentStatusActivity.activityExecute();
			}
		}
	}

	/**
	 * Updates the status activity based on the current activity set
	 */
	private void updateStatusActivity(RuntimeActivitySet rSet) {
		Class statusActivityClass = determineStatusActivityClassForActivitySet(rSet);
		// A null class comes only from a "none" name in the UDA or in the legacy configuration,
		// and it hides the whole bar.
		if (statusActivityClass == null) {
			setVisible(false);
			return;
		}
		setVisible(true);

		// resize containing panel
		Dimension preferredSize = getPreferredSize();
		// Only the height is forced; the width stays at this control's preferred width.
		preferredSize.height = STATUS_BAR_HEIGHT;

		CContainer parent = getParent();
		if (parent != null && parent instanceof Panel) {
			parent.setPreferredSize(preferredSize);
		}

		// Switches only on a class change; otherwise the current activity is kept and not executed
		// again here.
		if (currentStatusActivity == null || !statusActivityClass.equals(currentStatusActivity.getClass())) {
			switchStatusBarActivity(statusActivityClass);
			if (currentStatusActivity != null) {
				currentStatusActivity.activityExecute();
			}
		}
	}

	private void switchStatusBarActivity(Class statusActivityClass) {
		// The order matters: the old activity is detached before the new one is obtained, so the
		// two are never in the container together.
		shutDownStatusActivityControl();
		currentStatusActivity = createOrGetStatusActivityInstance(statusActivityClass);
		startUpStatusActivityControl();
	}

	private Class determineStatusActivityClassForActivitySet(RuntimeActivitySet rSet) {
		if (rSet != null) {
			// Example: a UDA value of "none" returns null, while a blank or missing UDA falls
			// through to the configured legacy class.
			String activitySetClassName = determineStatusActivityClassNameForActivitySet(rSet.getActivitySet());
			if (StringUtils.isNotBlank(activitySetClassName)) {
				return createClass(activitySetClassName);
			}
		}
		String customLegacyClassName = determineCustomLegacyStatusActivityClassName();
		if (StringUtils.isNotBlank(customLegacyClassName)) {
			return createClass(customLegacyClassName);
		} else if (rSet == null && nullStepActivityClass != null) {
			return nullStepActivityClass;
		} else {
			return FALLBACK_STATUS_ACTIVITY_CLASS;
		}
	}

	private void setNullStepStatusActivityClass(Class activityClass) {
		nullStepActivityClass = activityClass;
	}

	private Class createClass(String classString) {
		// The comparison ignores case, so "NONE" and "None" also hide the bar.
		if (StringUtils.equalsIgnoreCase(classString, "none")) {
			return null;
		} else {
			try {
				return Class.forName(classString);
			} catch (ClassNotFoundException e) {
				LOGGER.error("Class can not be created: " + classString, e);
				// An unknown class name is logged and replaced by DefaultStatusActivity rather
				// than hiding the bar.
				return FALLBACK_STATUS_ACTIVITY_CLASS;
			}
		}
	}

	private String determineStatusActivityClassNameForActivitySet(ActivitySet activitySet) {
		String configurationItem = (String) getConfigurationItem(CONF_UDA_WITH_ACTIVITY_CLASS_NAME);
		if (configurationItem == null) {
			// Default UDA name used when the configuration item is not set.
			configurationItem = "X_statusPanelActivity";
		}
		try {
			// A DatasweepException is treated as "no UDA", which leads to the legacy or fallback
			// class.
			return (String) activitySet.getUDA(configurationItem);
		} catch (DatasweepException e) {
			// no UDA value available
			return null;
		}
	}

	protected String determineCustomStatusActivityClassName() {
		return (String) getConfigurationItem(CONF_CUSTOM_STATUS_ACTIVITY_CLASS_NAME);
	}

	private String determineCustomLegacyStatusActivityClassName() {
		return (String) getConfigurationItem(CONF_CUSTOM_LEGACY_STATUS_ACTIVITY_CLASS_NAME);
	}

	private ActivityControl createOrGetStatusActivityInstance(Class statusActivityClass) {
		if (statusActivityCache.containsKey(statusActivityClass)) {
			return statusActivityCache.get(statusActivityClass);
		}
		ActivityControl control = (ActivityControl) createOrGetActivityControl(statusActivityClass, PANEL_STATUS);
		// Configuration is applied once at creation, and startUpStatusActivityControl applies it
		// again on every switch.
		control.setConfiguration(getConfiguration());
		statusActivityCache.put(statusActivityClass, control);
		return control;
	}

	private void startUpStatusActivityControl() {
		if (currentStatusActivity != null) {
			add(currentStatusActivity);
			currentStatusActivity.setInputItem(INPUT_STATUS_BAR_MODEL, statusBarModel);
			// The model is passed before the activity is executed, so the activity's first
			// execution already has its input.
			currentStatusActivity.setConfiguration(getConfiguration());
			// Registers this control so events from the hosted activity reach
			// ccomponentEventFired.
			currentStatusActivity.addCComponentEventListener(this);
			StyleSheetUtility.style(currentStatusActivity);
		}
		// Runs even when no activity is present, so the tab order always matches the current
		// children.
		MesTabulationSequence.resetTabStops(this);
	}

	private void shutDownStatusActivityControl() {
		if (currentStatusActivity != null) {
			currentStatusActivity.removeCComponentEventListener(this);
			// Clears the model input so a cached, inactive instance holds no model while it sits
			// in the cache.
			currentStatusActivity.setInputItem(INPUT_STATUS_BAR_MODEL, null);
			remove(currentStatusActivity);
		}
	}

	/**
	 * sets the default values for the timer update interval
	 */
	private void setDefaultValues() {
		// Adds the 60-second default only when no value is present; a configured interval is never
		// overwritten.
		if (getConfigurationItem(CONF_TIMER_UPDATE_INTERVAL) == null) {
			configurationItems.put(CONF_TIMER_UPDATE_INTERVAL, DEFAULT_TIMER_INTERVAL);
		}
	}

	/**
	 * gives access to the model of this StatusBar
	 */
	public StatusBarModel getStatusBarModel() {
		return statusBarModel;
	}

	private void setStatusBarModel(StatusBarModel newModel) {
		// Identity comparison: setting the same instance again neither re-registers this listener
		// nor re-feeds the activity.
		if (statusBarModel == newModel) {
			return;
		}
		if (statusBarModel != null) {
			// Unregisters from the old model so its runtimeActivitySet changes stop switching
			// activities here.
			statusBarModel.removePropertyChangeListener(this);
		}
		statusBarModel = newModel;
		if (statusBarModel != null) {
			statusBarModel.addPropertyChangeListener(this);
		}

		if (currentStatusActivity !=null){
			// Keeps the hosted activity on the same model as this control; cached inactive
			// instances receive the model on their next startup.
			currentStatusActivity.setInputItem(INPUT_STATUS_BAR_MODEL, statusBarModel);
		}
	}

	private void setCComponentEventListener(CComponentEventListener newListener) {
		// An identical listener is ignored, so it is never registered twice.
		if (listenerForCComponentEvents == newListener) {
			return;
		}
		if (listenerForCComponentEvents != null) {
			removeCComponentEventListener(listenerForCComponentEvents);
		}

		listenerForCComponentEvents = newListener;
		if (listenerForCComponentEvents != null) {
			addCComponentEventListener(listenerForCComponentEvents);
		}
	}

	/**
	 * Executes the current status activity
	 */
	public Response activityExecute() {
		if (statusBarModel == null) {
			// Returns an error response instead of executing when no model input has been set yet.
			return createErrorResponse(new AssertionError("Input StatusBarModel was null."));
		}
		if (!specialUISet) {
			((JPanel) getJComponent()).setUI(new PanelWithIcon(PCContext.getFunctions().getImage("ebr_Exception_StatusBar_Icon"), this));
			specialUISet = true;
		}
		if (currentStatusActivity != null) {
			// Returns the hosted activity's response; the super call runs only when no status
			// activity exists.
			return currentStatusActivity.activityExecute();
		} else {
			return super.activityExecute();
		}
	}

	/**
	 * sets configuration items
	 */
	protected void configurationItemSet(String key, Object value) {
	}

	/**
	 * called after the configuration is loaded
	 */
	@Override
	protected void configurationLoaded() {
	}

	/**
	 * return activity events
	 */
	@Override
	protected String[] getActivityEvents() {
		return null;
	}

	/**
	 * handles the setting of input items
	 */
	@Override
	protected void inputItemSet(String key, Object value) {
		// Values of the wrong type and unknown keys are ignored without error; null clears the
		// model or listener.
		if (key.equals(INPUT_STATUS_BAR_MODEL)
				&& (value instanceof StatusBarModel || value == null)) {
			setStatusBarModel((StatusBarModel) value);
		} else if (key.equals(INPUT_CCOMPONENT_EVENT_LISTNER)
				&& (value instanceof CComponentEventListener || value == null)) {
			setCComponentEventListener((CComponentEventListener) value);

		}
	}

	/**
	 * gathers input
	 */
	public ItemDescriptor[] inputDescriptors() {
		// Describes the two input items that inputItemSet accepts.
		return new ItemDescriptor[] {
				ItemDescriptor.createItemDescriptor(getClass(), INPUT_STATUS_BAR_MODEL, StatusBarModel.class,
						new Object[] { "shortDescription",
						"The current status bar model to be displayed." }),
						ItemDescriptor.createItemDescriptor(getClass(), INPUT_CCOMPONENT_EVENT_LISTNER, CComponentEventListener.class,
								new Object[] { "shortDescription",
								 "An CComponentEventListener who is interested in button clicks." }) };
	}

	/**
	 * return update output
	 */
	public ItemDescriptor[] outputDescriptors() {
		return null;
	}

	/**
	 * return the description
	 */
	public String getActivityDescription() {
		return DESCRIPTION_FULL;
	}

	public ItemDescriptor[] configurationDescriptors() {
		// Lists the four configuration items that the class-selection methods and the timer
		// default read.
		return new ItemDescriptor[] {
				ItemDescriptor.createItemDescriptor(StatusBar.class, CONF_TIMER_UPDATE_INTERVAL, Integer.class, new Object[] {
				"shortDescription", "The update interval for the time display." }),
				new ItemDescriptor(CONF_CUSTOM_STATUS_ACTIVITY_CLASS_NAME, getClass(), String.class),
				new ItemDescriptor(CONF_CUSTOM_LEGACY_STATUS_ACTIVITY_CLASS_NAME, getClass(), String.class),
				ItemDescriptor.createItemDescriptor(StatusBar.class, CONF_UDA_WITH_ACTIVITY_CLASS_NAME, String.class, new Object[] {
				"shortDescription", "UDA of ActivtySet containing the full class name of status activity." })
		};
	}

	/**
	 * reacts and updates the display
	 */
	public void propertyChange(final PropertyChangeEvent propertyChangeEvent) {
		Object source = propertyChangeEvent.getSource();
		// Events from other sources, such as a listener registered elsewhere, are ignored.
		if (!(source instanceof StatusBarModel)) {
			return;
		}

		// Only runtimeActivitySet changes switch the activity; other model properties are left to
		// the hosted activity.
		if (propertyChangeEvent.getPropertyName().equals("runtimeActivitySet")){
			updateStatusActivity(((StatusBarModel) source).getRuntimeActivitySet());
		}
	}

	/**
	 *  implements abstract method
	 */
	@Override
	protected void updateAfterExecute() {

	}

	public Object ccomponentEventFired(CComponentEvent ev) {
		// Re-fires the event to this control's listeners, including the one set by the listener
		// input item, and returns their result to the hosted activity.
		return fireCComponentEvent(ev);
	}

	public NotificationBar getNotificationBar() {
		// Returns null whenever the hosted activity is not a SimpleStatusBarActivity, including
		// the legacy and fallback cases.
		if (currentStatusActivity instanceof SimpleStatusBarActivity){
			return ((SimpleStatusBarActivity) currentStatusActivity).getNotificationBar();
		}
		else {
			return null;
		}
	}

	public void setModeAndTitle(Mode statusBarMode, String title) {
		// The mode is stored before the repaint so the icon decision during painting already sees
		// the new mode.
		mode = statusBarMode;
		((JPanel)getNativeComponent()).repaint();

		// Example: switching to EXCEPTION while DefaultStatusActivity is shown loads the ebr
		// activity, so the following title call can succeed.
		if (mode != Mode.NORMAL && isNotEbrStatusActivity()) {
			ensureEbrStatusBarActivity();
		}
		setTitleIfPossible(title);
	}

	private void setTitleIfPossible(String title) {
		// Empty or null titles and non-ebr activities are ignored without effect.
		if (StringUtils.isNotEmpty(title) && isCurrentEbrStatusActivity()) {
			 ((SimpleStatusBarActivity)currentStatusActivity).setTitle(title);
		}
	}

	public Mode getMode() {
		return mode;
	}

	public boolean isPaintIcon() {
		// Called by PanelWithIcon while painting to decide whether to draw the exception icon.
		return mode == Mode.EXCEPTION;
	}
}
