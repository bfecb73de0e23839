package com.talvaria.mes.clientfw.pmc.impl.view.activities;

import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.ui.ScriptArgument;
import com.talvaria.activity.Activity;
import com.talvaria.activity.ItemDescriptor;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * This activity implements {@link PropertyChangeListener} and forwards it to a script on a {@link
 * PropertyChangeEvent} using the activity-event "propertyChange(propertyName, source, newValue,
 * oldValue)". Script arguments are supplied accordingly.
 */
public class PropertyChangeScript extends Activity implements PropertyChangeListener {

    private static final String ARGUMENT_PROPERTY_NAME = "propertyName"; //$NON-NLS-1$
    private static final String ARGUMENT_SOURCE = "source"; //$NON-NLS-1$
    private static final String ARGUMENT_NEW_VALUE = "newValue"; //$NON-NLS-1$
    private static final String ARGUMENT_OLD_VALUE = "oldValue"; //$NON-NLS-1$

    /**
     * This text is both the script that propertyChange evaluates and the only activity event
     * declared, so it must stay identical in both places. The names in the parentheses match the
     * four ARGUMENT_ constants.
     */
    private static final String EVENT_PROPERTY_CHANGE = "propertyChange(propertyName, source, newValue, oldValue)"; //$NON-NLS-1$

    private static final String DESCRIPTION =
        "This activity can be used as PropertyChangeListener." //$NON-NLS-1$
            + StringConstants.LINE_BREAK
            + "It will execute the Pnuts script " //$NON-NLS-1$
            + EVENT_PROPERTY_CHANGE
            + " and supply these arguments: " //$NON-NLS-1$
            + ARGUMENT_PROPERTY_NAME + ", " + ARGUMENT_SOURCE //$NON-NLS-1$
            + ", " + ARGUMENT_NEW_VALUE + ", " + ARGUMENT_OLD_VALUE + '.'; //$NON-NLS-1$ //$NON-NLS-2$

    private static final String BASE_NAME = "PropertyChangeScript"; //$NON-NLS-1$

    /**
     * Fires a Pnuts for this {@link PropertyChangeEvent}. The script called is
     * <code>propertyChange(propertyName, source, newValue, oldValue)</code> where the property
     * listed above are set as args for the script.
     * 
     * @see PropertyChangeListener#propertyChange(PropertyChangeEvent)
     */
    @Override
    public void propertyChange(final PropertyChangeEvent theEvent) {
        // Every event is forwarded as it is, with the four arguments in the order of the
        // signature. Values the event holds as null, such as an unset old value, reach the script
        // as null.
        fireActivityEvaluateScript(
            EVENT_PROPERTY_CHANGE,
            new ScriptArgument[] {
                new ScriptArgument(ARGUMENT_PROPERTY_NAME, theEvent.getPropertyName()),
                new ScriptArgument(ARGUMENT_SOURCE, theEvent.getSource()),
                new ScriptArgument(ARGUMENT_NEW_VALUE, theEvent.getNewValue()),
                new ScriptArgument(ARGUMENT_OLD_VALUE, theEvent.getOldValue()) });
    }

    /**
     * @see com.talvaria.activity.Activity#getActivityEvents()
     */
    @Override
    public String[] getActivityEvents() {
        // This must be the same event that propertyChange fires, or the script is never bound to
        // the call.
        return new String[] { EVENT_PROPERTY_CHANGE };
    }

    /**
     * @see com.talvaria.activity.Activity#getConfigurationItem(java.lang.String)
     */
    @Override
    public Object getConfigurationItem(final String theKey) {
        // Every key returns the activity itself. That is how a caller gets this object to register
        // as the PropertyChangeListener, and why the descriptor accepts "any other key".
        return this;
    }

    /**
     * @see com.talvaria.activity.Activity#configurationDescriptors()
     */
    @Override
    public ItemDescriptor[] configurationDescriptors() {
        return new ItemDescriptor[] { ItemDescriptor
            .createItemDescriptor(
                getClass(),
                "Listener or any other key", //$NON-NLS-1$
                PropertyChangeScript.class,
                new Object[] {
                    "shortDescription", //$NON-NLS-1$
                    "Used to receive the PropertyChangeListener object which is obfuscated by the ActivityProxy." }) }; //$NON-NLS-1$
    }

    /**
     * @see com.talvaria.activity.Activity#getActivityDescription()
     */
    @Override
    public String getActivityDescription() {
        return DESCRIPTION;
    }

    /**
     * @see com.talvaria.activity.Activity#getBaseName()
     */
    @Override
    public String getBaseName() {
        return BASE_NAME;
    }

    /**
     * @see com.talvaria.activity.Activity#activityExecute()
     */
    @Override
    public Response activityExecute() {
        // Execution does nothing and returns an empty response; all work happens when a property
        // change arrives.
        return new Response();
    }

    /**
     * @see com.talvaria.activity.Activity#configurationItemSet(java.lang.String, java.lang.Object)
     */
    @Override
    protected void configurationItemSet(final String theKey, final Object theValue) {
        // do nothing
    }

    /**
     * @see com.talvaria.activity.Activity#configurationLoaded()
     */
    @Override
    protected void configurationLoaded() {
        // do nothing

    }

    /**
     * @see com.talvaria.activity.Activity#inputDescriptors()
     */
    @Override
    public ItemDescriptor[] inputDescriptors() {
        // No inputs or outputs are declared; the script arguments are the only data this activity
        // passes on.
        return new ItemDescriptor[0];
    }

    /**
     * @see com.talvaria.activity.Activity#inputItemSet(java.lang.String, java.lang.Object)
     */
    @Override
    protected void inputItemSet(final String theKey, final Object theValue) {
        // do nothing
    }

    /**
     * @see com.talvaria.activity.Activity#outputDescriptors()
     */
    @Override
    public ItemDescriptor[] outputDescriptors() {
        return new ItemDescriptor[0];
    }

    /**
     * @see com.talvaria.activity.Activity#shutdown()
     */
    @Override
    public void shutdown() {
        // do nothing
    }

    /**
     * @see com.talvaria.activity.Activity#startup()
     */
    @Override
    public void startup() {
        // do nothing
    }

}
