package com.talvaria.mes.commons.base.ifc.objects;

import java.beans.PropertyChangeListener;

/**
 * ConsumablePropertyChangeSupport meets these methods through java.beans.PropertyChangeSupport.
 * There, getPropertyChangeListeners() also returns listeners added with a property name, wrapped
 * as PropertyChangeListenerProxy. The firing code unwraps those proxies and matches names itself.
 */
public interface IMESPropertyChangeSupport extends IMESBasePropertyChangeSupport {

	/**
	 * Adds a PropertyChangeListener for a specific property. The listener will be invoked only when a call on firePropertyChange names that specific property.
	 * 
	 * @param propertyName The name of the property to listen on
	 * @param listener The PropertyChangeListener to be added
	 */
	void addPropertyChangeListener(String propertyName, PropertyChangeListener listener);

	/**
	 * Removes a PropertyChangeListener for a specific property.
	 * 
	 * @param propertyName The name of the property that was listened on
	 * @param listener The PropertyChangeListener to be removed
	 */
	void removePropertyChangeListener(String propertyName, PropertyChangeListener listener);

	/**
	 * Returns an array of all the listeners that were added to the PropertyChangeSupport object with @see addPropertyChangeListener
	 * 
	 * @return the listeners
	 */
	PropertyChangeListener[] getPropertyChangeListeners();

	/**
	 * Returns an array of all the listeners which have been associated with the named property
	 * 
	 * @param propertyName The name of the property which listeners are requested
	 * @return an array of PropertyChangeListeners
	 */
	PropertyChangeListener[] getPropertyChangeListeners(String propertyName);

}
