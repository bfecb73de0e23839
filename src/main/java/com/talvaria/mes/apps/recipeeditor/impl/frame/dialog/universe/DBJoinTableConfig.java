/*
 * Adapts a nested JoinTable entry to the DBTableConfig logic so join tables reuse its naming,
 * alias, column and key handling. The base is built with a null DBTable, and the configuration
 * hooks read the JoinTable instead. getSQLJoin renders the join clause from the table name, alias
 * and condition.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.universe;

import com.talvaria.mes.apps.recipeeditor.impl.universe.generated.DatabaseColumns;
import com.talvaria.mes.apps.recipeeditor.impl.universe.generated.JoinTable;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;

import org.apache.commons.lang3.StringUtils;

class DBJoinTableConfig extends DBTableConfig implements IDBJoinTableConfig
{
   private final JoinTable joinTable;

   public DBJoinTableConfig(final JoinTable theDbTable)
   {
      // With the base dbTable null, getAllJoinTables adds no virtual joins for a join table.
      super(null);
      this.joinTable= theDbTable;
   }

   @Override
   public int getJoinTableCount()
   {
      return joinTable.getJoinTableCount();
   }

   @Override
   public DBJoinTableConfig getJoinTable(final int index)
   {
      // A new wrapper is made on each call, so each returned object starts with empty caches for
      // its names and column lists.
      return new DBJoinTableConfig(joinTable.getJoinTable(index));
   }

   @Override
   protected String getBoundClass()
   {
      return this.joinTable.getBoundClass();
   }

   @Override
   public String getTableName()
   {
      // The base method caches the first result, so the configured name is read only once.
      return super.getTableName(this.joinTable.getTableName());
   }

   @Override
   protected DatabaseColumns getRawDatabaseColumns()
   {
      return this.joinTable.getDatabaseColumns();
   }

   @Override
   protected String getUdaTableName()
   {
      return super.getUdaTableName(this.joinTable.getUdaTableName());
   }

   protected String getJoinCondition()
   {
      return this.joinTable.getJoinCondition();
   }

   protected boolean isInnerJoin()
   {
      return this.joinTable.getIsInnerJoin();
   }

   @Override
   protected String getConfiguredAliasTableName()
   {
      return joinTable.getAliasTableName();
   }

   /** alias table name with the configured alias suffix appended */
   @Override
   protected String getAliasTableName()
   {
      // Alias ORD with suffix 2 gives ORD_2; without a configured alias the table name is used, as
      // in ORDER_2. The suffixed alias also reaches getAliasUdaTableName and buildAliasTableName.
      String aliasTableName= super.getAliasTableName();
      final String aliasSuffix= joinTable.getAliasSuffix();
      if(!StringUtils.isEmpty(aliasSuffix))
      {
         aliasTableName+= "_" + aliasSuffix;
      }

      return aliasTableName;
   }

   @Override
   public String getSQLJoin()
   {
      final StringBuilder sqlJoinBuilder= new StringBuilder();

      final String theJoinCondition= getJoinCondition();
      sqlJoinBuilder.append(StringConstants.LINE_BREAK);

      if(isInnerJoin())
      {
         sqlJoinBuilder.append("   inner join ");
      }
      else
      {
         // the default value is left outer join
         sqlJoinBuilder.append("   left outer join ");
      }

      // Gives, after a line break, text such as "   left outer join ORDER ORD_2 on (cond) ". The
      // condition is inserted verbatim, and a null one appears as the text null.
      sqlJoinBuilder.append(getTableName()).append(" ").append(getAliasTableName());
      sqlJoinBuilder.append(" on ");
      sqlJoinBuilder.append("("); // join condition is put inside brackets
      sqlJoinBuilder.append(theJoinCondition);
      sqlJoinBuilder.append(") ");

      return sqlJoinBuilder.toString();
   }
}
