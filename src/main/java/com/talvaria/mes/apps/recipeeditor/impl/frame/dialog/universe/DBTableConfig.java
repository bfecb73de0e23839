/*
 * Turns one DBTable entry of the universe configuration into the table facts needed to build SQL:
 * table, alias and UDA table names, column configurations, key and state columns, and join tables.
 * Each name comes from the configuration first, then from data-dictionary UDAs of the bound bean
 * class, and finally is generated from the class name with a warning. Table name, UDA table name,
 * bean info and column lists are computed lazily and cached per instance. The visible column list
 * is fixed to the start index of its first request. DBJoinTableConfig overrides the protected
 * hooks to read from a join entry instead.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.universe;

import com.talvaria.datadictionary.ExtendedBeanInfo;
import com.talvaria.mes.apps.recipeeditor.impl.universe.generated.DBColumn;
import com.talvaria.mes.apps.recipeeditor.impl.universe.generated.DBTable;
import com.talvaria.mes.apps.recipeeditor.impl.universe.generated.DatabaseColumns;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;
import com.talvaria.mes.commons.base.ifc.utility.DataDictionaryUtility;
import com.talvaria.mes.commons.base.ifc.utility.ExtendedBeanUtility;
import com.talvaria.mes.commons.base.ifc.utility.MesClassUtility;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DBTableConfig implements IDBTableConfig
{
   private static final Log LOGGER= LogFactory.getLog(DBTableConfig.class);

   final public static String KEY_COLUMN= "key";

   private final DBTable dbTable;

   // table name could be overwritten from data dictionary
   private String dbTableName;
   // cached uda table name
   private String udaTableName;

   /**
    * Built on the first getVisibleColumns call with that call's start index; later calls must pass
    * the same index.
    */
   private List<DBColumnConfig> visibleDBColumns;

   private ExtendedBeanInfo ebi;

   /**
    * Includes hidden columns and is indexed from 0.
    */
   private List<DBColumnConfig> allColumns;

   public DBTableConfig(final DBTable theDbTable)
   {
      this.dbTable= theDbTable;
   }

   protected String getBoundClass()
   {
      return this.dbTable.getBoundClass();
   }

   @Override
   public Class getBeanClass()
   {
      return MesClassUtility.getBeanClass(getBoundClass());
   }

   protected ExtendedBeanInfo getBeanInfo()
   {
      if(this.ebi == null)
      {
         this.ebi= ExtendedBeanUtility.getExtendedBeanInfo(getBeanClass());
      }

      return this.ebi;
   }

   private String getUdaOfDataDictionaryClass(final String udaName)
   {
      return (String)DataDictionaryUtility.getUdaOfDataDictionaryClass(getBeanClass(), udaName);
   }

   protected String getTableName(final String defTableName)
   {
      // The first call fixes dbTableName, so later calls return it and ignore defTableName. The
      // order is the configured name, then the X_tableName UDA, then a name guessed from the
      // class.
      if(this.dbTableName != null)
      {
         return this.dbTableName;
      }

      // table name is configured
      this.dbTableName= defTableName;

      // check first for UDA
      if(StringUtils.isEmpty(this.dbTableName))
      {
         this.dbTableName= getUdaOfDataDictionaryClass("X_tableName");
      }

      // if nothing is configured, try to generate it from the bean class name.
      if(StringUtils.isEmpty(this.dbTableName))
      {
         this.dbTableName= guessTableNameFromClassName();
      }

      return this.dbTableName;
   }

   private String guessTableNameFromClassName()
   {
      final String className= getBeanClass().getSimpleName();

      // make upper case with _ between
      final StringBuilder builder= new StringBuilder(className);

      // Walks backwards so inserted underscores do not shift the characters still to visit. An
      // underscore goes before each capital whose predecessor is neither a capital nor an
      // underscore: MyBeanClass becomes My_Bean_Class and then MY_BEAN_CLASS, while a run like ABC
      // stays together.
      for(int i= builder.length() - 1; i > 0; --i)
      {
         final boolean toUpper= Character.isUpperCase(builder.charAt(i)) //
               && builder.charAt(i - 1) != '_' //
               && !Character.isUpperCase(builder.charAt(i - 1));
         if(toUpper)
         {
            builder.insert(i, '_');
         }
      }

      if(this.isATRow())
      {
         // AT_MNEMONIC_100 is expected...
         builder.insert(0, "AT_");
      }

      final String tableName= builder.toString().toUpperCase();

      if(LOGGER.isWarnEnabled())
      {
         LOGGER.warn("Table name not configured for DB table of class '" + className + "'. Trying generated name '" + //
               tableName + "' instead.");
      }

      return tableName;
   }

   public String getTableName()
   {
      return getTableName(this.dbTable.getTableName());
   }

   protected String getConfiguredAliasTableName()
   {
      return this.dbTable.getAliasTableName();
   }

   protected String getAliasTableName()
   {
      String configuredAliasTableName= getConfiguredAliasTableName();
      if(StringUtils.isEmpty(configuredAliasTableName))
      {
         // Without a configured alias the table name itself is the alias.
         configuredAliasTableName= this.getTableName();
      }

      return configuredAliasTableName;
   }

   /**
    * Build a table alias name from the given prefix and the alias table name.
    *
    * @param prefix the prefix to distinguish aliases
    * @return the aliasname (the "." is added when used)
    */
   @Override
   public String buildAliasTableName(final String prefix)
   {
      // Prefix F with alias order gives F_ORDER; a result over 30 characters keeps only its first
      // 30.
      final String aliasTableName= this.getAliasTableName().toUpperCase();
      String fullAliasName= prefix + "_" + aliasTableName;

      final int maxLength= 30; // max Oracle identifier length
      if(fullAliasName.length() > maxLength)
      {
         fullAliasName= fullAliasName.substring(0, maxLength);
      }

      return fullAliasName;
   }

   protected DatabaseColumns getRawDatabaseColumns()
   {
      return this.dbTable.getDatabaseColumns();
   }

   @Override
   public final List<DBColumnConfig> getAllColumns()
   {
      if(this.allColumns == null)
      {
         this.allColumns= createColumnConfigs(0, false);
      }
      return this.allColumns;
   }

   private List<DBColumnConfig> createColumnConfigs(final int startIdx, final boolean excludeHidden)
   {
      final List<DBColumnConfig> columns= new ArrayList<DBColumnConfig>();
      // Indices run consecutively from startIdx over kept columns only, so skipped hidden columns
      // leave no gaps; the returned list is unmodifiable.
      int index= startIdx;

      final DatabaseColumns rawDatabaseColumns= getRawDatabaseColumns();
      final int dbColumnCount= rawDatabaseColumns.getDBColumnCount();
      for(int dbColumnIndex= 0; dbColumnIndex < dbColumnCount; ++dbColumnIndex)
      {
         final DBColumn dbColumn= rawDatabaseColumns.getDBColumn(dbColumnIndex);

         if(dbColumn.getIsHidden() && excludeHidden)
         {
            continue;
         }

         columns.add(new DBColumnConfig(this, dbColumn, index++));
      }

      return Collections.unmodifiableList(columns);
   }

   @Override
   public final List<DBColumnConfig> getVisibleColumns(final int startIdx)
   {
      // The check runs before the cache is returned, so a differing start index fails even though
      // the list already exists.
      checkStartIndexOfVisibleColumns(startIdx);

      if(this.visibleDBColumns == null)
      {
         this.visibleDBColumns= createColumnConfigs(startIdx, true);
      }
      return this.visibleDBColumns;
   }

   private void checkStartIndexOfVisibleColumns(final int startIdx)
   {
      // Before the first build, or when every column is hidden and the list is empty, any start
      // index is accepted.
      if((this.visibleDBColumns == null) || (this.visibleDBColumns.isEmpty()))
      {
         return;
      }

      final int index= this.visibleDBColumns.get(0).getIndex();
      if(index != startIdx)
      {
         // Example: a first call with 3 fixes the indices, and a later call with 0 throws here.
         throw new MESRuntimeException("startIdx mismatch of " + this.getTableName() + ": given " + startIdx + " / have: " + index);
      }
   }

   /** defines the base list. Overwrite in necessary sub classes */
   @Override
   public List<IDBJoinTableConfig> getAllJoinTables()
   {
      // Configured join tables come first, then virtual joins with their position; the wrappers
      // are new on each call and the list is unmodifiable.
      final List<IDBJoinTableConfig> joinTables= new ArrayList<>();

      // Add the join tables
      for(int i= 0; i < getJoinTableCount(); i++)
      {
         joinTables.add(getJoinTable(i));
      }

      // Add the virtual Links
      if(dbTable != null)
      {
         for(int i= 0; i < dbTable.getVirtualJoinTableCount(); i++)
         {
            joinTables.add(new DBVirtualJoinTableConfig(dbTable.getVirtualJoinTable(i), this, i));
         }
      }

      return Collections.unmodifiableList(joinTables);
   }

   @Override
   public int getJoinTableCount()
   {
      return this.dbTable.getJoinTableCount();
   }

   @Override
   public DBJoinTableConfig getJoinTable(final int index)
   {
      return new DBJoinTableConfig(this.dbTable.getJoinTable(index));
   }

   protected DBColumnConfig getStateColumn()
   {
      // Returns the first state column in configuration order, hidden ones included.
      for(final DBColumnConfig column : getAllColumns())
      {
         if(column.isState())
         {
            return column;
         }
      }

      return null;
   }

   protected static DBColumnConfig getStateColumn(final DBTableConfig dbTable)
   {
      // Depth-first search: the table's own columns first, then each join table in order with its
      // nested join tables; the first match wins.
      final DBColumnConfig stateColumn= dbTable.getStateColumn();
      if(stateColumn != null)
      {
         return stateColumn;
      }

      // look in join tables:
      final int joinTableCount= dbTable.getJoinTableCount();
      for(int i= 0; i < joinTableCount; ++i)
      {
         final DBColumnConfig joinStateColumn= getStateColumn(dbTable.getJoinTable(i));
         if(joinStateColumn != null)
         {
            return joinStateColumn;
         }
      }

      return null;
   }

   protected boolean hasStateColumn()
   {
      return getStateColumn() != null;
   }

   protected String getKeyColumnName()
   {
      String keyColumn= getUdaOfDataDictionaryClass("X_keyColumnName");

      // Without the X_keyColumnName UDA, AT rows use atr_key; other tables only log a warning and
      // return the empty or null value.
      if(StringUtils.isEmpty(keyColumn))
      {
         if(this.isATRow())
         {
            keyColumn= "atr_key";
         }
         else
         {
            LOGGER.warn("No key column found in data dictionary configuration for " + getBeanClass().getSimpleName() + ".");
         }
      }

      return keyColumn;
   }

   protected IDBColumnConfig getVisibleKeyColumn()
   {
      // Uses start index 0, so it throws if the visible columns were first built with another
      // index; hidden columns are never candidates. The search order is a column whose isKey is
      // true, then a match on the data-dictionary key name, then a property named key ignoring
      // case.
      final List<? extends IDBColumnConfig> visibleColumns= getVisibleColumns(0);

      // from DbColumns configuration
      for(final IDBColumnConfig column : visibleColumns)
      {
         if(column.isKey())
         {
            return column;
         }
      }

      // if not configuration, use dictionary (first of format "aliasTableName.udaColumnName")
      final String keyColumn= getKeyColumnName();
      if(!StringUtils.isEmpty(keyColumn))
      {
         for(final IDBColumnConfig column : visibleColumns)
         {
            final String columnName= column.getColumnName();
            if(keyColumn.equals(columnName))
            {
               return column;
            }

            // The dictionary value may also be qualified with the real table name rather than the
            // alias, as in ORDER.order_key.
            final String keyValueWithTableName= getTableName() + "." + columnName;
            if(keyColumn.equals(keyValueWithTableName))
            {
               return column;
            }
         }
      }

      // if not found, select column KEY_COLUMN
      for(final IDBColumnConfig column : visibleColumns)
      {
         if(column.getPropertyName().equalsIgnoreCase(KEY_COLUMN))
         {
            if(LOGGER.isWarnEnabled())
            {
               final String className= getBeanClass().getSimpleName();
               LOGGER.warn(
                     "Key column not configured for DB table of class '" + className + "'. Trying guessed column '" + column + "' instead.");
            }

            return column;
         }
      }

      // if not found return null
      return null;
   }

   protected boolean hasUdaColumns()
   {
      // Hidden columns count too, since all columns are checked.
      for(final IDBColumnConfig column : getAllColumns())
      {
         if(column.isUda())
         {
            return true;
         }
      }

      return false;
   }

   protected String getUdaTableName(final String defTableName)
   {
      // Only null triggers the fallbacks, so an empty configured or UDA value is returned as it
      // is; the generated name keeps class-name case, as in UDA_Order for class Order.
      String udaTableName= defTableName;
      if(udaTableName == null)
      {
         udaTableName= getUdaOfDataDictionaryClass("X_udaTableName");
      }

      if(udaTableName == null)
      {
         final StringBuilder builder= new StringBuilder("UDA_");
         builder.append(getBeanClass().getSimpleName());
         udaTableName= builder.toString();

         if(LOGGER.isWarnEnabled())
         {
            LOGGER.warn("UDA-table-name not configured for DB table of class '" + //
                  getBeanClass().getSimpleName() + "' ('" + defTableName + "'). Trying generated name '" + udaTableName + "' instead.");
         }
      }

      return udaTableName;
   }

   protected String getUdaTableName()
   {
      // Cached after the first lookup.
      if(udaTableName == null)
      {
         udaTableName= getUdaTableName(dbTable.getUdaTableName());
      }
      return udaTableName;
   }

   protected String getAliasUdaTableName()
   {
      // With a configured alias the UDA alias is UDA_ plus the alias, as in UDA_ORD; otherwise the
      // real UDA table name serves as its own alias.
      if(StringUtils.isEmpty(getConfiguredAliasTableName()))
      {
         // no alias name is configured use udatablename instead, since no real alias table is used.
         return getUdaTableName();
      }
      else
      {
         return "UDA_" + getAliasTableName();
      }
   }

   protected final String getWhereCondition()
   {
      return this.dbTable.getWhereCondition();
   }

   protected final String getOrderBy()
   {
      String orderBy= this.dbTable.getOrderBy();
      if(orderBy == null)
      {
         // Default sort placeholder when nothing is configured; an empty configured string is
         // kept.
         orderBy= "{name}";
      }

      return orderBy;
   }

   protected String getDisplayName()
   {
      final String msgID= this.dbTable.getObjectTypeMsgID();
      // A configured message id is resolved in the bean's message pack; otherwise the data
      // dictionary display name is used.
      if(msgID != null)
      {
         // from configuration
         final String messagePackName= this.getBeanInfo().getMessageName();

         return I18nMessageUtility.getLocalizedMessage(messagePackName, msgID);
      }
      // else if not configured, use class display name from data dictionary
      return this.getBeanInfo().getExtendedBeanDescriptor().getDisplayName();
   }

   protected String getObjectType()
   {
      if(this.isATRow())
      {
         // AT rows always report the fixed code 231 as text; other tables derive it from the bean
         // class.
         return String.valueOf(231);
      }
      return MesClassUtility.getObjectTypeAsString(this.getBeanClass());
   }

   /** get the name of the state column for the FSM filter */
   protected String getStateJoinColumn()
   {
      String stateJoinColumn= null;

      // first try configuration:
      final IDBColumnConfig stateColumn= getStateColumn(this);
      // When no state column gives a join column name, falls back to X_stateProxy_231 for AT rows
      // and to the visible key column's name otherwise.
      if(stateColumn != null)
      {
         stateJoinColumn= stateColumn.getStateJoinColumnName();
      }

      if(StringUtils.isEmpty(stateJoinColumn))
      {
         if(this.isATRow())
         {
            stateJoinColumn= "X_stateProxy_231";
         }
         else
         {
            stateJoinColumn= this.getVisibleKeyColumn().getColumnName();
         }
      }

      return stateJoinColumn;
   }

   protected boolean isATRow()
   {
      // Not cached; it is evaluated on each call from the bean class.
      return MesClassUtility.implementsInterface(getBeanClass(), IMESATObject.class);
   }

   @Override
   public String toString()
   {
      return this.getBeanClass().getSimpleName();
   }
}
