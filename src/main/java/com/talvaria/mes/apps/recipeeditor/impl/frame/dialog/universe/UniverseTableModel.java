/*
 * Presents the rows of one universe object type, read through its configuration, as a read-only
 * JIDE-grid table model with quick filter, quick search and visible column index lists. Each row
 * is a list of cell values. One configured column holds the object key as a decimal string, which
 * the key lookups parse to a long. When a fixed number of quick filter lists is requested, an
 * empty trailing column is appended and used to pad the filter list. Removal and refresh edit the
 * row list in place and fire the matching table events; destruct drops the names and rows, after
 * which row access no longer works.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.universe;

import com.jidesoft.converter.ConverterContext;
import com.jidesoft.grid.EditorContext;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.dialog.universe.IUniverseObjectContent;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.table.AbstractTableModel;

public class UniverseTableModel extends AbstractTableModel implements IUniverseTableModel
{
  private static final long serialVersionUID = -1709989411767797666L;

  private IUniverseConfigurationForObjectType universeObjectConfig;

  private List<String> columnNames;

  protected List<Integer> quickFilterColumnIndices;

  protected List<Integer> quickSearchColumnIndices;

  protected List<Integer> visibleGridColumnIndices;

  private List<List<Object>> cellData;

  /**
   * -1 when the configuration has no key column; key-based methods then see every row as key -1.
   */
  private final int keyColumnIndex;

  private final int fixedNumberOfQuickFilterLists;

  private final boolean hasFixedNumberOfQuickFilterLists;

  /**
   * Index just past the configured columns, or -1 when no padding is used.
   */
  private final int dummyColumnIndex;

  public UniverseTableModel(IUniverseConfigurationForObjectType p_universeObjectConfig,
    int p_fixedNumberOfQuickFilterLists)
  {
    this.fixedNumberOfQuickFilterLists = p_fixedNumberOfQuickFilterLists;
    this.hasFixedNumberOfQuickFilterLists = this.fixedNumberOfQuickFilterLists > 0;
    this.universeObjectConfig = p_universeObjectConfig;
    this.cellData = this.universeObjectConfig.getData();
    columnNames = new ArrayList<String>(this.universeObjectConfig.getColumnNames());
    if (hasFixedNumberOfQuickFilterLists)
    {
      // an empty extra column is used to pad the quick filter lists up to the fixed number
      dummyColumnIndex = this.universeObjectConfig.getColumnCount();
      this.columnNames.add(" ");
    }
    else
    {
      dummyColumnIndex = -1;
    }
    this.keyColumnIndex = this.universeObjectConfig.getKeyColumnIndex();
    quickFilterColumnIndices = this.universeObjectConfig.getQuickFilterColumnIndices();
    if (hasFixedNumberOfQuickFilterLists)
    {
      // For example, 5 configured columns, quick filter indices [1, 3] and a fixed count of 4 give
      // dummy index 5, a sixth column named " " and filter indices [1, 3, 5, 5]. A list already at
      // or above the fixed count is left as it is.
      while (quickFilterColumnIndices.size() < fixedNumberOfQuickFilterLists)
      {
        quickFilterColumnIndices.add(dummyColumnIndex);
      }
    }
    quickSearchColumnIndices = this.universeObjectConfig.getQuickSearchColumnIndices();
    visibleGridColumnIndices = this.universeObjectConfig.getVisibleGridColumnIndices();
  }

  @Override
  public int getColumnCount()
  {
    int result = universeObjectConfig.getColumnCount();
    if (hasFixedNumberOfQuickFilterLists)
    {
      // Counts the dummy column, matching the extra name appended to columnNames.
      result++;
    }
    return result;
  }

  @Override
  public int getRowCount()
  {
    return cellData.size();
  }

  @Override
  public String getColumnName(int columnIndex)
  {
    return columnNames.get(columnIndex);
  }

  @Override
  public Object getValueAt(int rowIndex, int columnIndex)
  {
    if (hasFixedNumberOfQuickFilterLists && columnIndex == dummyColumnIndex)
    {
      // Answered here, so the row lists are never indexed at the dummy position.
      return null;
    }
    return getValueAtInternal(rowIndex, columnIndex);
  }

  private Object getValueAtInternal(int rowIndex, int columnIndex)
  {
    return cellData.get(rowIndex).get(columnIndex);
  }

  private int[] toArray(List<Integer> p_indices)
  {
    // Unboxes into a fresh array, so callers cannot alter the stored lists through it.
    int[] result = new int[p_indices.size()];
    int i = 0;
    for (Integer index : p_indices)
    {
      result[i] = index;
      i++;
    }
    return result;
  }

  @Override
  public int[] getQuickFilterColumnIndices()
  {
    return toArray(quickFilterColumnIndices);
  }

  @Override
  public int[] getQuickSearchColumnIndices()
  {
    return toArray(quickSearchColumnIndices);
  }

  @Override
  public int[] getVisibleGridColumnIndices()
  {
    return toArray(visibleGridColumnIndices);
  }

  @Override
  public boolean isCellEditable(int rowIndex, int columnIndex)
  {
    // Every cell is read-only here; a subclass may open specific columns.
    return false;
  }

  @Override
  public Class<?> getColumnClass(int columnIndex)
  {
    if (hasFixedNumberOfQuickFilterLists && columnIndex == dummyColumnIndex)
    {
      return String.class;
    }
    return universeObjectConfig.getColumnClass(columnIndex);
  }

  @Override
  public Class<?> getCellClassAt(int rowIndex, int columnIndex)
  {
    // The cell class ignores the row and follows the column class.
    return this.getColumnClass(columnIndex);
  }

  @Override
  public ConverterContext getConverterContextAt(int rowIndex, int columnIndex)
  {
    return null;
  }

  @Override
  public EditorContext getEditorContextAt(int rowIndex, int columnIndex)
  {
    return null;
  }

  @Override
  public long getObjectKey(int row)
  {
    long result = -1;
    if (keyColumnIndex != -1)
    {
      // The key cell must be a String holding a decimal long; another type or non-numeric text
      // throws ClassCastException or NumberFormatException.
      result = Long.parseLong((String) getValueAtInternal(row, keyColumnIndex));
    }
    return result;
  }

  @Override
  public int indexOfObjectWithKey(long p_objectKey)
  {
    // Linear scan that returns the first row with the key, or -1 when none matches.
    for (int i = 0; i < getRowCount(); i++)
    {
      if (getObjectKey(i) == p_objectKey)
      {
        return i;
      }
    }
    return -1;
  }

  public Set<Long> getAllObjectKeys()
  {
    Set<Long> result = new HashSet<>();
    // Without a key column the set stays empty; duplicate keys collapse into one entry.
    if (keyColumnIndex != -1)
    {
      for (int i = 0; i < getRowCount(); i++)
      {
        result.add(getObjectKey(i));
      }
    }
    return result;
  }

  @Override
  public ObjectDescriptor getObjectDescriptor(int p_rowIndex)
  {
    return ObjectDescriptor.create(getObjectKey(p_rowIndex), universeObjectConfig);
  }

  @Override
  public IUniverseObjectContent getObjectContent(int rowIndex)
  {
    return UniverseObjectContent.create(this, rowIndex);
  }

  @Override
  public IUniverseConfigurationForObjectType getConfiguration()
  {
    return this.universeObjectConfig;
  }

  @Override
  public boolean isDummyColumn(int columnIndex)
  {
    if (hasFixedNumberOfQuickFilterLists)
    {
      return columnIndex == this.dummyColumnIndex;
    }
    return false;
  }

  @Override
  public void removeObject(int rowIndex)
  {
    // Edits the row list obtained from the configuration in place, then notifies listeners of the
    // single deleted row.
    cellData.remove(rowIndex);
    fireTableRowsDeleted(rowIndex, rowIndex);
  }

  @Override
  public final boolean removeObjectWithKey(long p_objectKey)
  {
    int rowIndex = indexOfObjectWithKey(p_objectKey);
    if (rowIndex >= 0)
    {
      removeObject(rowIndex);
      return true;
    }
    else
    {
      return false;
    }
  }

  @Override
  public boolean refreshObjectWithKey(long p_objectKey)
  {
    // There are three outcomes. A shown row whose object still exists is replaced and true is
    // returned. A shown row whose object is gone from the database is removed and false is
    // returned. An unshown object that now exists is appended as the last row and true is
    // returned; otherwise false is returned. More than one fresh row for a key throws before
    // anything changes.
    int rowIndex = indexOfObjectWithKey(p_objectKey);
    List<List<Object>> freshData = universeObjectConfig.getObjectData(p_objectKey);
    if (freshData.size() > 1)
    {
      throw new MESRuntimeException("More than one row with key " + p_objectKey + " for object " +
        getConfiguration().getObjectName());
    }
    List<Object> freshRow = freshData.isEmpty() ? null : freshData.get(0);
    if (rowIndex >= 0)
    {
      if (freshRow != null)
      {
        List<Object> oldRow = cellData.get(rowIndex);
        cellData.set(rowIndex, freshRow);
        // The row is replaced even when equal, but listeners hear of it only when some value
        // differs.
        if (!oldRow.equals(freshRow))
        {
          fireTableRowsUpdated(rowIndex, rowIndex);
        }
        return true;
      }
      else
      {
        removeObject(rowIndex);
        return false;
      }
    }
    else
    {
      if (freshRow != null)
      {
        int rowIndexOfNewObject = cellData.size();
        cellData.add(freshRow);
        fireTableRowsInserted(rowIndexOfNewObject, rowIndexOfNewObject);
        return true;
      }
      return false;
    }
  }

  @Override
  public boolean existsObjectWithKeyInDatabase(long p_objectKey)
  {
    return universeObjectConfig.existsObject(p_objectKey);
  }

  @Override
  public void destruct()
  {
    // Repeated calls do nothing; wasDestructed uses a null columnNames as its marker.
    if (!wasDestructed())
    {
      this.columnNames = null;
      this.cellData = null;
    }
  }

  public boolean wasDestructed()
  {
    return this.columnNames == null;
  }
}
