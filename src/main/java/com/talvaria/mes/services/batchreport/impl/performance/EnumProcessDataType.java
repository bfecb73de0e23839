/*
 * Maps recordTime and processValueList paths to getters on a ProcessDataType. The record time is
 * offered both as a Date and as its string form, and the process value list is passed through.
 */
package com.talvaria.mes.services.batchreport.impl.performance;

import com.talvaria.mes.services.batchreport.ifc.performance.IFastBeanPropertyAccessor;

import java.util.Date;
import java.util.List;

import org.mesa.xml.b2MMLV0600AllExtensions.ProcessDataType;
import org.mesa.xml.b2MMLV0600AllExtensions.ProcessValueType;

enum EnumProcessDataType implements IFastBeanPropertyAccessor<ProcessDataType>
{
   /**
    * Both record time constants dereference getRecordTime without a check, so the record time must
    * be present.
    */
   RECORD_TIME_DATE("recordTime.dateValue")
   {
      @Override
      public Date getPropertyValue(ProcessDataType currentBean)
      {
         return currentBean.getRecordTime().getDateValue();
      }
   },
   RECORD_TIME_STRING("recordTime.stringValue")
   {
      @Override
      public String getPropertyValue(ProcessDataType currentBean)
      {
         return currentBean.getRecordTime().getStringValue();
      }
   },
   /**
    * Passes the list from getProcessValueList through unchanged.
    */
   PROCESS_VALUE_LIST("processValueList")
   {
      @Override
      public List<ProcessValueType> getPropertyValue(ProcessDataType currentBean)
      {
         return currentBean.getProcessValueList();
      }
   };

   /**
    * Dotted path this constant stands for, returned by getAccessPath.
    */
   private final String accessPath;

   private EnumProcessDataType(String bmlAccessPath)
   {
      accessPath = bmlAccessPath;
   }

   @Override
   public String getAccessPath()
   {
      return accessPath;
   }
}
