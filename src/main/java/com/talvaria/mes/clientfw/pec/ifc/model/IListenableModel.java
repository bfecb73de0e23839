package com.talvaria.mes.clientfw.pec.ifc.model;

import java.beans.PropertyChangeListener;

/**
 * Can register to property changes
 * 
 */
public interface IListenableModel {

  /**
   * Add a PropertyChangeListener for all properties.
   */
  public void addPropertyChangeListener(PropertyChangeListener listener);

  /**
   * Remove a PropertyChangeListener from listening to events from this object.
   */
  public void removePropertyChangeListener(PropertyChangeListener listener);

  /**
   * Add a PropertyChangeListener for a specific property.
   */
  public void addPropertyChangeListener(String propertyName, PropertyChangeListener listener);

  /**
   * Remove a PropertyChangeListener for a specific property.
   */
  public void removePropertyChangeListener(String propertyName, PropertyChangeListener listener);

  /**
   * Return all listeners (or an empty array if none).
   */
  public PropertyChangeListener[] getPropertyChangeListeners();

  /**
   * Return array of listeners for the given property (or an empty array if none).
   */
  public PropertyChangeListener[] getPropertyChangeListeners(String propertyName);
  
}
