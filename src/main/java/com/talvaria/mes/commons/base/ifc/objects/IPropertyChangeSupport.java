package com.talvaria.mes.commons.base.ifc.objects;

import java.beans.PropertyChangeEvent;

/**
 * Adds firing methods to the listener registry. Its hasListeners(String) matches the one in
 * IMESVetoableChangeSupport.
 */
public interface IPropertyChangeSupport extends IMESPropertyChangeSupport {

	void firePropertyChange(PropertyChangeEvent evt);

	void firePropertyChange(String propertyName, Object oldValue, Object newValue);

	/**
	 * index identifies the changed element of an indexed property.
	 */
	void fireIndexedPropertyChange(String propertyName, int index, Object oldValue, Object newValue);

	/**
	 * Check if there are any listeners for a specific property.
	 * 
	 * @param propertyName The name of the property.
	 * @return true if there are one or more listeners for the given property
	 */
	boolean hasListeners(String propertyName);

}
