/*
 * Reports the properties of one equipment object whose type purpose is shared with another
 * property.
 */
package com.talvaria.mes.services.s88equipment.impl;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.utility.MultiMap;
import com.talvaria.mes.services.s88equipment.ifc.EquipmentPropertyUniquePurposeValidationErrorResult;
import com.talvaria.mes.services.s88equipment.ifc.IEquipmentClassEntityCommons;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentProperty;

import java.util.List;
import java.util.Set;

public class EquipmentPropertyPurposeUniqueValidator
{
   private IEquipmentClassEntityCommons eqmObject;

   public EquipmentPropertyPurposeUniqueValidator(IEquipmentClassEntityCommons theEquipmentObject)
   {
      eqmObject = theEquipmentObject;
   }
   
   public EquipmentPropertyUniquePurposeValidationErrorResult validate()
   {
      EquipmentPropertyUniquePurposeValidationErrorResult result = 
            new EquipmentPropertyUniquePurposeValidationErrorResult(eqmObject);
      // Properties are grouped by purpose, and properties whose purpose is null are left out.
      MultiMap map = new MultiMap(); // map purpose to properties
      
      for (IMESEquipmentProperty<?> property : eqmObject.getProperties())
      {
         IMESChoiceElement purpose = property.getEquipmentPropertyType().getPurpose();
         if (purpose != null)
         {
            map.add(purpose, property);
         }
      }
      
      for (IMESChoiceElement purpose : (Set<IMESChoiceElement>) map.keySet())
      {
         List<IMESEquipmentProperty<?>> sameProperties = map.getValuesAsList(purpose);
         // Only purposes with two or more properties are reported, and each property under them is
         // reported: with three properties where two have purpose A, both of those two are
         // reported and the third is not.
         if (sameProperties.size() > 1)
         {
            for (IMESEquipmentProperty<?> property : sameProperties)
            {
               result.addPropertyHavingNotUniquePurpose(property);
            }
         }
      }
      
      // Returns null when no purpose is shared, otherwise the result listing the offending
      // properties.
      return result.hasErrors() ? result : null;
   }
}
