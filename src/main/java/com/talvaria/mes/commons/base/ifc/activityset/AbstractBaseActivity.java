package com.talvaria.mes.commons.base.ifc.activityset;

import com.datasweep.compatibility.client.Response;
import com.talvaria.activity.Activity;
import com.talvaria.activity.ItemDescriptor;

/**
 * Provides default implementations for methods common to all Activities.
 * Subclasses may override these as needed.
 */
public abstract class AbstractBaseActivity extends Activity {

    /**
     * Returns a description for this Activity. By default the class name.
     * Cannot be null.
     *
     * @return never null
     */
    @Override
    public String getActivityDescription() {
        // This is the fully qualified name, including the package.
        return getClass().getName(); // Default response
    }

    /**
     * Returns the base name of the activity, by default the simple class name.
     * Cannot be null.
     *
     * @return never null
     */
    @Override
    public String getBaseName() {
        // For an anonymous subclass the simple name is the empty string.
        return getClass().getSimpleName();
    }

    /**
     * Executes the work of this activity. By default nothing is done.
     *
     * @return A non-null Response object.
     */
    @Override
    public Response activityExecute() {
        // Provide subclass with framework to get work done.
        // This is just an example of a Response returned:
        return new Response();
    }

    /**
     * Called before the Activity is run for the first time. Resources opened
     * here should be released in <code>shutdown</code>. Does nothing by
     * default.
     */
    @Override
    public void startup() {
        // Optionally open files or read setup data here.
    }

    /**
     * Called after the Activity has completed. Resources opened in
     * <code>startup</code> should be released here. Does nothing by default.
     */
    @Override
    public void shutdown() {
        // Optionally close files or cleanup open resources.
    }

    /**
     * Returns the descriptors of the configuration items of this activity.
     *
     * @return A non-null array of ItemDescriptor objects.
     * @see #configurationItemSet(String, Object)
     * @see #configurationLoaded()
     */
    @Override
    public ItemDescriptor[] configurationDescriptors() {
        // A new empty array is returned on each call, so callers may change it without affecting
        // later calls.
        return new ItemDescriptor[0]; // By default, no configuration items.
    }

    /**
     * Called when a configuration item is set. Does nothing by default.
     *
     * @param configurationItemName A non-null String.
     * @param configurationItemValue A non-null object.
     */
    @Override
    protected void configurationItemSet(final String configurationItemName,
                                        final Object configurationItemValue
    ) {}

    /**
     * Called after all the configuration items have been set via
     * <code>configurationItemSet</code>. Does nothing by default.
     */
    @Override
    protected void configurationLoaded() {}

    /**
     * Return a list of events that this Activity may raise.
     *
     * @return A String array that contains a list of event names that may be
     *         raised by this activity; empty by default.
     */
    @Override
    public String[] getActivityEvents() {
        // No events are declared by default.
        return new String[0];
    }

    // By default, no input items.
    @Override
    public ItemDescriptor[] inputDescriptors() {
        return new ItemDescriptor[0];
    }

    // Hook notified when an input item has been set; does nothing by default.
    @Override
    protected void inputItemSet(final String inputItemName,
                                final Object inputItemValue) {}

    /**
     * By default, no output items.
     */
    @Override
    public ItemDescriptor[] outputDescriptors() {
        return new ItemDescriptor[0];
    }

    /**
     * Returns the value of the configuration item with the given name as a
     * boolean, or false if its value is null.
     *
     * @param propertyName should not be null
     * @return the value
     */
    public final boolean getBooleanConfigurationItem(final String propertyName) {
        // An unset item yields false. A value that is not a Boolean makes the cast throw
        // ClassCastException.
        final Boolean configurationItem = (Boolean) getConfigurationItem(propertyName);
        return (configurationItem == null) ? false : configurationItem.booleanValue();
    }

    /**
     * Returns the value of the input item with the given name as a boolean,
     * or false if its value is null.
     *
     * @param propertyName should not be null
     * @return the value
     */
    public final boolean getBooleanInputItem(final String propertyName) {
        // An unset item yields false. A value that is not a Boolean makes the cast throw
        // ClassCastException.
        final Boolean inputItem = (Boolean) getInputItem(propertyName);
        return (inputItem == null) ? false : inputItem.booleanValue();
    }
}
