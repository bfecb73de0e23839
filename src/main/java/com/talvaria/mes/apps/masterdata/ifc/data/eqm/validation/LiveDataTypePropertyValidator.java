/*
 * Makes a property mandatory on automation equipment property types exactly when their technical
 * type is the decimal choice element, and leaves every other usage to the inherited mandatory
 * rule.
 */
package com.talvaria.mes.apps.masterdata.ifc.data.eqm.validation;

import com.talvaria.datadictionary.ExtendedPropertyDescriptor;
import com.talvaria.mes.commons.base.ifc.validation.IValidatableBean;
import com.talvaria.mes.commons.base.ifc.validation.MandatoryPropertyValidator;
import com.talvaria.mes.services.s88equipment.ifc.EnumEqmPropertyTechnicalType;
import com.talvaria.mes.services.s88equipment.ifc.EnumEqmPropertyTypeUsage;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyType;

public class LiveDataTypePropertyValidator extends MandatoryPropertyValidator
{
   //*****************************************************************************************
   //** Method: isMandatory
   //*****************************************************************************************
   /**
    * {@inheritDoc}
    */
   @Override
   protected boolean isMandatory(IValidatableBean pBean, ExtendedPropertyDescriptor pProperty)
   {
      boolean vIsMandatory = false;
      // Precondition: the bean must be an equipment property type; any other bean fails this cast
      // with a ClassCastException.
      IMESEquipmentPropertyType vPropType = (IMESEquipmentPropertyType)pBean;

      // For automation usage the property descriptor is not consulted; the result depends only on
      // the technical type.
      if (EnumEqmPropertyTypeUsage.AUTOMATION.equals(vPropType.getUsage()))
         vIsMandatory = EnumEqmPropertyTechnicalType.DECIMAL.getChoiceElement().equals(vPropType.getTechnicalType());
      else
         vIsMandatory = super.isMandatory(pBean, pProperty);

      return vIsMandatory;
   }
}
