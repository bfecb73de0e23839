package com.talvaria.mes.commons.base.ifc.serialization;

import com.datasweep.compatibility.client.ATDefinition;
import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Collection;
import java.util.List;

/**
 * Helper class for serialization of {@link ATRow}s.
 * <p>
 * Only the name of the ATDefinition, the name of the ATRow and the row values (ordered by the columns
 * of the registered {@link ATDefinitionDescription}) are serialized. On deserialization a new ATRow
 * is created from these values.
 */
public class ATRowSerializationProxy implements Serializable {

   private static final long serialVersionUID = -6054708053510043568L;

   /**
    * Registry for converters applied to the deserialized ATRow values.
    */
   private static final transient IATRowSerializationConverterRegistry CONVERTER_REGISTRY =
         ObjectFactory.getInstance().getSingletonInstance(IATRowSerializationConverterRegistry.class);

   /** Name of the ATDefinition represented by this object. */
   private final String atDefinitionName;

   /** Name of the ATRow represented by this object. */
   private final String atRowName;

   /**
    * Current column values of the represented {@link ATRow}.
    * The Object array is derived from the ATRow's values ordered by the columns of the ATDefinition.
    * <p>
    * Note that this field is declared transient to avoid automatic serialization.
    */
   private transient Object[] allValues;

   /**
    * Constructor for creating an object capable of creating a functional serializable and deserializable copy of the represented ATRow.
    * 
    * @param atRow is the ATRow for which the relevant information shall be stored.
    */
   public ATRowSerializationProxy(final ATRow atRow) {
      this(atRow, null);
   }

   /**
    * Constructor for creating an object capable of creating a functional serializable and deserializable copy of the represented ATRow.
    * 
    * @param atRow is the ATRow for which the relevant information shall be stored.
    * @param columnsToIgnore contains the column names (best to provide constants) which shall be ignored.
    */
   public ATRowSerializationProxy(final ATRow atRow, final Collection<String> columnsToIgnore) {
      this.atDefinitionName = atRow.getATDefinition().getName();
      this.atRowName = atRow.getName();

      // Values are captured at construction time, so later changes to atRow are not reflected.
      this.allValues = getAllValues(atRow, columnsToIgnore);
   }

   /**
    * Helper method to retrieve all values from an {@link ATRow} sorted by column ordering.
    * 
    * @param atRow is the ATRow for which all values shall be retrieved.
    * @return all values from an {@link ATRow} sorted by column ordering in {@link ATDefinition}.
    */
   private static Object[] getAllValues(final ATRow atRow) {
      // The column order comes from the registered description. createATRow uses the same
      // registered description to map positions back to column names.
      final ATDefinitionDescription atDefDesc = getRegisteredATDefinitionDescription(atRow);

      final Object[] result = new Object[atDefDesc.getColumnCount()];
      for (int i = 0; i < result.length; i++) {
         final String columnName = atDefDesc.getColumnName(i);
         final Object value = atRow.getValue(columnName);
         result[i] = value;
      }

      return result;
   }

   /**
    * Helper method to retrieve all values (except values for columns whose names are providing as argument)
    * from an {@link ATRow} sorted by column ordering.
    * 
    * @param atRow is the {@link ATRow}
    * @param columnsToIgnore is a collection of column names which shall be ignored
    * @return all values from an {@link ATRow} sorted by column ordering in {@link ATDefinition}.
    */
   private static Object[] getAllValues(final ATRow atRow, final Collection<String> columnsToIgnore) {
      if (columnsToIgnore == null || columnsToIgnore.isEmpty()) {
         return getAllValues(atRow);
      }

      final ATDefinitionDescription atDefDesc = getRegisteredATDefinitionDescription(atRow);

      final Object[] result = new Object[atDefDesc.getColumnCount()];
      for (int i = 0; i < result.length; i++) {
         final String columnName = atDefDesc.getColumnName(i);
         // Ignored columns are stored as null so positions stay aligned. For example, columns [A,
         // B, C] with B ignored give [a, null, c].
         final Object value = !columnsToIgnore.contains(columnName) ? atRow.getValue(columnName) : null;
         result[i] = value;
      }

      return result;
   }

   private static ATDefinitionDescription getRegisteredATDefinitionDescription(final ATRow atRow) {
      return ATDefinitionDescription.getRegisteredDescription(atRow.getATDefinition().getName());
   }

   /**
    * Customized serialization.
    * 
    * @param out
    * @throws IOException
    */
   private void writeObject(final ObjectOutputStream out) throws IOException {
      // Writes the two name fields first, then the value count, then each value. readObject must
      // read them back in exactly this order.
      out.defaultWriteObject();

      out.writeInt(allValues.length);
      for (final Object value : allValues) {
         // Time and MeasuredValue values are written as proxy objects.
         // MeasuredValueSerializationProxy turns back into a MeasuredValue when it is read.
         out.writeObject(getSerializableValue(value));
      }
   }

   private Object getSerializableValue(final Object value) {
      if (value instanceof Time) {
         return new TimeSerializationProxy((Time) value);
      } else if (value instanceof MeasuredValue) {
         return new MeasuredValueSerializationProxy((MeasuredValue) value);
      } else {
         return value;
      }
   }

   /**
    * Customized deserialization.
    * 
    * @param in
    * @throws IOException
    * @throws ClassNotFoundException
    */
   private void readObject(final ObjectInputStream in) throws IOException, ClassNotFoundException {
      in.defaultReadObject();

      final int length = in.readInt();
      final Object[] result = new Object[length];
      for (int i = 0; i < length; i++) {
         final Object deserializedValue = in.readObject();
         result[i] = deserializedValue;
      }

      // Apply conversion according to the deserialization converter for the ATDefinition..
      allValues = CONVERTER_REGISTRY.getConverter(in, atDefinitionName).convertDeserializedATRowValues(result);

   }

   /**
    * Replaces the default intstance after deserialization with a new instance created by {@link #createATRow()}.
    * 
    * @return the ATRow with its AT Definition and all properties and values derived from this object.
    */
   private Object readResolve() {
      // Deserialization yields a new ATRow, not this proxy, so a server context must be available
      // on the reading side.
      return createATRow();
   }

   /**
    * Creates an {@link ATRow} object for the provided {@link ATDefinition}.
    * A corresponding ATDefinition object is retrieved from the object's {@link #atDefinitionName} field.
    * 
    * @return the ATRow with its AT Definition and all properties and values derived from this object.
    */
   public ATRow createATRow() {
      final ATDefinition atDef = PCContext.getFunctions().getATDefinition(atDefinitionName);
      final ATRow newRow = atDef.getServerImpl().getATManager(atDef).createATRow(atRowName);

      final ATDefinitionDescription atDefinitionDescription = ATDefinitionDescription.getRegisteredDescription(atDefinitionName);
      // The i-th value is set into the i-th column of the registered description. More values than
      // columns throws IndexOutOfBoundsException, and null values, including ignored columns, are
      // set as null.
      int i = 0;
      for (final Object value : allValues) {
         final String colName = atDefinitionDescription.getColumnName(i);
         try {
            newRow.setValue(colName, value);
         } catch (final IllegalArgumentException iae) {
            throw new MESRuntimeException("Could not set value " + value + " in column " + colName +
                  " (" + i + ") of ATDefinition " + atDefinitionName, iae);
         }
         i++;
      }

      return newRow;
   }

   @Override
   public String toString() {
      return getClass().getSimpleName() + " for " + atDefinitionName + ": " + dump(allValues);
   }

   /**
    * @param row is the ATRow to dump
    * @return a description dumping the basic properties plus columns and column values of the provided ATRow.
    */
   @SuppressWarnings("unchecked")
   public static String dump(final ATRow row) {
      final StringBuilder sb = new StringBuilder();

      final ATDefinition atDef = row.getATDefinition();
      sb.append("ATDef: ").append(atDef.getName()).append(StringConstants.LINE_BREAK);
      sb.append("name: ").append(row.getName()).append(StringConstants.LINE_BREAK);

      // The definition returns a raw list, which is cast to a list of column names.
      for (final String col : (List<String>) (List) atDef.getATColumnDefinitionNames()) {
         sb.append("col ").append(col).append(": ").append(row.getValue(col)).append(StringConstants.LINE_BREAK);
      }

      return sb.toString();
   }

   /**
    * @param values is an Object array with the values.
    * @return the string representation for the provided Object array.
    */
   public static String dump(final Object[] values) {
      // Example output: "[0:abc(String), 1:null]". The class name is added only for non-null
      // values.
      if (values == null) {
         return "<null>";
      }
      final StringBuilder sb = new StringBuilder();
      sb.append("[");
      for (int i = 0; i < values.length; i++) {
         final Object value = values[i];
         if (i > 0) {
            sb.append(", ");
         }
         sb.append(Integer.toString(i)).append(":").append(String.valueOf(value));
         if (value != null) {
            sb.append("(").append(value.getClass().getSimpleName()).append(")");
         }
      }
      sb.append("]");
      return sb.toString();
   }
}
