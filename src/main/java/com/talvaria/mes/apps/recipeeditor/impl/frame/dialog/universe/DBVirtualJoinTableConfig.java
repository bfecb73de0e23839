/*
 * Describes the virtual columns of a parent table as a join table that joins nothing. The columns
 * are read from the parent's own row. Table name, alias, UDA table and bound class are all taken
 * from the parent config, and only the column list comes from the VirtualJoinTable. The join
 * clause is empty and there are no nested join tables.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.universe;

import com.talvaria.mes.apps.recipeeditor.impl.universe.generated.DatabaseColumns;
import com.talvaria.mes.apps.recipeeditor.impl.universe.generated.VirtualDatabaseColumns;
import com.talvaria.mes.apps.recipeeditor.impl.universe.generated.VirtualJoinTable;

/**
 * Virtual columns of a parent table. No table is joined: the columns are read from the parent
 * table's row, so name, alias, UDA table and bean class are those of the parent.
 */
class DBVirtualJoinTableConfig extends DBTableConfig implements IDBJoinTableConfig
{
   private final VirtualJoinTable virtualJoinTable;

   private final DBTableConfig parentTable;

   private final int index;

   public DBVirtualJoinTableConfig(final VirtualJoinTable theVirtualJoinTable, final DBTableConfig theParentTable, final int theIndex)
   {
      // Passes null to the base; the values it would read from its own configuration come from the
      // overrides below instead.
      super(null);
      this.virtualJoinTable= theVirtualJoinTable;
      this.parentTable= theParentTable;
      this.index= theIndex;
   }

   /** @return the position of this virtual join table in the parent's configuration */
   public int getIndex()
   {
      return this.index;
   }

   @Override
   public int getJoinTableCount()
   {
      // Virtual columns never have join tables of their own.
      return 0;
   }

   @Override
   protected String getBoundClass()
   {
      return this.parentTable.getBoundClass();
   }

   @Override
   public String getTableName()
   {
      return this.parentTable.getTableName();
   }

   @Override
   protected DatabaseColumns getRawDatabaseColumns()
   {
      // A new DatabaseColumns is built on every call, copying the virtual columns in order. If
      // none are configured, the result is empty rather than null.
      final DatabaseColumns columns= new DatabaseColumns();
      final VirtualDatabaseColumns virtualColumns= this.virtualJoinTable.getVirtualDatabaseColumns();
      if(virtualColumns != null)
      {
         for(int i= 0; i < virtualColumns.getVirtualDBColumnCount(); i++)
         {
            columns.addDBColumn(virtualColumns.getVirtualDBColumn(i));
         }
      }
      return columns;
   }

   @Override
   protected String getUdaTableName()
   {
      return this.parentTable.getUdaTableName();
   }

   @Override
   protected String getConfiguredAliasTableName()
   {
      return this.parentTable.getConfiguredAliasTableName();
   }

   @Override
   protected String getAliasTableName()
   {
      return this.parentTable.getAliasTableName();
   }

   /** no table is joined for virtual columns */
   @Override
   public String getSQLJoin()
   {
      // The join clause is empty because the columns come from the parent row already selected.
      return "";
   }
}
