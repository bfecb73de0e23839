/*
 * Gives the universe table of one object type in the form a table model needs: the column count,
 * the class, name and identifier of each column by index, the column indices used for quick
 * filter, quick search and the visible grid, and the rows read. getKeyColumnIndex locates each
 * row's object key, and getObjectData and existsObject look objects up by that key.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.universe;

import java.util.List;

/**
 * The columns and data of the universe table of one object type.
 */
public interface IUniverseConfigurationForObjectType
{
   String getObjectName();

   int getColumnCount();

   Class<?> getColumnClass(int columnIndex);

   List<String> getColumnNames();

   List<String> getColumnIdentifiers();

   List<Integer> getQuickFilterColumnIndices();

   List<Integer> getQuickSearchColumnIndices();

   List<Integer> getVisibleGridColumnIndices();

   /** @return one row of values per object */
   List<List<Object>> getData();

   /** @return the row of values of the object with the given key */
   List<List<Object>> getObjectData(long key);

   boolean existsObject(long intid);

   int getKeyColumnIndex();

   String getImplementationClassName();

   String getTableName();

   String getDisplayName();
}
