package com.talvaria.mes.clientfw.commons.ifc.swing;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeListener;

import javax.swing.Action;

/**
 * This class is used as a wrapper for {@link Action}s.
 * <p>
 * In this way subclasses may overwrite methods, for example {@link #actionPerformed(ActionEvent)} and process any
 * additional tasks.
 * 
 */
public abstract class ActionWrapper implements Action
{
  /**
   * Every Action method forwards here, so enabled state, values and listeners all live on the
   * wrapped action.
   */
  private final Action wrappedAction;

  /**
   * Constructor of the wrapper
   * 
   * @param actionToWrap
   */
  public ActionWrapper(final Action actionToWrap)
  {
    wrappedAction = actionToWrap;
  }

  /**
   * @return the wrapped action.
   */
  final protected Action getWrappedAction()
  {
    return wrappedAction;
  }

  @Override
  public void actionPerformed(final ActionEvent e)
  {
    // A subclass that overrides this must call it, or the wrapped action will not run.
    getWrappedAction().actionPerformed(e);
  }

  @Override
  public Object getValue(final String key)
  {
    return getWrappedAction().getValue(key);
  }

  @Override
  public void putValue(final String key, final Object value)
  {
    getWrappedAction().putValue(key, value);
  }

  @Override
  public void setEnabled(final boolean b)
  {
    getWrappedAction().setEnabled(b);
  }

  @Override
  public boolean isEnabled()
  {
    return getWrappedAction().isEnabled();
  }

  @Override
  public void addPropertyChangeListener(final PropertyChangeListener listener)
  {
    // Listeners sit on the wrapped action, so they also see changes made directly on it.
    getWrappedAction().addPropertyChangeListener(listener);
  }

  @Override
  public void removePropertyChangeListener(final PropertyChangeListener listener)
  {
    getWrappedAction().removePropertyChangeListener(listener);
  }
}
