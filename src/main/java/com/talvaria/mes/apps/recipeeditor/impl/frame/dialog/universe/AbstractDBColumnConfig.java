/*
 * Holds the two pieces of state common to every column configuration: the index fixed at
 * construction and a settable localized title. The rest of IDBColumnConfig is left to subclasses.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.universe;

abstract class AbstractDBColumnConfig implements IDBColumnConfig
{
   private final int columnIndex;
   private String localizedMsg;

   public AbstractDBColumnConfig(
         final int index)
   {
      columnIndex= index;
   }

   @Override
   public int getIndex() 
   {
      return columnIndex;
   }

   @Override
   public void setLocalizedColumnTitle(final String i18nMsg)
   {
      localizedMsg= i18nMsg;
   }

   @Override
   public String getLocalizedColumnTitle()
   {
      return localizedMsg;
   }
}
