/*
 * Universe table model whose selection is a set of object keys, shown in one checkbox column. The
 * selection can be changed row by row or replaced as a whole, and isObjectSelectionColumn
 * separates that column from the data columns.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.universe;

import java.util.Set;

/**
 * Universe table with a checkbox column to select objects. The selection is held as object keys.
 */
public interface IUniverseTableModelWithObjectSelection extends IUniverseTableModel
{
   /** Replaces the selection; @return the given keys not found in the table */
   Set<Long> setSelectedObjects(Set<Long> objectKeys);

   Set<Long> getSelectedObjects();

   boolean getObjectSelected(int rowIndex);

   void setObjectSelected(boolean selected, int rowIndex);

   int getObjectSelectionColumn();

   boolean isObjectSelectionColumn(int columnIndex);
}
