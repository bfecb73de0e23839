package com.talvaria.mes.commons.base.ifc.objects;

import java.beans.VetoableChangeListener;

/**
 * Vetoable counterpart of the property listener methods. A class implementing this and
 * IPropertyChangeSupport has a single hasListeners(String) serving both.
 */
public interface IMESVetoableChangeSupport {

	/**
	 * Add property based vetoable change listeners
	 * 
	 * @param propertyName
	 * @param listener
	 */
	void addVetoableChangeListener(String propertyName, VetoableChangeListener listener);

	/**
	 * add common vetoable change listener
	 * 
	 * @param listener
	 */
	void addVetoableChangeListener(VetoableChangeListener listener);

	/**
	 * Retrieve list of common vetoable change listeners
	 * 
	 * @return array of VetoableChangeListener
	 */
	VetoableChangeListener[] getVetoableChangeListeners();

	/**
	 * Retrieve list of property based listner
	 * 
	 * @param propertyName
	 * @return array of VetoableChangeListener
	 */
	VetoableChangeListener[] getVetoableChangeListeners(String propertyName);

	/**
	 * Check if there are listeners for a specific property
	 * 
	 * @param propertyName
	 * @return
	 */
	boolean hasListeners(String propertyName);

	/**
	 * remove a vetoableChangeListener
	 * 
	 * @param listener
	 */
	void removeVetoableChangeListener(VetoableChangeListener listener);

	/**
	 * Remove property based vetableChangeListener
	 * 
	 * @param propertyName
	 * @param listener
	 */
	void removeVetoableChangeListener(String propertyName, VetoableChangeListener listener);

}
