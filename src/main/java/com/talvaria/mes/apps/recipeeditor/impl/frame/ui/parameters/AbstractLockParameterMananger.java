/*
 * Drives a lock or unlock button for the parameter explorer results table, with the direction
 * fixed by the constructor flag. The button is enabled when the shared handler reports that the
 * selected rows can be locked in that direction, and a click performs the lock under a wait
 * cursor. The nested provider maps every explorer type to one default handler instance.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.ui.parameters;

import com.talvaria.mes.apps.recipeeditor.impl.frame.model.parameters.ParameterExplorerModel.ParameterExplorerType;
import com.talvaria.mes.commons.base.ifc.utility.AutoWaitCursor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

/**
 * Manages the lock/unlock button in {@link ParameterExplorerPanel}.
 * 
 */
abstract class AbstractLockParameterMananger
    extends AbstractParameterButtonMananger<IParameterExplorerLockSelectedRowsHandler>
{
  /**
   * Static, so it already exists when the base constructor builds its handler map during the super
   * call, before this class's own fields are assigned.
   */
  private static final ActionHandlerProvider ACTION_HANDLER_PROVIDER = new ActionHandlerProvider();

  /**
   * True for lock and false for unlock; the same value goes to canLockSelectedRows and
   * lockSelectedRows, so the enabled check and the action always agree on direction.
   */
  private final boolean lockParameters;

  protected AbstractLockParameterMananger(IParameterExplorerContext theParameterExplorerContext,
                                          boolean doLock)
  {
    super(theParameterExplorerContext, ACTION_HANDLER_PROVIDER);
    lockParameters = doLock;
  }

  protected JButton createButton(String theButtonName, String theAcceleratorAction, boolean addSensitivityListener)
  {
    // A new inner listener per button, so a click reaches lockParameters of this manager.
    return super.createButton(theButtonName,
                              new ParameterButtonListener(),
                              theAcceleratorAction,
                              addSensitivityListener);
  }
  
  @Override
  protected boolean isButtonEnabled(IParameterExplorerLockSelectedRowsHandler actionHandler)
  {
    return actionHandler.canLockSelectedRows(getResultsTable(), lockParameters);
  }

  private void lockParameters()
  {
    // The base class also registers this listener as an accelerator with the context, so this
    // check applies the button's enabled state to key presses too.
    if (getButton().isEnabled())
    {
      getActionHandler().lockSelectedRows(getResultsTable(), lockParameters);
    }
  }

  private class ParameterButtonListener
      implements ActionListener
  {
    @Override
    public void actionPerformed(ActionEvent theEvent)
    {
      // Try-with-resources restores the cursor even if locking throws.
      try (AutoWaitCursor autoWaitCursor = new AutoWaitCursor(getButton()))
      {
        lockParameters();
      }
    }
  }

  @Override
  public void adaptButton()
  {
  }

  private static class ActionHandlerProvider
      implements AbstractParameterButtonMananger.IParameterActionHandlerProvider<IParameterExplorerLockSelectedRowsHandler>
  {
    /** 
     * Lock Parameter button handler, shared by all parameter explorer types.
     */
    private static final IParameterExplorerLockSelectedRowsHandler LOCK_PARAMETER_HANDLER = new ParameterExplorerLockSelectedRowsDefaultHandler();

    @Override
    public IParameterExplorerLockSelectedRowsHandler defineActionHandler(ParameterExplorerType theParameterType)
    {
      // The same handler instance is returned for every explorer type.
      return LOCK_PARAMETER_HANDLER;
    }
  }
}
