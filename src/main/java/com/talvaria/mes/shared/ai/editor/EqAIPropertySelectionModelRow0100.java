/*
 * Holds one selection row: the equipment property type it wraps and three display strings copied
 * from it when the row is built. The data type string is the live data type meaning for decimal
 * technical types and the technical type meaning for all others. The setters change only these
 * strings, never the wrapped property type.
 */
package com.talvaria.mes.shared.ai.editor;

import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyType;

/**
 * Row object used in {@link EqAIPropertySelectionModel0100}.
 */
public class EqAIPropertySelectionModelRow0100
{

   private IMESEquipmentPropertyType eqmPropertyType = null;

   private String propertyTypeName = null;

   private String propertyTypeDescription = null;

   private String propertyDataType = null;

   /**
    * Leaves every field null.
    */
   public EqAIPropertySelectionModelRow0100()
   {
      super();
   }

   public EqAIPropertySelectionModelRow0100(IMESEquipmentPropertyType eqmPropertyType)
   {
      this();
      this.eqmPropertyType = eqmPropertyType;
      this.propertyTypeName = eqmPropertyType.getIdentifier();
      this.propertyTypeDescription = eqmPropertyType.getShortDescription();
      // Uses the same decimal check as the model's initEQMProperties, so decimal rows show the
      // live number format that isSupportedType checked rather than the generic decimal type.
      if (MESChoiceListHelper.getChoiceElement(EqAIPropertySelectionModel0100.CL_EQM_AI_PARAMETER_DATA_TYPES, EqAIPropertySelectionModel0100.DATA_TYPE_DECIMAL).getMeaning()
            .equals(eqmPropertyType.getTechnicalType().getMeaning()))
      {
         // real data type for decimal numbers
         this.propertyDataType = eqmPropertyType.getLiveDateTypeAsMeaning();
      }
      else
      {
         // technical type; e.g. boolean
         this.propertyDataType = eqmPropertyType.getTechnicalTypeAsMeaning();
      }
   }

   public String getPropertyTypeName()
   {
      return this.propertyTypeName;
   }

   public String getPropertyTypeDescription()
   {
      return this.propertyTypeDescription;
   }

   public IMESEquipmentPropertyType getEqmPropertyType()
   {
      return this.eqmPropertyType;
   }

   public String getPropertyDataType()
   {
      return this.propertyDataType;
   }

   public void setPropertyTypeName(String propertyTypeName)
   {
      this.propertyTypeName = propertyTypeName;
   }

   public void setPropertyTypeDescription(String propertyTypeDescription)
   {
      this.propertyTypeDescription = propertyTypeDescription;
   }

   public void setPropertyDataType(String propertyDataType)
   {
      this.propertyDataType = propertyDataType;
   }
}
