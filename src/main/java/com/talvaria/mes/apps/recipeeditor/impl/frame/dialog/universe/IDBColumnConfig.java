/*
 * Describes one column of a universe table: the IDBTableConfig it belongs to, its position in the
 * read data, its plain and alias-qualified names, and flags that mark it as a key, UDA, state,
 * message ID, message pack, temporary or calculation column. The data type comes in two forms, one
 * of which takes an onlySimple flag. Next to the localized title, which is set from outside, the
 * column carries a configured title message ID and message pack.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.universe;

import com.datasweep.compatibility.client.DataDictionaryElement;
import com.talvaria.mes.clientfw.commons.ifc.grid.IMESExtendedPropertyDescriptor;

/**
 * Configuration of one column of a universe table: where it comes from in the database, how it
 * is titled and which data type it has.
 */
public interface IDBColumnConfig
{
   /** @return the index of the column in the read data */
   int getIndex();

   void setLocalizedColumnTitle(String i18nMsg);

   String getLocalizedColumnTitle();

   IMESExtendedPropertyDescriptor getPropertyDescriptor();

   DataDictionaryElement getDataDictionaryElement();

   /** @return the table configuration the column belongs to */
   IDBTableConfig getTable();

   String getColumnName();

   /** @return the column name qualified with the table alias */
   String getCompleteColumnName();

   boolean isKey();

   boolean isUda();

   boolean isState();

   String getStateJoinColumnName();

   boolean isMessageId();

   String getStaticMessagePackName();

   boolean isMessagePack();

   boolean isTemporary();

   boolean isCalculation();

   String getPropertyName();

   String getIdentifier();

   String getConfiguredColumnTitleMsgID();

   String getConfiguredColumnTitleMsgPack();

   String getFsmRelationShip();

   short getDataType(boolean onlySimple);

   short getDataType();

   String getDataTypeSuffix();
}
