/*
 * Explorer table model for the rows of one universe object type that maps between row indices and
 * object keys. Descriptors and content are reached by row. Lookup, removal, refresh and a check
 * against the database are done by key. getConfiguration supplies the column and data setup behind
 * the rows.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.universe;

import com.talvaria.mes.apps.recipeeditor.ifc.frame.dialog.universe.IUniverseObjectContent;
import com.talvaria.mes.apps.recipeeditor.impl.frame.model.explorer.IExplorerTableModel;

/**
 * Table of the objects of one universe object type, one row per object.
 */
public interface IUniverseTableModel extends IExplorerTableModel
{
   long getObjectKey(int row);

   /** @return the row of the object with the given key, or -1 */
   int indexOfObjectWithKey(long objectKey);

   ObjectDescriptor getObjectDescriptor(int rowIndex);

   IUniverseObjectContent getObjectContent(int rowIndex);

   IUniverseConfigurationForObjectType getConfiguration();

   void removeObject(int rowIndex);

   /** @return true if a row was removed */
   boolean removeObjectWithKey(long objectKey);

   /** @return true if the object still exists and its row is up to date */
   boolean refreshObjectWithKey(long objectKey);

   boolean existsObjectWithKeyInDatabase(long objectKey);
}
