package com.talvaria.mes.apps.recipeeditor.impl.frame.ui.messages;

import com.jidesoft.filter.Filter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.messages.IRDMessage;

/**
 * A filter for text messages in a recipe.
 * 
 * @param <MessageType>
 *            the type of messages stored in the messages model to which the filter is applied.
 * @param <FilterSettingsType>
 *            the type of the object holding the filter setup information.
 */
public interface IRDMessageFilter<MessageType extends IRDMessage, FilterSettingsType> extends Filter<MessageType> {
    /**
     * updates the settings of the filter.
     * 
     * @param filterSettings
     *            the filter settings that shall be applied.
     */
    void setFilterSettings(FilterSettingsType filterSettings);
}
