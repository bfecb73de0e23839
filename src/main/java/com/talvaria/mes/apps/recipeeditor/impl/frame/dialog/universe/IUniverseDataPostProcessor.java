/*
 * Hook applied to universe data as it is read. Each value, read as a string, passes through
 * convertValue for its column, and each finished row then passes through convertRow, which may
 * change the row in place. getClassOfConvertedValue has to agree with what convertValue returns,
 * so that column classes match the values.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.universe;

import java.util.List;

/**
 * Converts the values read for a universe object before they are shown: first each value on its
 * own, then the whole row.
 */
public interface IUniverseDataPostProcessor
{
   /** @return the class of the values {@link #convertValue(String, IDBColumnConfig)} returns for the column */
   Class<?> getClassOfConvertedValue(IDBColumnConfig dbColumnConfig);

   /** Converts one value read for the given column; by default the value is kept as read. */
   default Object convertValue(final String value, final IDBColumnConfig dbColumnConfig)
   {
      return value;
   }

   /** Converts a row after all its values were converted; by default the row is kept as it is. */
   default void convertRow(final List<IDBColumnConfig> colConfigList, final List<Object> convertedRow)
   {
   }
}
