package com.talvaria.mes.commons.base.ifc.objects;

import java.beans.PropertyChangeListener;

/**
 * Parameter type of the ConsumablePropertyChangeSupport constructor. Only the all-properties add
 * and remove methods are required.
 */
public interface IMESBasePropertyChangeSupport {

    /**
     * Adds a PropertyChangeListener to the listener list. The listener is registered for all properties.
     * 
     * @param listener The PropertyChangeListener to be added
     */
    void addPropertyChangeListener(PropertyChangeListener listener);

    /**
     * Removes a PropertyChangeListener from the listener list. This removes a PropertyChangeListener that was registered for all properties.
     * 
     * @param listener The PropertyChangeListener to be removed
     */
    void removePropertyChangeListener(PropertyChangeListener listener);

}
