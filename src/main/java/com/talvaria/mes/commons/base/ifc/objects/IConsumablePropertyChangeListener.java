package com.talvaria.mes.commons.base.ifc.objects;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Returning true stops both the other consumable listeners and the plain propertyChange pass.
 */
public interface IConsumablePropertyChangeListener extends PropertyChangeListener {

	/**
	 * PropertyChange
	 * 
	 * @param evt
	 * @return true if the event should be not redistributed otherwise false
	 */
	boolean consumablePropertyChange(PropertyChangeEvent evt);

}
