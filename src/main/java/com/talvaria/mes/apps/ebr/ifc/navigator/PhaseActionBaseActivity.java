package com.talvaria.mes.apps.ebr.ifc.navigator;

import com.talvaria.activity.CComponentEvent;
import com.talvaria.activity.CComponentEventListener;
import com.talvaria.activity.ItemDescriptor;
import com.talvaria.mes.clientfw.commons.ifc.concurrent.RegisteredSwingWorker;
import com.talvaria.mes.clientfw.commons.ifc.view.BaseGuiActivity;
import com.talvaria.mes.clientfw.commons.ifc.view.GraphicalButtonActivity;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * A base class for navigator actions. Depending on action-specific circumstances the context in which the action shall
 * be executed must be provided to the action.
 * 
 */
public abstract class PhaseActionBaseActivity extends BaseGuiActivity implements CComponentEventListener {

    /** Logger for class. */
    private static final Log LOGGER = LogFactory.getLog(PhaseActionBaseActivity.class);

    /** XInput Phase XInp The phase that belongs to the action. (mandatory) */
    public static final String INPUT_PHASE = "Phase";

    /** The graphical button size. */
    public static final int ACTION_WIDTH = 150;
    /** The graphical button size. */
    public static final int ACTION_HEIGHT = 40;

    /** The name of the button activity. */
    protected static final String ACTION_BUTTON = "ActionButton";

    // image resources for action button
    /** The name of a bitmap imager resource. */
    private static final String NORMAL_IMAGE = "ebr_Navigator_ActionButton_150x40";
    /** The name of a bitmap imager resource. */
    private static final String FOCUS_IMAGE = "ebr_Navigator_ActionButton_150x40";
    /** The name of a bitmap imager resource. */
    private static final String PRESSED_IMAGE = "Background_NavigationPane";
    /** The name of a bitmap imager resource. */
    private static final String INSENSITIVE_IMAGE = "Background_ActionInfo";

    // ------------- Instance variables ---------------------------------------------------------------------

    /** The action's execution context - the phase. */
    private IMESRtPhase historicalPhase = null;

    
    
    // ------------- Overridden methods ---------------------------------------------------------------------

    /** Constructor. */
    protected PhaseActionBaseActivity() {
        // The button is created once here. getActionButton looks it up by name first, so every
        // later call returns this same child instead of adding a second button.
        add(getActionButton());
    }

    /**
     * The button click triggers the execution of the action. In particular a call to the implementing class'
     * <code>activityExecute()</code> method is expected.
     */
    @Override
    public Object ccomponentEventFired(CComponentEvent ev) {
        // Only "click" triggers the action; every other event is ignored. The return value is
        // always null, whatever activityExecute returns.
        if ("click".equals(ev.getEvent())) {
            activityExecute();
        }

        return null;
    }

    /**
     * Creates a graphical button containing an action name. 
     * 
     * @return the graphical button.
     */
    private GraphicalButtonActivity getActionButton() {
        // Lookup by name makes this a lazy singleton: the branch below runs only when no child
        // named ACTION_BUTTON exists yet.
        GraphicalButtonActivity actionButton = (GraphicalButtonActivity)findActivityControl(ACTION_BUTTON);
        if (actionButton == null) {
            actionButton = new GraphicalButtonActivity();
            actionButton.setName(ACTION_BUTTON);
            actionButton.setActivityName(ACTION_BUTTON);

            actionButton.setSize(ACTION_WIDTH, ACTION_HEIGHT);
            actionButton.setDock(5);
            // disabled until the sensitivity has been determined
            actionButton.setEnabled(false);

            // for optimal consistency between all actions, set normal etc. image here explicitly
            actionButton.setConfigurationItem("ButtonImageNormal", NORMAL_IMAGE);
            // Focused uses the same image as normal. The insensitive image is never configured as
            // its own item; the worker's finished() swaps it in as the normal image when the
            // button ends up disabled.
            actionButton.setConfigurationItem("ButtonImageFocused", FOCUS_IMAGE);
            actionButton.setConfigurationItem("ButtonImagePressed", PRESSED_IMAGE);
        }
        return actionButton;
    }

    /** @return the action's execution context: the Phase. */
    public IMESRtPhase getPhase() {
        return historicalPhase;
    }

    /**
     * Key used by framework to address the button-specific execution context.
     */
    public ItemDescriptor[] inputDescriptors() {
        ItemDescriptor desc = ItemDescriptor.createItemDescriptor(
        		this.getClass(), INPUT_PHASE, IMESRtPhase.class,
        		new Object[] { "displayName", INPUT_PHASE,
        					   "shortDescription", "The phase that belongs to the action." });
        return new ItemDescriptor[] {desc};
    }

    /**
     * Receive the button-specific execution context which must derive from {@link IMESRtPhase}.
     * @param key The key.
     * @param value The value.
     */
    @Override
	protected void inputItemSet(final String key, final Object value) {
        // Other keys are ignored. The value is cast without a check, so anything that is not an
        // IMESRtPhase throws ClassCastException here.
        if (INPUT_PHASE.equals(key)) {
            // subclass might need the execution context on action button initialization, so contextIsSet() is
            // called as soon as the phase is received
            historicalPhase = (IMESRtPhase)value;
            // Called after the field is assigned, so getPhase() already returns the new phase
            // inside contextIsSet(). Each new phase calls it again.
            contextIsSet();
        }
    }

    /**
     * The implementing subclass has received the minimum context necessary to handle the action and may initialize
     * itself now.
     */
    protected abstract void contextIsSet();

    /**
     * Unification of the way to determine sensitivity between all action buttons.
     * @return  a Boolean indicating whether the action is sensitive.
     */
    protected abstract Object determineSensitivity();

    /**
     * Convenience method to lazy determine the action's sensitivity. The actual determination is performed by calling
     * the subclass's method <code>determineSensitivity()</code> on a separate thread.
     */
    protected void determineSensitivityLazy() {
        // Returns with the button unchanged, so it stays disabled if sensitivity has never been
        // determined.
        if (!canSensitivityBeDetermined()) {
            return;
        }

        GraphicalButtonActivity actionButton = getActionButton();
        // Temporary image while the worker runs; finished() always replaces it with the normal or
        // insensitive image.
        actionButton.setConfigurationItem("ButtonImageNormal", "Locked_16");

        // construct() runs determineSensitivity() on the worker's thread. finished() reads that
        // result via getValue() and updates the button.
        SensitivityWorker worker = new SensitivityWorker() {
            @Override
            public void finished() {
                LOGGER.debug("SensitivityWorker finished");
                Object value = getValue();
                GraphicalButtonActivity actionButton = getActionButton();
                // A result that is null or not a Boolean leaves the enabled state as it was. For a
                // fresh button that is still disabled from creation.
                if (value instanceof Boolean) {
                    actionButton.setEnabled(((Boolean) value).booleanValue());
                }
                // The image always follows the final enabled state, not the computed value, so it
                // stays consistent even when the value was ignored. refreshImages() is needed for
                // the change to show.
                if (actionButton.getEnabled()) {
                    getActionButton().setConfigurationItem("ButtonImageNormal", NORMAL_IMAGE);
                } else {
                    getActionButton().setConfigurationItem("ButtonImageNormal", INSENSITIVE_IMAGE);
                }
                getActionButton().refreshImages();
            }
        };
        // Each call starts a new worker. Nothing here cancels an earlier one, so overlapping calls
        // are applied in the order their workers finish.
        worker.start();
    }

    /**
     * Optional hook for sensitivity handling, allows to delay it until specified conditions are accomplished. If
     * necessary sub-classes can override , but then <code>contextIsSet()</code> must be modified to call
     * <code>determineSensitivityLazy()</code> only after all conditions are accomplished.
     * @return true
     */
    protected boolean canSensitivityBeDetermined() {
        // The default lets sensitivity be determined as soon as it is requested.
        return true;
    }

    /**
     * Allows the implementing subclass to determine and present an appropriate label indicating the specific action to
     * the user.
     * @param label the label to display on the button
     */
    protected void setButtonLabel(String label) {
        getActionButton().getButton().setText(label);
    }

    // ------------- Overridden lifecycle methods -----------------------------------------------------------

    @Override
	protected void startup() {
        // The listener is added on startup and removed on shutdown, so clicks reach
        // activityExecute() only while the activity is started.
        super.startup();

        // add as action listener
        getActionButton().getButton().addCComponentEventListener(this);
    }

    @Override
	protected void shutdown() {
        super.shutdown();

        // remove as action listener
        getActionButton().getButton().removeCComponentEventListener(this);
    }

    // --------------------------------------------------------------------------------------------------------

    /**
     * Worker thread to detect the action's sensitivity. Its value contains a Boolean indicating
     * sensitivity.
     */
    private class SensitivityWorker extends RegisteredSwingWorker {

        /**
         * An inner class, so construct() calls the enclosing activity's determineSensitivity().
         */
        public SensitivityWorker() {
        }

        @Override
		public Object construct() {
            LOGGER.debug("SensitivityWorker started");
            // The value is expected to be a Boolean. finished() ignores anything else.
            return determineSensitivity();
        }
    } // eof private class SensitivityWorker
}
