/*
 * Base remove handler: it finds the ITableModelWithRemoval behind the table's wrappers and maps
 * view selections to inner model rows to decide whether rows can be removed. The actual removal is
 * left to subclasses.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.ui.parameters;

import com.jidesoft.grid.SortableTable;
import com.talvaria.mes.apps.recipeeditor.impl.frame.model.parameters.ITableModelWithRemoval;
import com.talvaria.mes.clientfw.commons.ifc.grid.model.TabelModelWrapperUtilsEx;

/**
 * Abstract implementation of class for {@link RemoveParameterButtonManager}.
 * 
 */
abstract class AbstractParameterExplorerRemoveSelectedRowsHandler
    implements IParameterExplorerRemoveSelectedRowsHandler
{
  @Override
  public boolean canRemoveRowsInPrinciple(SortableTable theTable)
  {
    // Only checks that a removable model exists, regardless of the current selection.
    return getInnerTableModel(theTable) != null;
  }
  
  @Override
  public boolean canRemoveSelectedRows(SortableTable theTable)
  {
    ITableModelWithRemoval tableModel = getInnerTableModel(theTable);
    if (tableModel == null)
    {
      return false;
    }
    else if (theTable.getSelectedRows().length == 0)
    {
      return false;
    }

    boolean allRowsRemovable = true;
    // Every selected row must be removable: for example, if rows 1 and 4 are selected and row 4 is
    // not removable, the result is false.
    for (int selectedRow : getInnerSelectedRows(theTable))
    {
      if (!tableModel.canRemoveObjectAt(selectedRow))
      {
        allRowsRemovable = false;
      }
    }
    if (!allRowsRemovable)
    {
      return false;
    }
    return true;
  }
  
  @Override
  public abstract boolean removeSelectedRows(SortableTable theTable);

  protected int[] getInnerSelectedRows(SortableTable theTable)
  {
    // Translates view row indices into inner model indices, so the removal checks ask about the
    // correct rows even when wrappers reorder them.
    return TabelModelWrapperUtilsEx.getInnerSelectedRows(theTable, ITableModelWithRemoval.class);
  }
  
  protected ITableModelWithRemoval getInnerTableModel(SortableTable theTable)
  {
    return TabelModelWrapperUtilsEx.getInnerTableModel(theTable, ITableModelWithRemoval.class);
  }
}
