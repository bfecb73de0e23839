package com.talvaria.mes.apps.recipeeditor.impl.frame.ui.messages;

/**
 * Listener that will be notified if the filter settings for filtering a list of messages has changed.
 * 
 * @param <FilterSettingsType>
 *            the type of the object holding the filter setup information.
 */
public interface IRDMessageFilterSettingsChangedListener<FilterSettingsType> {
    /**
     * Tells that the filter settings for filtering a messages model has changed.
     * 
     * @param filterSettings
     *            the new filter settings.
     */
    void messageFilterSettingsChanged(FilterSettingsType filterSettings);
}
