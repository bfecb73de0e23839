/*
 * Holds the criteria for a lock history query: a time range, the object's name, details and type,
 * and a row number, each null until its setter is called.
 */
package com.talvaria.mes.services.s88.ifc.locking;

import com.datasweep.compatibility.ui.Time;

public class ObjectLocksHistoryFilterModel
{
   /**
    * Row cap that the force-unlock service's history query documentation points to; nothing in
    * this class applies it.
    */
   public static final int MAX_ROWS = 100; 
   
   /**
    * Boxed rather than int, so it can stay null when no row number is given.
    */
   private Integer rowNum;
   private Time startTime;
   private Time endTime;
   private String objectName;
   private String objectDetails;
   private String objectType;
   
   public ObjectLocksHistoryFilterModel()
   {
   }
   
   public Integer getRowNum()
   {
      return rowNum;
   }
   public void setRowNum(Integer rowNum)
   {
      this.rowNum = rowNum;
   }

   public Time getStartTime()
   {
      return startTime;
   }

   public void setStartTime(Time inTime)
   {
      this.startTime = inTime;
   }

   public Time getEndTime()
   {
      return endTime;
   }

   public void setEndTime(Time inTime)
   {
      this.endTime = inTime;
   }

   public String getObjectName()
   {
      return objectName;
   }

   public void setObjectName(String objectName)
   {
      this.objectName = objectName;
   }

   public String getObjectDetails()
   {
      return objectDetails;
   }

   public void setObjectDetails(String objectDetails)
   {
      this.objectDetails = objectDetails;
   }

   public String getObjectType()
   {
      return objectType;
   }

   public void setObjectType(String objectType)
   {
      this.objectType = objectType;
   }
}
