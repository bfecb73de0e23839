/*
 * Describes one column of an equipment query: a property identifier with an optional attribute,
 * the kind of lookup, an optional equipment class, a position number and a sorting order. Both
 * public constructors route through one private constructor that rejects a null identifier, kind
 * or sorting order. Only the number and the sorting order can change after construction. Equality
 * and hashing ignore the equipment class.
 */
package com.talvaria.mes.services.s88.ifc.execution.equipment.query;

import com.talvaria.mes.commons.base.ifc.EnumSortingOrder;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88EquipmentClass;

import java.util.Objects;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Column definition used in equipment queries.
 */
public class EquipmentQueryColumnDefinition {

   /**
    * Stays -1 when built from a descriptor until setColumnDefinitionNumber assigns a position.
    */
   private int columnDefinitionNumber;
   /**
    * Null when the explicit-values constructor is used; the descriptor constructor takes it from
    * getPropertyClass.
    */
   private final IMESS88EquipmentClass equipmentClass;
   private final String propertyIdentifier;
   private final String propertyAttribute;
   private final EquipmentQueryPropertyKind propertyKind;
   private EnumSortingOrder sortingOrder;

   /**
    * Standard constructor.
    */
   public EquipmentQueryColumnDefinition(final int theColumnDefNumber,
         final String thePropertyIdentifier, final String thePropertyAttribute,
         final EquipmentQueryPropertyKind thePropertyKind,
         final EnumSortingOrder theSortingOrder) {
      // Passing null here means columns built this way carry no equipment class.
      this(theColumnDefNumber, null, thePropertyIdentifier, thePropertyAttribute, thePropertyKind,
            theSortingOrder);
   }

   /**
    * Constructor that accepts the columns of a property list including the class.
    */
   public EquipmentQueryColumnDefinition(
         final IEquipmentPropertyListItemDescriptor thePropertyDefinition) {
      // A descriptor-based column starts unnumbered (-1) and unsorted (NOSORTING); the descriptor
      // must not be null, or the first call on it throws NullPointerException.
      this(-1, thePropertyDefinition.getPropertyClass(),
            thePropertyDefinition.getPropertyIdentifier(),
            thePropertyDefinition.getPropertyAttribute(),
            thePropertyDefinition.getEquipmentQueryPropertyKind(), EnumSortingOrder.NOSORTING);
   }

   /**
    * Private constructor that accepts the columns of a property list including the class.
    */
   private EquipmentQueryColumnDefinition(final int theColumnDefNumber,
         final IMESS88EquipmentClass theEquipmentClass, final String thePropertyIdentifier,
         final String thePropertyAttribute, final EquipmentQueryPropertyKind thePropertyKind,
         final EnumSortingOrder theSortingOrder) {
      // Equipment class and property attribute may be null; only identifier, kind and sorting
      // order are checked, and the check throws before any field is set.
      if ((thePropertyIdentifier == null) || (thePropertyKind == null) || (theSortingOrder == null)) {
         throw new IllegalArgumentException(
               "property identifier, property kind and sorting order must not be null");
      }

      this.columnDefinitionNumber = theColumnDefNumber;
      this.equipmentClass = theEquipmentClass;
      this.propertyIdentifier = thePropertyIdentifier;
      this.propertyAttribute = thePropertyAttribute;
      this.propertyKind = thePropertyKind;
      this.sortingOrder = theSortingOrder;
   }

   public int getColumnDefinitionNumber() {
      return this.columnDefinitionNumber;
   }

   /**
    * The number feeds hashCode, so change it only while the object is not held as a key in a
    * hash-based collection.
    */
   public void setColumnDefinitionNumber(final int columnDefinitionNumber) {
      this.columnDefinitionNumber = columnDefinitionNumber;
   }

   public IMESS88EquipmentClass getEquipmentClass() {
      return this.equipmentClass;
   }

   public String getPropertyIdentifier() {
      return this.propertyIdentifier;
   }

   public String getPropertyAttribute() {
      return this.propertyAttribute;
   }

   public EquipmentQueryPropertyKind getPropertyKind() {
      return this.propertyKind;
   }

   public EnumSortingOrder getSortingOrder() {
      return this.sortingOrder;
   }

   public void setSortingOrder(final EnumSortingOrder sortingOrder) {
      this.sortingOrder = sortingOrder;
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public int hashCode() {
      // Uses only fields that equals also compares, so equal definitions always get equal hashes;
      // two columns differing only in attribute, kind or sorting share a hash.
      return Objects.hash(columnDefinitionNumber, propertyIdentifier);
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public boolean equals(final Object obj) {
      if (this == obj) {
         return true;
      } else if (obj == null || getClass() != obj.getClass()) {
         return false;
      } else {
         final EquipmentQueryColumnDefinition other = (EquipmentQueryColumnDefinition) obj;
         // Compares number, attribute, identifier, kind and sorting order; two definitions with
         // different equipment classes but the same other values count as equal.
         return new EqualsBuilder()
               .append(this.columnDefinitionNumber, other.columnDefinitionNumber)
               .append(this.propertyAttribute, other.propertyAttribute)
               .append(this.propertyIdentifier, other.propertyIdentifier)
               .append(this.propertyKind, other.propertyKind)
               .append(this.sortingOrder, other.sortingOrder).isEquals();
      }
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public String toString() {
      // The equipment class is left out of the text.
      return new ToStringBuilder(this)
            .append("columnDefinitionNumber", this.columnDefinitionNumber)
            .append("propertyIdentifier", this.propertyIdentifier)
            .append("propertyAttribute", this.propertyAttribute)
            .append("propertyKind", this.propertyKind).append("sortingOrder", this.sortingOrder)
            .toString();
   }
}
