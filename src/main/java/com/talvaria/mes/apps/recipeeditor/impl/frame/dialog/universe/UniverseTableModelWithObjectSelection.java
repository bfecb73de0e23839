/*
 * Extends the universe table model with a leading checkbox column at view index 0 that lets the
 * user tick objects. Every view index above 0 maps to the model index minus one before delegating
 * to the superclass. At construction, the quick filter, quick search and visible grid lists are
 * shifted up by one, and the checkbox column is prepended to the visible ones. The selection is a
 * set of object keys, not row indices. Keys can be set in bulk or toggled per row through the
 * checkbox cell, and a key is dropped when its row is removed.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.universe;

import com.jidesoft.grid.BooleanCheckBoxCellEditor;
import com.jidesoft.grid.EditorContext;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.dialog.SFCEditorMessages;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Vector;

public class UniverseTableModelWithObjectSelection extends UniverseTableModel implements
  IUniverseTableModelWithObjectSelection
{
  private static final long serialVersionUID = -7378806749385949636L;

  /**
   * Filled only by setSelectedObjects, which keeps keys present in the rows, and by
   * setObjectSelected, which skips negative keys.
   */
  private Set<Long> selectedObjects = new HashSet<>();

  private static final int OBJECT_SELECTION_COLUMN_INDEX = 0;
  private static final String OBJECT_SELECTION_COLUMN_HEADER = SFCEditorMessages.getMessage( "SelectForSetList_Title" );

  public UniverseTableModelWithObjectSelection(IUniverseConfigurationForObjectType p_universeObjectConfig)
  {
    // -1 turns off the fixed number of quick filter lists, since the superclass pads only for
    // counts above zero.
    this(p_universeObjectConfig, -1);
  }

  public UniverseTableModelWithObjectSelection(IUniverseConfigurationForObjectType p_universeObjectConfig,
    int p_fixedNumberOfQuickFilterLists)
  {
    super(
      p_universeObjectConfig,
      p_fixedNumberOfQuickFilterLists);
    // The superclass lists, including padding entries that point at the dummy column, are rebuilt
    // shifted by one; for example, [1, 3, 5, 5] becomes [2, 4, 6, 6].
    this.quickFilterColumnIndices = getTransformedColumnIndexList(super.quickFilterColumnIndices);
    this.quickSearchColumnIndices = getTransformedColumnIndexList(super.quickSearchColumnIndices);
    this.visibleGridColumnIndices = getTransformedColumnIndexList(super.visibleGridColumnIndices);
    this.visibleGridColumnIndices.add(0, OBJECT_SELECTION_COLUMN_INDEX);
  }

  @Override
  public boolean isDummyColumn(int columnIndex)
  {
    // The view index is mapped back so the superclass compares it with its own dummy index; for
    // example, view 6 becomes model 5.
    return super.isDummyColumn(getOriginalColumnIndex(columnIndex));
  }

  @Override
  public Set<Long> setSelectedObjects(Set<Long> p_objectKeys)
  {
    // Replaces the whole selection rather than adding to it. Keys absent from the current rows are
    // skipped and returned; for example, keys {7, 9} with only 7 shown select 7 and return {9}.
    Set<Long> unknownKeys = new HashSet<>();
    Set<Long> allObjectKeys = getAllObjectKeys();
    this.selectedObjects.clear();
    for (Long objectKey : p_objectKeys)
    {
      if (allObjectKeys.contains(objectKey))
      {
        this.selectedObjects.add(objectKey);
      }
      else
      {
        unknownKeys.add(objectKey);
      }
    }
    return unknownKeys;
  }

  @Override
  public Set<Long> getSelectedObjects()
  {
    return Collections.unmodifiableSet(this.selectedObjects);
  }

  @Override
  public int getColumnCount()
  {
    // One more than the superclass count, for the checkbox column.
    return super.getColumnCount() + 1;
  }

  @Override
  public String getColumnName(int columnIndex)
  {
    if (columnIndex == OBJECT_SELECTION_COLUMN_INDEX)
    {
      return OBJECT_SELECTION_COLUMN_HEADER;
    }
    return super.getColumnName(getOriginalColumnIndex(columnIndex));
  }

  @Override
  public Object getValueAt(int rowIndex, int columnIndex)
  {
    if (columnIndex == OBJECT_SELECTION_COLUMN_INDEX)
    {
      return getObjectSelected(rowIndex);
    }
    return super.getValueAt(rowIndex, getOriginalColumnIndex(columnIndex));
  }

  @Override
  public void setValueAt(Object aValue, int rowIndex, int columnIndex)
  {
    if (columnIndex == OBJECT_SELECTION_COLUMN_INDEX)
    {
      // Any value other than Boolean.TRUE, null included, clears the tick; edits to other columns
      // are ignored.
      setObjectSelected(Boolean.TRUE.equals(aValue), rowIndex);
    }
  }

  private List<Integer> getTransformedColumnIndexList(List<Integer> p_indices)
  {
    List<Integer> result = new Vector<>(p_indices.size());
    for (Integer index : p_indices)
    {
      result.add(getTransformedColumnIndex(index));
    }
    return result;
  }

  private int getTransformedColumnIndex(int p_originalIndex)
  {
    // Negative indices such as -1 pass through unchanged, so sentinel entries keep their meaning.
    return p_originalIndex >= 0 ? p_originalIndex + 1 : p_originalIndex;
  }

  private int getOriginalColumnIndex(int p_transformedIndex)
  {
    // Callers handle index 0 before mapping; for example, view column 3 reads model column 2.
    return p_transformedIndex > 0 ? p_transformedIndex - 1 : p_transformedIndex;
  }

  @Override
  public boolean isCellEditable(int rowIndex, int columnIndex)
  {
    if (columnIndex == OBJECT_SELECTION_COLUMN_INDEX)
    {
      return true;
    }
    return super.isCellEditable(rowIndex, getTransformedColumnIndex(columnIndex));
  }

  @Override
  public Class<?> getColumnClass(int columnIndex)
  {
    if (columnIndex == OBJECT_SELECTION_COLUMN_INDEX)
    {
      return Boolean.class;
    }
    return super.getColumnClass(getOriginalColumnIndex(columnIndex));
  }

  @Override
  public EditorContext getEditorContextAt(int rowIndex, int columnIndex)
  {
    if (columnIndex == OBJECT_SELECTION_COLUMN_INDEX)
    {
      // Selection cells use JIDE's boolean checkbox editor, while other columns get the
      // superclass's null context.
      return BooleanCheckBoxCellEditor.CONTEXT;
    }
    return super.getEditorContextAt(rowIndex, getOriginalColumnIndex(columnIndex));
  }

  @Override
  public boolean getObjectSelected(int p_rowIndex)
  {
    // A row with no key column yields -1, which setObjectSelected refuses to store.
    long key = getObjectKey(p_rowIndex);
    return this.selectedObjects.contains(key);
  }

  @Override
  public void setObjectSelected(boolean p_selected, int p_rowIndex)
  {
    long key = getObjectKey(p_rowIndex);
    // Negative keys, including -1 for no key column, leave the selection untouched.
    if (key < 0)
    {
      return;
    }
    boolean wasUpdated = false;
    if (p_selected)
    {
      wasUpdated = selectedObjects.add(key);
    }
    else
    {
      wasUpdated = selectedObjects.remove(key);
    }
    // An event fires only when the set really changed, so re-ticking a ticked row stays silent.
    if (wasUpdated)
    {
      fireTableCellUpdated(p_rowIndex, OBJECT_SELECTION_COLUMN_INDEX);
    }
  }

  @Override
  public int getObjectSelectionColumn()
  {
    return getTheObjectSelectionColumn();
  }

  public static int getTheObjectSelectionColumn() { return OBJECT_SELECTION_COLUMN_INDEX; }

  @Override
  public boolean isObjectSelectionColumn(int p_columnIndex)
  {
    return isTheObjectSelectionColumn(p_columnIndex);
  }

  public static boolean isTheObjectSelectionColumn(int p_columnIndex)
  {
    return p_columnIndex == getTheObjectSelectionColumn();
  }

  @Override
  public void removeObject(int p_rowIndex)
  {
    // The key is dropped before the row goes, because afterwards getObjectKey would read a
    // different row or fail.
    if (getObjectSelected(p_rowIndex))
    {
      setObjectSelected(false, p_rowIndex);
    }
    super.removeObject(p_rowIndex);
  }
}
