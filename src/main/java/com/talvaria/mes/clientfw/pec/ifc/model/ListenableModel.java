/*
 * Gives a model the full bean listener API by forwarding every add, remove and query call to one
 * PropertyChangeSupport that names this model as the event source. Listeners for all properties
 * and for single properties live in that one object, and subclasses fire through
 * firePropertyChange or the field directly.
 */
package com.talvaria.mes.clientfw.pec.ifc.model;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

/**
 * Base class for models that notify registered listeners about property changes.
 */
public class ListenableModel implements IListenableModel {

  /**
   * Holds the listeners of this model; subclasses fire their events through it.
   */
  protected final PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);

  @Override
  public void addPropertyChangeListener(PropertyChangeListener listener) {
    // As PropertyChangeSupport does, a null listener is ignored and a listener added twice is
    // notified twice until removed twice.
    propertyChangeSupport.addPropertyChangeListener(listener);
  }

  @Override
  public void removePropertyChangeListener(PropertyChangeListener listener) {
    propertyChangeSupport.removePropertyChangeListener(listener);
  }

  @Override
  public void addPropertyChangeListener(String propertyName, PropertyChangeListener listener) {
    propertyChangeSupport.addPropertyChangeListener(propertyName, listener);
  }

  @Override
  public void removePropertyChangeListener(String propertyName, PropertyChangeListener listener) {
    propertyChangeSupport.removePropertyChangeListener(propertyName, listener);
  }

  @Override
  public PropertyChangeListener[] getPropertyChangeListeners() {
    // Listeners registered for a single property come back wrapped in PropertyChangeListenerProxy.
    return propertyChangeSupport.getPropertyChangeListeners();
  }

  @Override
  public PropertyChangeListener[] getPropertyChangeListeners(String propertyName) {
    return propertyChangeSupport.getPropertyChangeListeners(propertyName);
  }

  /**
   * Notify the listeners of a changed property. No event is sent if old and new value are equal
   * and not null.
   */
  protected void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
    // For example, old "A" and new "A" is dropped, but null and null is delivered.
    propertyChangeSupport.firePropertyChange(propertyName, oldValue, newValue);
  }

}
