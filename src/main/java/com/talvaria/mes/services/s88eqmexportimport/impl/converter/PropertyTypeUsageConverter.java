/*
 * Maps an MES property type usage choice element to the B2MML usage enum by comparing it against
 * the four known MES usage constants in turn.
 */
package com.talvaria.mes.services.s88eqmexportimport.impl.converter;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.services.s88eqmexportimport.ifc.converter.IPropertyTypeUsageConverter;
import com.talvaria.mes.services.s88equipment.ifc.EnumEqmPropertyTypeUsage;

import org.mesa.xml.b2MMLV0600.PropertyTypeUsageType;

/****************************************************************************************
 * This converter converts MES property type usages to B2MML property type usages.<br/>
 ****************************************************************************************/
public class PropertyTypeUsageConverter implements IPropertyTypeUsageConverter
{
   @Override
   public PropertyTypeUsageType.Enum convert(IMESChoiceElement usage)
   {
      // A missing usage yields no B2MML usage rather than an error.
      if (usage == null)
      {
         return null;
      }

      if (EnumEqmPropertyTypeUsage.AUTOMATION.equals(usage))
      {
         return PropertyTypeUsageType.AUTOMATION;
      }

      else if (EnumEqmPropertyTypeUsage.SPECIFICATION.equals(usage))
      {
         return PropertyTypeUsageType.SPECIFICATION;
      }

      else if (EnumEqmPropertyTypeUsage.RUNTIME.equals(usage))
      {
         return PropertyTypeUsageType.RUNTIME;
      }

      else if (EnumEqmPropertyTypeUsage.HISTORIAN.equals(usage))
      {
         return PropertyTypeUsageType.HISTORIAN;
      }

      // An element matching none of the four constants also yields null, so unknown usages are
      // dropped without notice, unlike the technical type converter, which throws.
      return null;
   }
}
