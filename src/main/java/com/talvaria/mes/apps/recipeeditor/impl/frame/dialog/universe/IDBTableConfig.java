/*
 * Describes a universe table through its bean class, its column configurations and its joined
 * tables. getVisibleColumns numbers the columns it returns from startIdx onward, so column indices
 * can continue from other data in the same row.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.universe;

import java.util.List;

/**
 * Configuration of a universe table: its bean class, its columns and the tables joined to it.
 */
public interface IDBTableConfig
{
   Class getBeanClass();

   /** @return the alias of the table, prefixed with the given prefix */
   String buildAliasTableName(String prefix);

   <T extends IDBColumnConfig> List<T> getAllColumns();

   /**
    * @param startIdx the index of the first returned column in the read data
    * @return the columns to read, indexed from startIdx on
    */
   <T extends IDBColumnConfig> List<T> getVisibleColumns(int startIdx);

   /** @return the join tables, followed by the virtual join tables */
   List<IDBJoinTableConfig> getAllJoinTables();

   /**
    * Indices for getJoinTable run from 0 to this count minus one.
    */
   int getJoinTableCount();

   IDBJoinTableConfig getJoinTable(int index);
}
