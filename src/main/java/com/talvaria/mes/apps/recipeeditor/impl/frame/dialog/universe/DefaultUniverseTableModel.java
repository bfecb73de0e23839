/*
 * Placeholder universe table model used while no object type is chosen. It has no rows, so every
 * per-row accessor throws IndexOutOfBoundsException. Key-based lookups report nothing found, and
 * getConfiguration returns null, which callers must handle.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.universe;

import com.talvaria.mes.apps.recipeeditor.ifc.frame.dialog.universe.IUniverseObjectContent;
import com.talvaria.mes.apps.recipeeditor.impl.frame.model.explorer.DefaultExplorerTableModel;

/**
 * Placeholder universe table shown while no object type is chosen. It has no rows, so it holds no
 * objects and no configuration.
 */
public class DefaultUniverseTableModel extends DefaultExplorerTableModel implements IUniverseTableModel
{
   private static final long serialVersionUID = 1L;

   public DefaultUniverseTableModel(final int theFixedNumberOfQuickFilterLists)
   {
      super(theFixedNumberOfQuickFilterLists);
   }

   @Override
   public long getObjectKey(final int row)
   {
      // Any row index is out of range because the model is always empty.
      throw new IndexOutOfBoundsException("no row " + row);
   }

   @Override
   public int indexOfObjectWithKey(final long objectKey)
   {
      // -1 signals that no row holds the key.
      return -1;
   }

   @Override
   public ObjectDescriptor getObjectDescriptor(final int rowIndex)
   {
      throw new IndexOutOfBoundsException("no row " + rowIndex);
   }

   @Override
   public IUniverseObjectContent getObjectContent(final int rowIndex)
   {
      throw new IndexOutOfBoundsException("no row " + rowIndex);
   }

   @Override
   public IUniverseConfigurationForObjectType getConfiguration()
   {
      // No configuration exists before an object type is chosen, so callers must handle null here.
      return null;
   }

   @Override
   public void removeObject(final int rowIndex)
   {
      throw new IndexOutOfBoundsException("no row " + rowIndex);
   }

   @Override
   public boolean removeObjectWithKey(final long objectKey)
   {
      // Nothing can be removed, refreshed or found, so the key-based operations report false.
      return false;
   }

   @Override
   public boolean refreshObjectWithKey(final long objectKey)
   {
      return false;
   }

   @Override
   public boolean existsObjectWithKeyInDatabase(final long objectKey)
   {
      return false;
   }
}
