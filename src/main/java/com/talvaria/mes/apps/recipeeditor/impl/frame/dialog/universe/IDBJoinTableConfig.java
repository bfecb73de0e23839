package com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.universe;

/**
 * A table joined to a universe table.
 */
public interface IDBJoinTableConfig extends IDBTableConfig
{
   /** @return the SQL join clause that adds this table to the statement */
   String getSQLJoin();
}
