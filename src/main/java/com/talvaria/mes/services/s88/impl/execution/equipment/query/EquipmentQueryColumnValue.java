package com.talvaria.mes.services.s88.impl.execution.equipment.query;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.services.s88.ifc.execution.equipment.query.EquipmentQueryColumnDefinition;
import com.talvaria.mes.services.s88equipment.ifc.EnumEqmPropertyTechnicalType;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * This class encapsulates a value of a specific column of one row  for an equipment query in an S88 execution scenario.
 */
public class EquipmentQueryColumnValue {
   
   
   /**
    * Compared by equals in EquipmentQueryRowComparator to find the value that belongs to a column,
    * so it must be the same definition used for sorting.
    */
   private final EquipmentQueryColumnDefinition    columnDefinition;
   
   
   /**
    * May be null; the row comparator sorts null values after all set values, and the runtime class
    * of this value picks the comparator used for sorting.
    */
   private final Object                            columnValue;
   
   
   private final EnumEqmPropertyTechnicalType      technicalDataType;
   
   
   private final IMESChoiceElement                 attributeDataType;
   
   
   /**
    * Constructor.
    * 
    * @param theColumnDefinition  see {@link #getColumnDefinition() columnDefinition}.
    * @param theColumnValue       see {@link #getColumnValue() columnValue}.
    * @param theTechnicalDataType see {@link #getTechnicalDataType() technicalDataType}.
    * @param theAttributeDataType see {@link #getAttributeDataType() attributeDataType}.
    */
   public EquipmentQueryColumnValue(EquipmentQueryColumnDefinition theColumnDefinition,
                                    Object theColumnValue,
                                    EnumEqmPropertyTechnicalType theTechnicalDataType,
                                    IMESChoiceElement theAttributeDataType) {
      this.columnDefinition = theColumnDefinition;
      this.columnValue = theColumnValue;
      this.technicalDataType = theTechnicalDataType;
      this.attributeDataType = theAttributeDataType;
   }
   
   
   /**
    * Constructor.
    * 
    * @param theColumnDefinition see {@link #getColumnDefinition() columnDefinition}.
    * @param theColumnValue      see {@link #getColumnValue() columnValue}.
    */
   public EquipmentQueryColumnValue(EquipmentQueryColumnDefinition theColumnDefinition, Object theColumnValue) {
      // Leaves both data types null, so callers of this constructor must not rely on
      // getTechnicalDataType or getAttributeDataType.
      this(theColumnDefinition, theColumnValue, null, null);
   }
   
   /**
    * @return the technicalDataType
    */
   public EnumEqmPropertyTechnicalType getTechnicalDataType() {
      return this.technicalDataType;
   }
   
   
   /**
    * @return the attributeDataType
    */
   public IMESChoiceElement getAttributeDataType() {
      return this.attributeDataType;
   }
   
   
   /**
    * @return the columnDefinition
    */
   public EquipmentQueryColumnDefinition getColumnDefinition() {
      return this.columnDefinition;
   }
   
   
   /**
    * @return the columnValue
    */
   public Object getColumnValue() {
      return this.columnValue;
   }
   
   
   /**
    * {@inheritDoc}
    */
   @Override
   public String toString() {
      ToStringBuilder builder = new ToStringBuilder(this);
      builder.append("columnValue", this.columnValue);
      builder.append("attributeDataType", this.attributeDataType);
      builder.append("technicalDataType", this.technicalDataType);
      builder.append("columnDefinition", this.columnDefinition);
      return builder.toString();
   }
   
}
