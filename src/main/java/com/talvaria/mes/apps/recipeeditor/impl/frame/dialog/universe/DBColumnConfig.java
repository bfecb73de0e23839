/*
 * Wraps one DBColumn entry of the universe configuration, together with its owning DBTableConfig,
 * and turns it into the SQL-facing details of a column. The bean property descriptor is resolved
 * once in the constructor. It then drives isUda, the data type and the data-dictionary fallback
 * for the column name. The column name itself is derived lazily from the configuration, the
 * descriptor, or the property name and the table. getCompleteColumnName then qualifies it with the
 * table alias or the UDA alias. The message-id, message-pack and temporary flags can only be
 * switched on after construction.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.universe;

import com.datasweep.compatibility.client.ClassUtility;
import com.datasweep.compatibility.client.DataDictionaryElement;
import com.datasweep.plantops.common.utility.VersioningRulesCheckingUtil;
import com.talvaria.datadictionary.UdaPropertyDescriptor;
import com.talvaria.mes.apps.recipeeditor.impl.universe.generated.DBColumn;
import com.talvaria.mes.clientfw.commons.ifc.grid.IMESExtendedBeanIntrospector;
import com.talvaria.mes.clientfw.commons.ifc.grid.IMESExtendedPropertyDescriptor;
import com.talvaria.mes.clientfw.commons.ifc.grid.MESExtendedBeanIntrospectionSupportWithHidden;
import com.talvaria.mes.commons.base.ifc.utility.DataDictionaryUtility;
import com.talvaria.mes.commons.base.ifc.utility.MesClassUtility;

import java.util.List;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

class DBColumnConfig extends AbstractDBColumnConfig
{
   private static final Log LOGGER= LogFactory.getLog(DBColumnConfig.class);

   private final DBColumn dbColumn;
   /**
    * Cache for getColumnName; it stays null until derived, and a null result, as for a state
    * column with no configured name, is recomputed on each call.
    */
   private String columnName= null;

   private final DBTableConfig dbTable;
   private final IMESExtendedPropertyDescriptor propDescr;

   /**
    * One-way switches set after construction; they widen isMessageId and isMessagePack but leave
    * the descriptor resolved in the constructor untouched.
    */
   private boolean forceIsMessageId= false;
   private boolean forceIsMessagePack= false;
   private boolean isTemporary= false;

   private static final MESExtendedBeanIntrospectionSupportWithHidden BEAN_INTROSPECTION_SUPPORT=
         new MESExtendedBeanIntrospectionSupportWithHidden();

   public DBColumnConfig(final DBTableConfig theDbTableConf, final DBColumn theDbColumn, final int index)
   {
      super(index);

      this.dbTable= theDbTableConf;
      this.dbColumn= theDbColumn;

      propDescr= determinePropertyDescriptor(theDbTableConf, theDbColumn);
   }

   private static IMESExtendedPropertyDescriptor determinePropertyDescriptor(final DBTableConfig dbTableConf, final DBColumn dbColumnConf)
   {
      // Only the configured flags are tested, so a column forced to message id or pack later still
      // keeps any descriptor found here. These four kinds of column get null and so are never UDA
      // columns.
      if((dbColumnConf.getIsState()) || //
            (dbColumnConf.getIsCalculation()) || //
            (dbColumnConf.getIsMsgID()) || //
            (dbColumnConf.getIsMsgPack()))
      {
         // this columns have no property, getPropertyName() only returns a configured name for this column. The
         // name has to match the column name then.
         return null;
      }

      // find native property descriptor for this property
      final String propertyName= dbColumnConf.getPropertyName();
      final Class beanClass= dbTableConf.getBeanClass();
      final IMESExtendedBeanIntrospector beanIntrospector=
            BEAN_INTROSPECTION_SUPPORT.getBeanIntrospector(beanClass, (List<String>)null);

      // first, try to find with exact property name
      IMESExtendedPropertyDescriptor propertyDescr= beanIntrospector.getPropertyDescriptor(propertyName);
      if(propertyDescr != null)
      {
         return propertyDescr;
      }

      // second, try with alternative property name
      propertyDescr= beanIntrospector.getPropertyDescriptor(propertyName, true);
      if(propertyDescr != null)
      {
         LOGGER.warn(
               "Property descriptor found for universe column with different name: " + dbTableConf.getTableName() + "." + propertyName);
         return propertyDescr;
      }

      LOGGER.debug("No property descriptor found for universe column: " + dbTableConf.getTableName() + "." + propertyName);

      return null;
   }

   @Override
   public IMESExtendedPropertyDescriptor getPropertyDescriptor()
   {
      return propDescr;
   }

   @Override
   public DataDictionaryElement getDataDictionaryElement()
   {
      // Looked up through the owning table's bean info by the configured property name,
      // independent of whether propDescr was found.
      return getTable().getBeanInfo().getDataDictionaryClass().getDataDictionaryElement(this.getPropertyName());
   }

   @Override
   public DBTableConfig getTable()
   {
      return this.dbTable;
   }

   public DBColumn getColumn()
   {
      return this.dbColumn;
   }

   @Override
   public String getColumnName()
   {
      if(columnName == null)
      {
         columnName= determineColumnName();
      }
      return columnName;
   }

   /**
    * Determine the column name either given by configuration, by property descriptor or generated from the property
    * name (e.g. &lt;tableName&gt;_name for the name property).
    *
    * @return the column name
    */
   private String determineColumnName()
   {
      String columnName= this.dbColumn.getColumnName();

      // State columns take only the configured name, even when it is empty or null, and skip every
      // fallback below.
      if(isState())
      {
         return columnName;
      }

      // The X_filterColumn UDA of the data dictionary element is consulted only when a descriptor
      // exists and nothing is configured.
      if((this.propDescr != null) && (StringUtils.isEmpty(columnName)))
      {
         // get column name from property descriptor (data dictionary)
         columnName=
               (String)DataDictionaryUtility.getUdaOfDataDictionaryElement(this.propDescr.getDataDictionaryElement(), //
                     "X_filterColumn");

      }

      // otherwise, take property name as column name
      if(StringUtils.isEmpty(columnName))
      {
         // Branch order is UDA, then ordinary properties, then key columns. isKeyColumn is used
         // instead of isKey because isKey calls getColumnName, which would re-enter this method
         // while columnName is still null and recurse endlessly. The test against KEY_COLUMN here
         // is case-sensitive.
         String propertyName= getPropertyName();

         // special handling for UDA columns: strip the "UDA_" prefix
         if(this.isUda())
         {
            // The first four characters are cut without checking the prefix, so UDA_weight becomes
            // weight followed by the data type suffix; a property name shorter than four
            // characters would throw StringIndexOutOfBoundsException.
            final int udaPrefixLength= "UDA_".length();
            columnName= getPropertyName().substring(udaPrefixLength) + this.getDataTypeSuffix();
         }
         else if((!isKeyColumn()) && (!propertyName.equals(DBTableConfig.KEY_COLUMN)))
         {
            if(this.dbTable.isATRow())
            {
               // for instance X_mnemonic_100 is expected...
               columnName= "X_" + this.getPropertyName() + this.getDataTypeSuffix();
            }
            else if(propertyName.equals("name"))
            {
               // For table ORDER, property name gives order_name and extendedRevision gives
               // order_ext_revision.
               columnName= this.dbTable.getTableName().toLowerCase() + "_name";
            }
            else if(propertyName.equals("extendedRevision"))
            {
               columnName= this.dbTable.getTableName().toLowerCase() + "_ext_revision";
            }
            else
            {
               columnName= propertyName;
            }
         }
         // special handling for key column:not simply the property name but i.e. "atr_key"
         else if(this.dbTable.isATRow())
         {
            // Key columns become atr_key for AT rows and otherwise the lower-cased table name plus
            // _key, such as order_key.
            columnName= "atr_key";
         }
         else
         {
            columnName= this.dbTable.getTableName().toLowerCase() + "_key";
         }
         if(LOGGER.isTraceEnabled())
         {
            LOGGER.trace("Column name not configured for DB column '" + this.getIdentifier() + "' of DB table of class '" + //
                  this.dbTable.getBeanClass().getSimpleName() + //
                  "'. Trying generated name '" + columnName + "' instead.");
         }
      }

      return columnName;
   }

   @Override
   public String getCompleteColumnName()
   {
      String aliasName;

      // Calculation columns are never qualified, UDA columns use the UDA table alias and all
      // others the table alias. Alias ORD with column order_name yields ORD.order_name, while an
      // empty alias yields the bare name.
      if(isCalculation())
      {
         aliasName= null; // prevents the prefix
      }
      else if(isUda())
      {
         aliasName= this.dbTable.getAliasUdaTableName();
      }
      else // normal columns
      {
         aliasName= this.dbTable.getAliasTableName();
      }

      if(StringUtils.isEmpty(aliasName))
      {
         return getColumnName();
      }
      return aliasName + "." + getColumnName();
   }

   private boolean isKeyColumn()
   {
      // Only an explicit isKey setting counts here; without it the column is not a key, with no
      // data-dictionary fallback.
      if(this.dbColumn.hasIsKey() == true)
      {
         return this.dbColumn.getIsKey();
      }

      return false;
   }

   @Override
   public boolean isKey()
   {
      if(this.dbColumn.hasIsKey() == true)
      {
         return this.dbColumn.getIsKey();
      }

      // Without an explicit setting, the column is a key when its name equals the data-dictionary
      // key column name; Objects.equals also treats two nulls as equal.
      return Objects.equals(dbTable.getKeyColumnName(), getColumnName());
   }

   @Override
   public boolean isUda()
   {
      // Columns without a descriptor, including state, calculation and message columns, are never
      // UDA columns.
      if(propDescr == null)
      {
         return false;
      }

      return propDescr.getPropertyDescriptor() instanceof UdaPropertyDescriptor;
   }

   @Override
   public final boolean isState()
   {
      return this.dbColumn.getIsState();
   }

   @Override
   public String getStateJoinColumnName()
   {
      return this.dbColumn.getStateJoinColumnName();
   }

   @Override
   public final boolean isMessageId()
   {
      // True when either forced by setForceIsMessageId or configured.
      return forceIsMessageId || dbColumn.getIsMsgID();
   }

   public final void setForceIsMessageId()
   {
      forceIsMessageId= true;
   }

   @Override
   public String getStaticMessagePackName()
   {
      return this.dbColumn.getMessagePack();
   }

   @Override
   public final boolean isMessagePack()
   {
      return forceIsMessagePack || dbColumn.getIsMsgPack();
   }

   public final void setForceIsMessagePack()
   {
      forceIsMessagePack= true;
   }

   @Override
   public boolean isTemporary()
   {
      return isTemporary;
   }

   public void setIsTemporary()
   {
      isTemporary= true;
   }

   @Override
   public final boolean isCalculation()
   {
      return this.dbColumn.getIsCalculation();
   }

   @Override
   public final String getPropertyName()
   {
      return this.dbColumn.getPropertyName();
   }

   @Override
   public String getIdentifier()
   {
      String identifier= dbColumn.getIdentifier();
      // Empty or null configured identifiers fall back to the property name, which toString also
      // returns through this method.
      if(StringUtils.isEmpty(identifier))
      {
         identifier= this.getPropertyName();
      }

      return identifier;
   }

   @Override
   public String getConfiguredColumnTitleMsgID()
   {
      return this.dbColumn.getTitleMsgID();
   }

   @Override
   public String getConfiguredColumnTitleMsgPack()
   {
      return this.dbColumn.getTitleMsgPack();
   }

   @Override
   public String getFsmRelationShip()
   {
      String fsmRelationShip= this.dbColumn.getFsmRelationShip();
      if(StringUtils.isEmpty(fsmRelationShip))
      {
         // Unconfigured relationships fall back to the reserved versioning relationship name.
         fsmRelationShip= VersioningRulesCheckingUtil.VERSIONING_RESERVED_RELATIONSHIP_NAME;
      }
      return fsmRelationShip;
   }

   @Override
   public short getDataType(final boolean onlySimple)
   {
      // A forced data type wins even when a descriptor exists.
      if((this.dbColumn.hasForceDataType() == true))
      {
         return this.dbColumn.getForceDataType();
      }

      if(propDescr == null)
      {
         // Columns without a descriptor report type code 4.
         return 4;
      }

      final Class propertyType= propDescr.getPropertyType();
      short dataType= MesClassUtility.convertToItemTypeNumeric(propertyType);

      // object types: resolve the concrete object type unless only simple types are requested
      if(11 == dataType)
      {
         // The concrete code is kept only when onlySimple is false; with true it becomes 2, so
         // getDataType() never returns the concrete object code.
         dataType= ClassUtility.toObjectType(propertyType);

         if(onlySimple == true)
         {
            dataType= 2;
         }
      }

      return dataType;
   }

   @Override
   public short getDataType()
   {
      return getDataType(true);
   }

   @Override
   public String getDataTypeSuffix()
   {
      // getDataType(false) is used so the suffix follows the concrete object type rather than the
      // simple code 2.
      return MesClassUtility.getDataTypeSuffix(getDataType(false));
   }

   @Override
   public String toString()
   {
      return this.getIdentifier();
   }
}
