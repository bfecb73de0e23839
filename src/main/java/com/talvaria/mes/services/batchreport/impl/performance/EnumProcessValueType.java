/*
 * Maps paths on a ProcessValueType to getters for its ID, its full value list and the first string
 * of its first value.
 */
package com.talvaria.mes.services.batchreport.impl.performance;

import com.talvaria.mes.services.batchreport.ifc.performance.IFastBeanPropertyAccessor;

import java.util.List;

import org.mesa.xml.b2MMLV0600.BatchValueType;
import org.mesa.xml.b2MMLV0600AllExtensions.ProcessValueType;

enum EnumProcessValueType implements IFastBeanPropertyAccessor<ProcessValueType>
{
   ID_STRING("ID.stringValue")
   {
      @Override
      public String getPropertyValue(ProcessValueType currentBean)
      {
         return currentBean.getID().getStringValue();
      }
   },
   VALUE_LIST("valueList")
   {
      @Override
      public List<BatchValueType> getPropertyValue(ProcessValueType currentBean)
      {
         return currentBean.getValueList();
      }
   },
   /**
    * Reads index 0 of the value array and then index 0 of that value's string array, matching the
    * two zero indexes in the path; both arrays must be non-empty.
    */
   VALUE_ARRAY_FIRST_STRING_VALUE("valueArray[0].valueStringArray[0].stringValue")
   {
      @Override
      public String getPropertyValue(ProcessValueType currentBean)
      {
         return currentBean.getValueArray(0).getValueStringArray(0).getStringValue();
      }
   };

   /**
    * Dotted path this constant stands for, returned by getAccessPath.
    */
   private final String accessPath;

   private EnumProcessValueType(String bmlAccessPath)
   {
      accessPath = bmlAccessPath;
   }

   @Override
   public String getAccessPath()
   {
      return accessPath;
   }
}
