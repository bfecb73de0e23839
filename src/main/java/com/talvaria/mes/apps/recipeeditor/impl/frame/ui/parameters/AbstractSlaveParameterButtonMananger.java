/*
 * Manages one button per child (slave) parameter table, keyed by the table. The maps hold each
 * table's button, its action listener, and its selection listeners. A button is enabled only if
 * the inner model is found, its master parameter exists and has editable non-lock properties, and
 * the subclass's isButtonEnabled agrees. While the model is locked for a remove, the button's
 * state is left unchanged. destruct removes every listener and empties the maps, and an empty
 * button map is what marks the manager as destructed.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.ui.parameters;

import com.jidesoft.grid.SortableTable;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.dialog.SFCEditorMessages;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IProcessParameter;
import com.talvaria.mes.apps.recipeeditor.impl.frame.factory.SFCEditorFactory;
import com.talvaria.mes.apps.recipeeditor.impl.frame.model.parameters.IProcessParameterTableModelWithAddRemoveMove;
import com.talvaria.mes.clientfw.commons.ifc.grid.model.TabelModelWrapperUtilsEx;

import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import javax.swing.JButton;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Slave version of {@link AbstractParameterButtonMananger}.
 * 
 *
 */
abstract class AbstractSlaveParameterButtonMananger
    implements ISlaveParameterButtonManager
{
  private final Map<SortableTable, ActionListener> buttonListeners = new HashMap<>();
  /**
   * A list per table, because each createButton call with a non-null selection listener adds one;
   * destruct removes every entry.
   */
  private Map<SortableTable, List<ListSelectionListener>> updateButtonSensitivitySelectionListener = new HashMap<>();
  private final Map<SortableTable, JButton> parameterButtons = new HashMap<>();

  protected void lockTablesInRemove(SortableTable theTable)
  {
    // Paired with unlockTablesAfterRemove; while the model is locked, updateEnabledStateOfButton
    // returns without touching the button.
    getInnerTableModel(theTable).lockTablesInRemove();
  }

  protected void unlockTablesAfterRemove(SortableTable theTable)
  {
    getInnerTableModel(theTable).unlockTablesAfterRemove();
  }

  protected JButton createParameterButton(String theButtonName)
  {
    JButton button = new JButton();
    button.setEnabled(false);
    // For example, "moveUp" becomes "slaveParam_moveUp", with hint key
    // "slaveParam_moveUpButton_Hint" and no toggled icon.
    String actionName = "slaveParam_" + theButtonName;
    SFCEditorFactory.setButtonIcon(button,
                                   actionName,
                                   null,
                                   SFCEditorMessages.getMessage(actionName + "Button_Hint"),
                                   true,
                                   true,
                                   false);
    return button;
  }

  protected JButton createButton(String theButtonName,
                                 ActionListener theButtonListener,
                                 ListSelectionListener theChildLineSelectionListener,
                                 SortableTable theChildTable)
  {
    JButton button = createParameterButton(theButtonName);
    // A second button for the same table replaces the first in the map.
    parameterButtons.put(theChildTable, button);

    buttonListeners.put(theChildTable, theButtonListener);
    button.addActionListener(theButtonListener);

    // A null selection listener is allowed; the button is then updated only by explicit calls.
    if (theChildLineSelectionListener != null)
    {
      theChildTable.getSelectionModel().addListSelectionListener(theChildLineSelectionListener);

      if (!updateButtonSensitivitySelectionListener.containsKey(theChildTable))
      {
        updateButtonSensitivitySelectionListener.put(theChildTable, new ArrayList<>());
      }
      updateButtonSensitivitySelectionListener.get(theChildTable).add(theChildLineSelectionListener);
    }
    return button;
  }

  @Override
  public void updateEnabledStateOfButton(SortableTable theTable)
  {
    if (wasDestructed())
    {
      return;
    }
    IProcessParameterTableModelWithAddRemoveMove tableModel = getInnerTableModel(theTable);
    
    boolean enabled = false;
    // Returns early during a remove, so the previous enabled state stays as it was.
    if (tableModel != null && tableModel.isLockedForRemove())
      return;
    
    // The master parameter's editability gates every slave button; without a model or master
    // parameter, enabled stays false.
    if (tableModel != null && tableModel.getMasterParameter() != null
        && tableModel.getMasterParameter().areNonLockPropertiesEditable())
      enabled = isButtonEnabled(theTable);    
    
    getButton(theTable).setEnabled(enabled);
  }

  protected JButton getButton(SortableTable theTable)
  {
    return parameterButtons.get(theTable);
  }

  protected class ChildListSelectionListener
      implements ListSelectionListener
  {
    private SortableTable parametersTable;

    ChildListSelectionListener(SortableTable theChildTable)
    {
      parametersTable = theChildTable;
    }

    @Override
    public void valueChanged(ListSelectionEvent theEvent)
    {
      updateEnabledStateOfButton(parametersTable);
    }
  }

  protected static IProcessParameterTableModelWithAddRemoveMove getInnerTableModel(SortableTable theTable)
  {
    return TabelModelWrapperUtilsEx.getInnerTableModel(theTable,
                                                                                                      IProcessParameterTableModelWithAddRemoveMove.class);
  }

  protected static int[] getInnerSelectedRows(SortableTable theTable)
  {
    return TabelModelWrapperUtilsEx.getInnerSelectedRows(theTable, IProcessParameterTableModelWithAddRemoveMove.class);
  }

  protected List<IProcessParameter> getSelectedParameters(SortableTable theTable)
  {
    int[] innerSelectedRows = getInnerSelectedRows(theTable);
    // Each inner row index is used directly as an index into the inner model's parameter list, so
    // the inner rows must match the list order.
    List<IProcessParameter> selectedParameters = IntStream.of(innerSelectedRows).boxed()
                                                          .map(innerSelectedRow -> getInnerTableModel(theTable).getParameters()
                                                                                                               .get(innerSelectedRow))
                                                          .collect(Collectors.toList());
    return selectedParameters;
  }

  /**
   * @return Whether {@link #destruct()} has removed all buttons.
   */
  public boolean wasDestructed()
  {
    // Also true before any button has been created.
    return parameterButtons.size() == 0;
  }

  @Override
  public void destruct()
  {
    // Remove the listener per parameterButton
    for (Map.Entry<SortableTable, JButton> entry : parameterButtons.entrySet())
    {
      // The listener is looked up by the same table key as its button.
      entry.getValue().removeActionListener(buttonListeners.get(entry.getKey()));
    }
    
    // Remove the selection listeners per table
    for (Map.Entry<SortableTable, List<ListSelectionListener>> selectionListener:updateButtonSensitivitySelectionListener.entrySet())
    {
      for (ListSelectionListener listener : selectionListener.getValue())
      {
        SortableTable parmTable = selectionListener.getKey();
        parmTable.getSelectionModel().removeListSelectionListener(listener);
      }
      // Each list is emptied after all its listeners have been removed from the table's selection
      // model.
      selectionListener.getValue().clear();
    }
    
    // Clean up all referencing attributes.
    updateButtonSensitivitySelectionListener.clear();
    buttonListeners.clear();
    parameterButtons.clear();
  }

  /**
   * Static, so it holds the table and the bundle manager itself; subclasses supply
   * actionPerformed.
   */
  protected abstract static class ChildParameterButtonListener
      implements ActionListener
  {
    private SortableTable parametersTable;
    private ProcessParameterBundleManager slaveParametersManager;

    ChildParameterButtonListener(SortableTable theChildTable,
                                 ProcessParameterBundleManager theSlaveParametersManager)
    {
      parametersTable = theChildTable;
      slaveParametersManager = theSlaveParametersManager;
    }

    protected void updateEnabledStateOfButtons()
    {
      // Delegates to the bundle manager so that every button for this table is refreshed, not just
      // the one that was clicked.
      slaveParametersManager.updateEnabledStateOfButtons(parametersTable);
    }
  }
}
