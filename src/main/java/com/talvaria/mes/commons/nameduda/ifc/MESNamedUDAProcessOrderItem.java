/*
 * Gives typed static access to named user-defined attributes of a ProcessOrderItem. Each getter
 * reads one X_ attribute with getUDA and casts it to Time, MeasuredValue, Batch, String or Long,
 * and each setter writes a value back with setUDA under the same name. Any exception, including a
 * failed cast, is rethrown wrapped in a RuntimeException. The class keeps no state, and it applies
 * no check between related attributes, such as planned, actual and ERP start and finish dates.
 */
package com.talvaria.mes.commons.nameduda.ifc;

import com.datasweep.compatibility.client.Batch;
import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.ProcessOrderItem;
import com.datasweep.compatibility.ui.Time;

public class MESNamedUDAProcessOrderItem // NOSONAR
{
   /**
    * Attribute names used as keys; a getter and its setter share one constant, so each pair always
    * addresses the same attribute.
    */
   public static final String UDA_ACTUALFINISHDATE = "X_actualFinishDate";
   public static final String UDA_ACTUALQUANTITY = "X_actualQuantity";
   public static final String UDA_ACTUALSTARTDATE = "X_actualStartDate";
   public static final String UDA_BATCH = "X_batch";
   public static final String UDA_COMMENT = "X_comment";
   public static final String UDA_ERPFINISHDATE = "X_erpFinishDate";
   public static final String UDA_ERPSTARTDATE = "X_erpStartDate";
   public static final String UDA_PLANNEDFINISHDATE = "X_plannedFinishDate";
   public static final String UDA_PLANNEDSTARTDATE = "X_plannedStartDate";
   public static final String UDA_SIMULATION = "X_simulation";
   public static final String UDA_STATUS = "X_status";

   /**
    * Private so the class cannot be instantiated and only serves its static accessors.
    */
   private MESNamedUDAProcessOrderItem()
   {
   }

   /**
    * The value is cast to Time; null passes the cast and is returned as is, while a value of
    * another type raises ClassCastException, which the catch rethrows wrapped.
    */
   public static Time getActualFinishDate( ProcessOrderItem obj )
   {
      try
      {
         return (Time) obj.getUDA( UDA_ACTUALFINISHDATE );
      }
      catch ( Exception e )
      {
         // The original exception is kept only as the cause, the same in every accessor of this
         // class.
         throw new RuntimeException( e );
      }
   }

   /**
    * setUDA takes the value first and the attribute name second; a null Time is passed through
    * unchanged.
    */
   public static void setActualFinishDate( ProcessOrderItem obj, Time val )
   {
      try
      {
         obj.setUDA( val, UDA_ACTUALFINISHDATE );
      }
      catch ( Exception e )
      {
         throw new RuntimeException( e );
      }
   }

   /**
    * Returned as a MeasuredValue; no unit conversion or rounding is applied here.
    */
   public static MeasuredValue getActualQuantity( ProcessOrderItem obj )
   {
      try
      {
         return (MeasuredValue) obj.getUDA( UDA_ACTUALQUANTITY );
      }
      catch ( Exception e )
      {
         throw new RuntimeException( e );
      }
   }

   public static void setActualQuantity( ProcessOrderItem obj, MeasuredValue val )
   {
      try
      {
         obj.setUDA( val, UDA_ACTUALQUANTITY );
      }
      catch ( Exception e )
      {
         throw new RuntimeException( e );
      }
   }

   public static Time getActualStartDate( ProcessOrderItem obj )
   {
      try
      {
         return (Time) obj.getUDA( UDA_ACTUALSTARTDATE );
      }
      catch ( Exception e )
      {
         throw new RuntimeException( e );
      }
   }

   public static void setActualStartDate( ProcessOrderItem obj, Time val )
   {
      try
      {
         obj.setUDA( val, UDA_ACTUALSTARTDATE );
      }
      catch ( Exception e )
      {
         throw new RuntimeException( e );
      }
   }

   public static Batch getBatch( ProcessOrderItem obj )
   {
      try
      {
         // The attribute holds a Batch object, returned by cast rather than looked up from an
         // identifier.
         return (Batch) obj.getUDA( UDA_BATCH );
      }
      catch ( Exception e )
      {
         throw new RuntimeException( e );
      }
   }

   public static void setBatch( ProcessOrderItem obj, Batch val )
   {
      try
      {
         // The Batch object itself is handed to setUDA as the attribute value.
         obj.setUDA( val, UDA_BATCH );
      }
      catch ( Exception e )
      {
         throw new RuntimeException( e );
      }
   }

   public static String getComment( ProcessOrderItem obj )
   {
      try
      {
         // Free text returned as stored; null passes the cast and comes back as null.
         return (String) obj.getUDA( UDA_COMMENT );
      }
      catch ( Exception e )
      {
         throw new RuntimeException( e );
      }
   }

   public static void setComment( ProcessOrderItem obj, String val )
   {
      try
      {
         obj.setUDA( val, UDA_COMMENT );
      }
      catch ( Exception e )
      {
         throw new RuntimeException( e );
      }
   }

   public static Time getErpFinishDate( ProcessOrderItem obj )
   {
      try
      {
         // ERP dates are kept apart from the planned and actual dates, and nothing here copies
         // between them.
         return (Time) obj.getUDA( UDA_ERPFINISHDATE );
      }
      catch ( Exception e )
      {
         throw new RuntimeException( e );
      }
   }

   public static void setErpFinishDate( ProcessOrderItem obj, Time val )
   {
      try
      {
         obj.setUDA( val, UDA_ERPFINISHDATE );
      }
      catch ( Exception e )
      {
         throw new RuntimeException( e );
      }
   }

   public static Time getErpStartDate( ProcessOrderItem obj )
   {
      try
      {
         return (Time) obj.getUDA( UDA_ERPSTARTDATE );
      }
      catch ( Exception e )
      {
         throw new RuntimeException( e );
      }
   }

   public static void setErpStartDate( ProcessOrderItem obj, Time val )
   {
      try
      {
         obj.setUDA( val, UDA_ERPSTARTDATE );
      }
      catch ( Exception e )
      {
         throw new RuntimeException( e );
      }
   }

   public static Time getPlannedFinishDate( ProcessOrderItem obj )
   {
      try
      {
         return (Time) obj.getUDA( UDA_PLANNEDFINISHDATE );
      }
      catch ( Exception e )
      {
         throw new RuntimeException( e );
      }
   }

   public static void setPlannedFinishDate( ProcessOrderItem obj, Time val )
   {
      try
      {
         // Written without checking against the planned start date or any other date attribute.
         obj.setUDA( val, UDA_PLANNEDFINISHDATE );
      }
      catch ( Exception e )
      {
         throw new RuntimeException( e );
      }
   }

   public static Time getPlannedStartDate( ProcessOrderItem obj )
   {
      try
      {
         return (Time) obj.getUDA( UDA_PLANNEDSTARTDATE );
      }
      catch ( Exception e )
      {
         throw new RuntimeException( e );
      }
   }

   public static void setPlannedStartDate( ProcessOrderItem obj, Time val )
   {
      try
      {
         obj.setUDA( val, UDA_PLANNEDSTARTDATE );
      }
      catch ( Exception e )
      {
         throw new RuntimeException( e );
      }
   }

   public static Long getSimulation( ProcessOrderItem obj )
   {
      try
      {
         // Stored as a raw Long with no choice-list lookup, unlike the choice attributes in
         // MESNamedUDAProcessBomItem.
         return (Long) obj.getUDA( UDA_SIMULATION );
      }
      catch ( Exception e )
      {
         throw new RuntimeException( e );
      }
   }

   public static void setSimulation( ProcessOrderItem obj, Long val )
   {
      try
      {
         obj.setUDA( val, UDA_SIMULATION );
      }
      catch ( Exception e )
      {
         throw new RuntimeException( e );
      }
   }

   public static Long getStatus( ProcessOrderItem obj )
   {
      try
      {
         // Status is returned as the raw Long; no decoding of the number is done here.
         return (Long) obj.getUDA( UDA_STATUS );
      }
      catch ( Exception e )
      {
         throw new RuntimeException( e );
      }
   }

   public static void setStatus( ProcessOrderItem obj, Long val )
   {
      try
      {
         // Any Long, including null, is written as given; no check limits the status value.
         obj.setUDA( val, UDA_STATUS );
      }
      catch ( Exception e )
      {
         throw new RuntimeException( e );
      }
   }

}
