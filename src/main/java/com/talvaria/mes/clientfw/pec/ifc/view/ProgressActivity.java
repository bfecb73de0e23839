/*
 * Holds a glass-pane text for an abstract activity and notifies registered listeners when a
 * subclass changes it. Listener registration and event firing all go through one
 * PropertyChangeSupport created on first use, so subclasses can fire their own properties to the
 * same listeners.
 */
package com.talvaria.mes.clientfw.pec.ifc.view;

import com.talvaria.mes.clientfw.commons.ifc.view.ActivitySupport;
import com.talvaria.mes.clientfw.commons.ifc.view.IGlassPaneChangeableTextWorker;
import com.talvaria.mes.commons.base.ifc.objects.IMESBasePropertyChangeSupport;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

public abstract class ProgressActivity extends ActivitySupport implements IGlassPaneChangeableTextWorker,
  IMESBasePropertyChangeSupport {

  private PropertyChangeSupport pcs;

  /**
   * Starts empty rather than null, so getGlassPaneText returns "" until a subclass sets a value.
   */
  private String glasspaneText = "";

  protected void setGlassPaneText(String newText) {
    String oldValue = glasspaneText;
    this.glasspaneText = newText;
    // PropertyChangeSupport skips the event when old and new text are equal and non-null, so
    // setting "Loading" twice notifies once.
    firePropertyChangeEvent("GlassPaneText", oldValue, this.glasspaneText);
  }

  @Override
  public String getGlassPaneText() {
    return this.glasspaneText;
  }

  @Override
  public void addPropertyChangeListener(PropertyChangeListener propertyChangeListener) {
    getPropertyChangeSupport().addPropertyChangeListener(propertyChangeListener);
  }

  @Override
  public void removePropertyChangeListener(PropertyChangeListener propertyChangeListener) {
    getPropertyChangeSupport().removePropertyChangeListener(propertyChangeListener);
  }

  /**
   * Created on first use with this activity as the event source that listeners see.
   */
  protected PropertyChangeSupport getPropertyChangeSupport() {
    if (this.pcs == null) {
      this.pcs = new PropertyChangeSupport(this);
    }
    return this.pcs;
  }

  protected void firePropertyChangeEvent(String propertyName, Object oldValue, Object newValue) {
    getPropertyChangeSupport().firePropertyChange(propertyName, oldValue, newValue);
  }

}
