/*
 * Moves the single selected slave parameter up or down in a child parameter table, with the
 * subclass choosing the direction through getMovementType. The button is enabled only when exactly
 * one row is selected and the inner model allows the move. A click moves the parameter, moves the
 * selection with it, and then asks the bundle manager to refresh all buttons for that table. The
 * listeners created here are stored in the base class maps, so destruct can remove them.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.ui.parameters;

import com.jidesoft.grid.SortableTable;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IProcessParameter;
import com.talvaria.mes.apps.recipeeditor.impl.frame.model.parameters.IProcessParameterTableModelWithAddRemoveMove;
import com.talvaria.mes.services.s88.ifc.recipe.MovementType;

import java.awt.event.ActionEvent;
import java.util.List;

import javax.swing.JButton;

/**
 * Base class for managing the move operations for slave parameters
 * 
 *
 */
abstract class AbstractMoveSlaveParameterManager
    extends AbstractSlaveParameterButtonMananger
{
  JButton createButton(SortableTable theChildTable, String theButtonName, ProcessParameterBundleManager theSlaveParametersManager)
  {
    // Wires a move action listener and a selection listener to the given child table; the
    // selection listener re-evaluates this button whenever the child selection changes.
    return createButton(theButtonName,
                        new MoveChildParameterButtonListener(theChildTable,
                                                             theSlaveParametersManager),
                        new ChildListSelectionListener(theChildTable),
                        theChildTable);
  }

  protected abstract MovementType getMovementType();

  @Override
  public boolean isButtonEnabled(SortableTable theTable)
  {
    return canMoveSelectedRows(theTable, getMovementType());
  }

  /**
   * @return Whether exactly one row is selected in the specified table and it can be moved in the
   *         specified direction
   */
  public boolean canMoveSelectedRows(SortableTable theTable, MovementType theMovementType)
  {
    // Null when no model implementing the move interface is found behind the table's wrappers.
    IProcessParameterTableModelWithAddRemoveMove tableModel = getInnerTableModel(theTable);
    if (tableModel == null)
    {
      return false;
    }
    else if (theTable.getSelectedRows().length == 0)
    {
      return false;
    }

    List<IProcessParameter> selectedParameters = getSelectedParameters(theTable);
    // Multi-selection disables the button: for example, two selected rows give size 2 and
    // therefore false.
    if (selectedParameters.size() != 1)
    {
      return false;
    }
    IProcessParameter selectedParameter = selectedParameters.get(0);
    return tableModel.canMoveObject(selectedParameter, theMovementType);
  }

  
  public void moveSelectedRow(SortableTable theTable, MovementType theMovementType)
  {
    List<IProcessParameter> selectedParameters = getSelectedParameters(theTable);
    
    if (selectedParameters.size() == 1)
    {
      IProcessParameter selectedParameter = selectedParameters.get(0);
      // Inner indices are captured before the move, because moving changes the row positions.
      int[] selectedRows = getInnerSelectedRows(theTable);

      getInnerTableModel(theTable).moveObject(selectedParameter, theMovementType);

      //calculate target row
      int targetRow = 0;
      // For example, with inner row 3 selected, MOVE_UP gives target 2 and any other movement type
      // gives 4.
      if (theMovementType.equals(MovementType.MOVE_UP))
        targetRow = selectedRows[0] - 1;
      else
        targetRow = selectedRows[0] + 1;
      
      // selectedRows and selectedParameters come from the same inner selection, so here the length
      // is one and the target row is selected. The index is passed to the outer table unchanged.
      theTable.changeSelection(selectedRows.length == 1 ? targetRow : 0 , 0, false, false);
    }
  }

  /**
   * See {@link ChildParameterButtonListener} for the parent.
   * 
   */
  protected class MoveChildParameterButtonListener
      extends ChildParameterButtonListener
  {
    /**
     * Kept here because the parent's table field is private.
     */
    private SortableTable parametersTable;

    MoveChildParameterButtonListener(SortableTable theChildTable, ProcessParameterBundleManager theSlaveParametersManager)
    {
      super(theChildTable, theSlaveParametersManager);
      parametersTable = theChildTable;
    }

    @Override
    public void actionPerformed(ActionEvent theEvent)
    {
      /*
       * First change the table according to the primary action of this implementation. This goes over
       * JButton.isEnabled() as condition.
       */
      if (((JButton) theEvent.getSource()).isEnabled())
      {
        moveSelectedRow(parametersTable, getMovementType());
      }
      // Runs even when no move happened, so all buttons of the bundle reflect the current state
      // after every click.
      updateEnabledStateOfButtons();
    }
  }
}
