package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.comparison.property;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.comparison.IPropertyDifference;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.comparison.IRecipeStructureComparisonResultsCollector.Side;
import com.talvaria.mes.clientfw.commons.ifc.grid.IMESExtendedPropertyDescriptor;
import com.talvaria.mes.clientfw.commons.ifc.grid.converter.IMESObjectToStringConverter;
import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;

import java.util.Objects;

import org.apache.commons.lang3.StringUtils;

/**
 * Default implementation of {@link IPropertyDifference} interface.
 * <p>
 * Additional, generic factory methods are provided for creating instances of this class.
 */
public class PropertyDifference implements IPropertyDifference {

   /**
    * Properties and their values on left and right side of the difference.
    */
   private final IPropertyWithValue left;
   /**
    * Both sides must be non-null: hashCode and equals call methods on left and right without a
    * null check.
    */
   private final IPropertyWithValue right;

   /**
    * Converter for getting localized string representations of object properties
    * based on their data dictionary configuration.
    */
   private static final IMESObjectToStringConverter OBJECT_CONVERTER;

   static {
      // Resolved once, when the class is initialized, and shared by all instances. Only the bean
      // factory methods use it, to render their values.
      OBJECT_CONVERTER = ObjectFactory.getInstance()
            .getSingletonInstance(IMESObjectToStringConverter.class);
   }

   /**
    * Constructor.
    * 
    * @param leftPropertyWithValue left property with its value
    * @param rightPropertyWithValue right property with its value
    */
   private PropertyDifference(IPropertyWithValue leftPropertyWithValue, IPropertyWithValue rightPropertyWithValue) {
      left = leftPropertyWithValue;
      right = rightPropertyWithValue;
   }

   @Override
   public String getPropertyName(Side side) {
      // Every getter answers from the entry stored for the given side. Nothing is cached or
      // converted here.
      return Side.getComponentOnSide(side, left, right).getPropertyName();
   }

   @Override
   public String getLocalizedPropertyName(Side side) {
      return Side.getComponentOnSide(side, left, right).getLocalizedPropertyName();
   }

   @Override
   public Object getValue(Side side) {
      return Side.getComponentOnSide(side, left, right).getValue();
   }

   @Override
   public String getLocalizedValue(Side side) {
      return Side.getComponentOnSide(side, left, right).getLocalizedValue();
   }

   @Override
   public String toString() {
      // Uses the unlocalized form, so the text does not depend on the current locale.
      return toUnlocalizedString(this);
   }

   /**
    * Generates a String representation of the property difference that is independent from locale specifics.
    * Note that property name and value are not localized.
    * 
    * @param propertyDifference property difference
    * @return String representation of the property difference
    */
   public static String toUnlocalizedString(IPropertyDifference propertyDifference) {
      final StringBuilder builder = new StringBuilder();

      builder.append("Property difference [");

      // The right name is appended only when it differs from the left one. Example: left "name",
      // right "displayName" gives "Property difference [name/displayName] ".
      final String propertyName = propertyDifference.getPropertyName(Side.LEFT);
      final String rightPropertyName = propertyDifference.getPropertyName(Side.RIGHT);

      builder.append(propertyName);
      if (!Objects.equals(propertyName, rightPropertyName)) {
         builder.append("/").append(rightPropertyName);
      }
      builder.append("] ");

      // Raw values are appended, so a null value prints as "null". Example: "Property difference
      // [locked] true =!= false".
      builder.append(propertyDifference.getValue(Side.LEFT)).append(" =!= ")
            .append(propertyDifference.getValue(Side.RIGHT));

      return builder.toString();
   }

   @Override
   public int hashCode() {
      // Equivalent to 31 * (31 + left.hashCode()) + right.hashCode(). The order is significant, so
      // swapping the sides usually changes the hash.
      final int firstHashPrime = 31;
      int result = 1;
      result = firstHashPrime * result + left.hashCode();
      result = firstHashPrime * result + right.hashCode();
      return result;
   }

   @Override
   public boolean equals(Object obj) {
      if (this == obj) {
         return true;
      }
      // The class must match exactly, so another IPropertyDifference with the same content is
      // never equal to this one.
      if (obj == null || getClass() != obj.getClass()) {
         return false;
      }
      PropertyDifference other = (PropertyDifference) obj;
      return left.equals(other.left) && right.equals(other.right);
   }

   /**
    * Creates a property difference for a bean property based on its descriptor (shared by left / right side).
    * <p>
    * See {@link #createBeanPropertyDifference(IMESExtendedPropertyDescriptor, Object, IMESExtendedPropertyDescriptor, Object)}.
    * 
    * @param propertyDescriptor property descriptor
    * @param leftValue value on left side
    * @param rightValue value on right side
    * @return generated property difference
    */
   public static IPropertyDifference createBeanPropertyDifference(IMESExtendedPropertyDescriptor propertyDescriptor,
         Object leftValue, Object rightValue) {
      // One descriptor describes both sides, so name, display name and converter configuration are
      // identical on both.
      return createBeanPropertyDifference(propertyDescriptor, leftValue, propertyDescriptor, rightValue);
   }

   /**
    * Creates a property difference for a bean property based on its descriptor.
    * This method uses the localized property name from the descriptor of the respective side.
    * Generally the same descriptor is used. To allow handling cases in which the name
    * and / or the property type changes for the same value, different descriptors can be passed.
    * <p>
    * The property difference is created by using the {@link #createBeanPropertyWithValue(IMESExtendedPropertyDescriptor, Object)}
    * method for creating a mapping of left / right properties with their respective values.
    * 
    * @param leftPropertyDescriptor property descriptor on left side
    * @param leftValue given value of the property on left side
    * @param rightPropertyDescriptor property descriptor on right side
    * @param rightValue given value of the property on right side
    * @return generated property difference
    */
   public static IPropertyDifference createBeanPropertyDifference(IMESExtendedPropertyDescriptor leftPropertyDescriptor,
         Object leftValue, IMESExtendedPropertyDescriptor rightPropertyDescriptor, Object rightValue) {
      // Each side is named and rendered with its own descriptor, so a property may differ in name
      // or type between sides.
      IPropertyWithValue left = createBeanPropertyWithValue(leftPropertyDescriptor, leftValue);
      IPropertyWithValue right = createBeanPropertyWithValue(rightPropertyDescriptor, rightValue);
      return new PropertyDifference(left, right);
   }

   /**
    * Creates a property difference for a bean property with localized property name, but with different property
    * descriptors on left and right side.
    * 
    * @param localizedPropertyName localized property name
    * @param leftPropertyDescriptor descriptor of left property
    * @param leftValue given value of left property
    * @param rightPropertyDescriptor descriptor of right property
    * @param rightValue given value of right property
    * @return generated property difference
    */
   public static IPropertyDifference createBeanPropertyDifference(String localizedPropertyName,
         IMESExtendedPropertyDescriptor leftPropertyDescriptor, Object leftValue,
         IMESExtendedPropertyDescriptor rightPropertyDescriptor, Object rightValue) {
      // Both sides share the given localized name, but the technical name still comes from each
      // side's descriptor.
      IPropertyWithValue left = createBeanPropertyWithValue(localizedPropertyName, leftPropertyDescriptor, leftValue);
      IPropertyWithValue right = createBeanPropertyWithValue(localizedPropertyName, rightPropertyDescriptor, rightValue);
      return new PropertyDifference(left, right);
   }

   /**
    * Creates a property with value for a bean property.
    * The localized value is generated by the object to string converter.
    * The localized property name is retrieved from the property descriptor.
    * 
    * @param propertyDescriptor property descriptor
    * @param value value of the property
    * @return generated object
    */
   public static IPropertyWithValue createBeanPropertyWithValue(IMESExtendedPropertyDescriptor propertyDescriptor,
         Object value) {
      // The descriptor's display name serves as the localized property name.
      return createBeanPropertyWithValue(propertyDescriptor.getDisplayName(), propertyDescriptor, value);
   }

   /**
    * Creates a property with value for a bean property.
    * The localized value is generated by the object to string converter.
    * 
    * @param localizedPropertyName localized property name
    * @param propertyDescriptor property descriptor
    * @param value value of the property
    * @return generated object
    */
   private static IPropertyWithValue createBeanPropertyWithValue(String localizedPropertyName,
         IMESExtendedPropertyDescriptor propertyDescriptor, Object value) {
      // The descriptor's data dictionary configuration controls how the value is rendered.
      String localizedValue = OBJECT_CONVERTER.toString(value, propertyDescriptor);
      return new PropertyWithValue(propertyDescriptor.getName(), localizedPropertyName, value, localizedValue);
   }

   /**
    * Creates a property difference for two string properties with the same name on left and right side.
    * 
    * @param propertyName property name
    * @param localizedPropertyName localized property name
    * @param leftValue left string value
    * @param rightValue right string value
    * @return generated property difference
    */
   public static IPropertyDifference createStringPropertyDifference(String propertyName, String localizedPropertyName,
         String leftValue, String rightValue) {
      return createStringPropertyDifference(propertyName, localizedPropertyName, leftValue,
            propertyName, localizedPropertyName, rightValue);
   }

   /**
    * Creates a property difference for two string properties with different names and values on left and right side.
    * 
    * @param leftPropertyName property name on left side
    * @param localizedLeftPropertyName localized property name on left side
    * @param leftValue left string value
    * @param rightPropertyName property name on right side
    * @param localizedRightPropertyName localized property name on right side
    * @param rightValue right string value
    * @return generated property difference
    */
   public static IPropertyDifference createStringPropertyDifference(String leftPropertyName,
         String localizedLeftPropertyName, String leftValue,
         String rightPropertyName, String localizedRightPropertyName, String rightValue) {
      IPropertyWithValue left = createStringPropertyWithValue(leftPropertyName, localizedLeftPropertyName, leftValue);
      IPropertyWithValue right =
            createStringPropertyWithValue(rightPropertyName, localizedRightPropertyName, rightValue);
      return new PropertyDifference(left, right);
   }

   /**
    * Creates a property with value for a string property.
    * The property name and the localized property name defines the property.
    * The string value is localized in such a way that {@code null} is mapped to the empty string.
    * 
    * @param propertyName property name
    * @param localizedPropertyName localized property name
    * @param value string value of the property
    * @return generated object
    */
   public static IPropertyWithValue createStringPropertyWithValue(String propertyName, String localizedPropertyName,
         String value) {
      // The raw value stays as given while its localized form maps null to "". So null and ""
      // display the same but are not equal entries.
      return new PropertyWithValue(propertyName, localizedPropertyName, value, StringUtils.defaultString(value));
   }

   /**
    * Creates a property with value.
    * 
    * @param propertyName property name
    * @param localizedPropertyName localized property name
    * @param value property value
    * @param localizedValue localized string representation of the property value
    * @return generated object
    */
   public static IPropertyWithValue createPropertyWithValue(String propertyName, String localizedPropertyName,
         Object value, String localizedValue) {
      // The localized value is stored as given, without any conversion.
      return new PropertyWithValue(propertyName, localizedPropertyName, value, localizedValue);
   }

   /**
    * Creates a property difference for two given property with value entities.
    * 
    * @param left property and value on the left side
    * @param right property and value on the right side
    * @return generated property difference
    */
   public static IPropertyDifference createPropertyDifference(IPropertyWithValue left, IPropertyWithValue right) {
      // Both arguments are stored without checks. They must not be null, because hashCode and
      // equals dereference them.
      return new PropertyDifference(left, right);
   }

   /**
    * Default implementation of {@link IPropertyWithValue} interface.
    */
   private static class PropertyWithValue implements IPropertyWithValue {

      /**
       * All fields are final. An entry cannot change after creation, which keeps its hash stable
       * while it sits in a hash-based collection.
       */
      private final String propertyName;
      private final String localizedPropertyName;
      private final Object value;
      private final String localizedValue;

      public PropertyWithValue(String thePropertyName, String theLocalizedPropertyName, Object theValue,
            String theLocalizedValue) {
         this.propertyName = thePropertyName;
         this.localizedPropertyName = theLocalizedPropertyName;
         this.value = theValue;
         this.localizedValue = theLocalizedValue;
      }

      @Override
      public String getPropertyName() {
         return propertyName;
      }

      @Override
      public String getLocalizedPropertyName() {
         return localizedPropertyName;
      }

      @Override
      public Object getValue() {
         return value;
      }

      @Override
      public String getLocalizedValue() {
         return localizedValue;
      }

      /**
       * The hash uses only a subset of the fields that equals compares, so equal entries always
       * share a hash.
       */
      @Override
      public int hashCode() {
         // localized strings are not part of the hash code
         return Objects.hash(propertyName, value);
      }

      @Override
      public boolean equals(Object obj) {
         if (this == obj) {
            return true;
         }
         if (obj == null || getClass() != obj.getClass()) {
            return false;
         }
         PropertyWithValue other = (PropertyWithValue) obj;
         // The localized name and value also take part, so two entries that differ only in their
         // localized text are unequal but hash alike.
         return Objects.equals(this.propertyName, other.propertyName) &&
               Objects.equals(this.localizedPropertyName, other.localizedPropertyName) &&
               Objects.equals(this.value, other.value) &&
               Objects.equals(this.localizedValue, other.localizedValue);
      }
   }

   /**
    * Mapping of a property with its value.
    */
   public static interface IPropertyWithValue {

      /**
       * Returns the name of the property.
       * 
       * @return name of the property
       */
      String getPropertyName();

      /**
       * Returns the localized name of the property.
       * 
       * @return localized name of the property
       */
      String getLocalizedPropertyName();

      /**
       * Returns the value of the property.
       * 
       * @return value of the property
       */
      Object getValue();

      /**
       * Returns a localized string representation of the property's value.
       * 
       * @return localized string representation of the property's value
       */
      String getLocalizedValue();
   }
}
