package com.talvaria.mes.commons.base.ifc.serialization;

import com.datasweep.compatibility.client.ATColumnDefinition;
import com.datasweep.compatibility.client.ATDefinition;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.UoMConversion;
import com.datasweep.compatibility.ui.Time;
import com.datasweep.plantops.common.dataobjects.DMeasuredValue;
import com.datasweep.plantops.common.dataobjects.DUoMConversion;
import com.datasweep.plantops.common.utility.DataConverter;
import com.datasweep.plantops.common.utility.DataTypeMapper;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.functional.MeasuredValueUtilities;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;

/**
 * Contains the description of an ATDefinition (columns, data types, etc.).
 */
public final class ATDefinitionDescription implements Serializable {

   private static final long serialVersionUID = -7017377003767673886L;

   /**
    * Name of the table.
    */
   private final String name;

   /**
    * List with column descriptions (in proper order).
    */
   private final List<ATColumnDescription> columnDescriptions;

   /**
    * Constructor for creating the description based on the provided ATDefinition.
    * 
    * @param atDefinition is the active table definition.
    */
   public ATDefinitionDescription(final ATDefinition atDefinition) {
      // Columns are copied in the order the definition returns them. Column indexes used
      // throughout this class are positions in that order.
      this.name = atDefinition.getName();

      @SuppressWarnings("unchecked")
      final List<ATColumnDefinition> tmpColumnDefinitions = atDefinition.getATColumnDefinitions();
      columnDescriptions = new ArrayList<>(tmpColumnDefinitions.size());

      for (final ATColumnDefinition tmpColumnDefinition : tmpColumnDefinitions) {
         this.columnDescriptions.add(new ATColumnDescription(tmpColumnDefinition));
      }
   }

   /**
    * Constructor for creating the description based on the provided ATDefinition
    * name and list of ATColumnDescription objects.
    * 
    * @param atDefinitionName is the name of the active table definition.
    * @param atColumnDescriptions contains the AT column descriptions.
    */
   public ATDefinitionDescription(final String atDefinitionName, final List<ATColumnDescription> atColumnDescriptions) {
      this.name = atDefinitionName;
      // The caller's list is copied, so later changes to it do not affect this description.
      this.columnDescriptions = new ArrayList<>(atColumnDescriptions);
   }

   /**
    * @return the name of the represented {@link ATDefinition}.
    */
   public String getName() {
      return name;
   }

   /**
    * @return an unmodifiable list of all {@link ATColumnDescription} representing the descriptions of the {@link ATColumnDefinition}
    *         of the represented {@link ATDefinition}.
    */
   public List<ATColumnDescription> getColumnDescriptions() {
      return Collections.unmodifiableList(columnDescriptions);
   }

   /**
    * @return the number of columns.
    */
   public int getColumnCount() {
      return columnDescriptions.size();
   }

   /**
    * @param columnIndex the index of the column.
    * @return the column description of the column with the specified index.
    */
   public ATColumnDescription getColumnDescription(final int columnIndex) {
      // An index outside 0..getColumnCount()-1 throws IndexOutOfBoundsException.
      return columnDescriptions.get(columnIndex);
   }

   public String getColumnName(final int columnIndex) {
      return getColumnDescription(columnIndex).getName();
   }

   /**
    * Returns the index of the first column whose name equals columnName, or -1 if there is none.
    */
   public int getColumnIndexByName(final String columnName) {
      final int columnCount = getColumnCount();
      for (int i = 0; i < columnCount; i++) {
         if (getColumnName(i).equals(columnName)) {
            return i;
         }
      }
      return -1;
   }

   /**
    * Returns the first column that matches by name, type and reference, or -1. Default values are
    * not compared.
    */
   public int getColumnIndexOfEquivalentDescription(final ATColumnDescription columnDescription) {
      final int columnCount = getColumnCount();
      for (int i = 0; i < columnCount; i++) {
         if (getColumnDescription(i).isEquivalentTo(columnDescription)) {
            return i;
         }
      }
      return -1;
   }

   /**
    * Requires the same name and the same columns in the same order. Column default values are
    * ignored, so two descriptions can be equivalent without being equal.
    */
   public boolean isEquivalentTo(final ATDefinitionDescription description) {
      if (!Objects.equals(name, description.name)) {
         return false;
      }
      if (getColumnCount() != description.getColumnCount()) {
         return false;
      }
      final int columnCount = getColumnCount();
      for (int i = 0; i < columnCount; i++) {
         if (!getColumnDescription(i).isEquivalentTo(description.getColumnDescription(i))) {
            return false;
         }
      }
      return true;
   }

   /**
    * This is consistent with equals because equal objects have an equal name and an equal column
    * list.
    */
   @Override
   public int hashCode() {
      int result = 1;
      result = 31 * result + name.hashCode();
      result = 31 * result + columnDescriptions.hashCode();
      return result;
   }

   @Override
   public boolean equals(final Object obj) {
      if (this == obj) {
         return true;
      }
      if (obj == null || getClass() != obj.getClass()) {
         return false;
      }
      final ATDefinitionDescription otherDesc = (ATDefinitionDescription) obj;
      return Objects.equals(name, otherDesc.name) &&
            Objects.equals(columnDescriptions, otherDesc.columnDescriptions);
   }

   @Override
   public String toString() {
      // Example output: the table name, then one indented line per column, ending with its index,
      // such as "  QTY ... [0]".
      final StringBuilder sb = new StringBuilder();
      sb.append(name);
      int columnIndex = 0;
      for (final ATColumnDescription colDesc : columnDescriptions) {
         sb.append(StringConstants.LINE_BREAK).append("  ").append(colDesc);
         sb.append(" [").append(Integer.toString(columnIndex++)).append("]");
      }
      return sb.toString();
   }

   /**
    * Looks up the {@link ATDefinitionDescription} for the specified active table in the {@link IATDefinitionDescriptionRegistry}.
    * 
    * @param atDefinitionName is the name of the active table.
    * @return the {@link ATDefinitionDescription} for the specified active table.
    */
   public static ATDefinitionDescription getRegisteredDescription(final String atDefinitionName) {
      // Delegates to the registry singleton, so all callers see the description registered for
      // that name.
      return ObjectFactory.getInstance().getSingletonInstance(IATDefinitionDescriptionRegistry.class)
            .getATDefinitionDescription(atDefinitionName);
   }

   /**
    * Helper method to convert the provided String to the correct type as specified by the provided dataType.
    * 
    * @param objectAsString
    * @param dataType
    * @return the Object of the value of the given string with the given type
    */
   private static Object convertStringValueToDataType(final String objectAsString, final short dataType) {
      // A null string converts to null for every data type, so a column without a default value
      // yields null.
      if (objectAsString == null) {
         return null;
      }
      // Each case maps the stored string to the Java type used for that data type. Malformed
      // numbers propagate as NumberFormatException from valueOf.
      switch (dataType) {
         case 2:
            return Long.valueOf(objectAsString);
         case 3:
            return Float.valueOf(objectAsString);
         case 4:
            return objectAsString;
         case 5:
            return DataConverter.toDecimal(objectAsString);
         case 6:
            try {
               final Calendar calendar = DataConverter.toCalendar(objectAsString);
               // The parsed calendar is interpreted in the server's time zone.
               return new Time(calendar, PCContext.getServerImpl().getTimeZone());
            } catch (final ParseException pe) {
               throw new MESRuntimeException("Cannot perform conversion to Time for " + objectAsString, pe);
            }
         case 8:
            return Long.valueOf(objectAsString);
         case 9:
            return Boolean.valueOf(objectAsString);
         case 10:
            final DMeasuredValue dmv = DataConverter.toMeasuredValue(objectAsString);
            return MeasuredValueUtilities.createMV(dmv.getValue(), dmv.getUnitOfMeasure());
         case 13:
            final DUoMConversion duomConv = DataConverter.toUoMConversion(objectAsString);
            try {
               final String srcUoMSymbol = duomConv.getSourceDUnitOfMeasure().getSymbol();
               final String tgtUoMSymbol = duomConv.getTargetDUnitOfMeasure().getSymbol();
               final BigDecimal factor = duomConv.getFactor();
               final BigDecimal offset = duomConv.getOffset();
               return new UoMConversion(srcUoMSymbol, tgtUoMSymbol, factor, offset, PCContext.getServerImpl());
            } catch (Exception e) {
               throw new MESRuntimeException("Cannot perform conversion to UoMConversion for " + objectAsString, e);
            }
         default:
            break;
      }
      // Reached only for data types not listed in the switch.
      throw new MESRuntimeException("Unsupported data taype " + DataTypeMapper.convertToItemTypeString(dataType));
   }

   /**
    * Represents the description of a column of an {@link ATDefinition}.
    * An instance of this class describes an {@link ATColumnDefinition} in a serializable way.
    * Note that this class only contains the basic information of an ATColumnDefinition (name, type)
    * required when serializing an ATRow. Additional meta data like e.g. captions are not contained.
    */
   public static final class ATColumnDescription implements Serializable {

      private static final long serialVersionUID = 2815915659091274811L;

      /**
       * Name of the table's column.
       */
      private final String name;

      /**
       * Database data type of the column.
       * 
       * @see com.datasweep.compatibility.client.ItemType
       */
      private final short dataType;

      /**
       * The type id of the referenced object for the referenced s. 0 means no reference or local reference.
       */
      private final short referencedType;

      /**
       * The table key of the referenced ATDefinition in case the column has a referenced type. 0 means no reference or local reference.
       */
      private final long referencedKey;

      /**
       * String representation of the default value of the column, if present.
       */
      private final String defaultValueAsString;

      /**
       * Constructor for creating a description of the provided column definition.
       * 
       * @param atColDef is the column definition for which a description shall be created.
       */
      public ATColumnDescription(final ATColumnDefinition atColDef) {
         this.name = atColDef.getName();
         this.dataType = atColDef.getDataType();

         // data type 8 is an object reference, referenced type 64 an active table
         this.referencedType = dataType == 8 ? atColDef.getReferencedType() : (short) 0;
         // The key is kept only for references to an active table. Otherwise it is 0, so
         // non-reference columns compare equal on this field.
         this.referencedKey = referencedType == 64 ? atColDef.getReferencedKey() : 0L;

         // An empty default value is stored as null, so "" and "no default" compare equal and
         // getDefaultValue returns null.
         this.defaultValueAsString = StringUtils.defaultIfEmpty(atColDef.getDefaultValue(), null);
      }

      /**
       * Constructor for creating an instance by providing parameters corresponding to an {@link ATColumnDefinition}.
       * 
       * @param name is the name of the table's field.
       * @param dataType is the type of the table's field.
       * @param referencedType is the type id of the referenced object for the reference s. 0 means no reference or local reference.
       * @param referencedKey is the table key of the referenced ATDefinition in case the column has a referenced type. 0 means no reference or local
       *           reference.
       * @param defaultValueAsString is a String representation of the default value or <code>null</code>.
       */
      public ATColumnDescription(final String name, final short dataType,
            final short referencedType, final long referencedKey, final String defaultValueAsString) {
         this.name = name;
         this.dataType = dataType;

         // The same normalization as in the other constructor: the reference fields are zeroed
         // unless the type and referenced type call for them.
         this.referencedType = dataType == 8 ? referencedType : (short) 0;
         this.referencedKey = this.referencedType == 64 ? referencedKey : 0L;

         this.defaultValueAsString = defaultValueAsString;
      }

      /**
       * @return the name of the table's column.
       */
      public String getName() {
         return name;
      }

      /**
       * @return the database data type of the column as integer.
       * @see com.datasweep.compatibility.client.ItemType
       */
      public short getDataType() {
         return dataType;
      }

      /**
       * @return the database data type of the column as name (String).
       * @see com.datasweep.compatibility.client.ItemType
       */
      public String getDataTypeAsString() {
         return DataTypeMapper.convertToItemTypeString(dataType);
      }

      /**
       * @return the type id of the referenced object for the referenced s. 0 means no reference or local reference.
       */
      public short getReferencedType() {
         return this.referencedType;
      }

      /**
       * @return 0 if the column is not an ATReference, otherwise the referenced table key.
       */
      public long getReferencedKey() {
         return this.referencedKey;
      }

      /**
       * @return <code>true</code> if the column represents a reference to another ATRow, otherwise <code>false</code>.
       */
      public boolean isATReference() {
         return referencedType == 64;
      }

      /**
       * @return the {@link ATDefinition} the column returned by {link {@link #getReferencedKey()} if the column is a reference, otherwise
       *         <code>null</code>.
       * @see #isATReference()
       */
      public ATDefinition getReferencedATDefinition() {
         // Only AT references query the server. Each call performs a new lookup, and a missing key
         // throws a MESRuntimeException.
         if (isATReference()) {
            try {
               return (ATDefinition) PCContext.getServerImpl().getATDefinitionManager().getObject(referencedKey);
            } catch (final DatasweepException dse) {
               throw new MESRuntimeException("Could not find ATDefinition wiht key: " + referencedKey, dse);
            }
         }
         return null;
      }

      /**
       * @return the String representation of the default value for the column (if supported) or <code>null</code>.
       */
      public String getDefaultValueAsString() {
         return defaultValueAsString;
      }

      /**
       * @return a an instance of the data type corresponding to the string in {@link #getDefaultValueAsString()}
       *         if a default value exists, otherwise <code>null</code>.
       */
      public Object getDefaultValue() {
         return convertStringValueToDataType(defaultValueAsString, dataType);
      }

      /**
       * Compares name, data type and reference, but not the default value. colDesc must not be
       * null.
       */
      public boolean isEquivalentTo(final ATColumnDescription colDesc) {
         return Objects.equals(name, colDesc.name) &&
               dataType == colDesc.dataType &&
               referencedType == colDesc.referencedType &&
               referencedKey == colDesc.referencedKey;
      }

      @Override
      public int hashCode() {
         // Note: Because the name of a column shall be unique within a table, the name is sufficient for the hash code.
         return name.hashCode();
      }

      @Override
      public boolean equals(final Object obj) {
         if (this == obj) {
            return true;
         }
         if (obj == null || getClass() != obj.getClass()) {
            return false;
         }
         final ATColumnDescription otherColDesc = (ATColumnDescription) obj;
         // Equality also requires the same default value, so equal columns are always equivalent.
         return isEquivalentTo(otherColDesc) && Objects.equals(defaultValueAsString, otherColDesc.defaultValueAsString);
      }

      @Override
      public String toString() {
         // Example: <name> <type>[ (<refType>[: <refName>])][ default:'<default>']
         final StringBuilder sb = new StringBuilder();
         sb.append(name).append(" ").append(getDataTypeAsString());
         
         if (dataType == 8) {
            sb.append(" (").append(DataTypeMapper.getClassNameByType(referencedType));

            if (isATReference()) {
               // Building the string queries the server for the referenced definition, and can
               // throw if it no longer exists.
               final ATDefinition atDef = getReferencedATDefinition();
               if (atDef != null) {
                  sb.append(": ").append(atDef.getName());
               }
            }

            sb.append(")");
         }

         if (defaultValueAsString != null) {
            sb.append(" default:'").append(defaultValueAsString).append("'");
         }

         return sb.toString();
      }

   }

}
