package com.talvaria.mes.services.s88.ifc.execution;

import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.sql.DataBaseUtility;
import com.talvaria.mes.commons.base.ifc.sql.TimeUtility;

import java.util.Comparator;

/**
 * Comparator for {@link IMESRtPhase} instances.<br>
 * Sorts the rt phases by their completed timestamp, and by their completion sequence index
 * if the timestamps are equal.
 */
public enum CompletedRtPhaseComparator implements Comparator<IMESRtPhase>
{
   /**
    * Stateless singleton; use INSTANCE instead of creating comparators.
    */
   INSTANCE;
   
   /** {@inheritDoc} */
   @Override
   public int compare( final IMESRtPhase o1, final IMESRtPhase o2 )
   {
      // for equal object always return equal
      if( o1.equals( o2 ) )
      {
         return 0;
      }
      // Stays 0 when both timestamps are null, so such phases count as equal even when they are
      // different objects.
      int result = 0;
      
      Time completed1 = o1.getCompleted();
      Time completed2 = o2.getCompleted();

      // an empty completed timestamp sorts after a non-empty one
      if( completed1 == null && completed2 != null )
      {
         result = 1;
      }
      else if( completed1 != null && completed2 == null )
      {
         result = -1;
      }
      else if( completed1 != null )
      {
         if( DataBaseUtility.isOracleDatabase() )
         {
            // on Oracle, compare the timestamps without their millisecond part
            completed1 = TimeUtility.getTimeNoMillis( completed1 );
            // Both sides are truncated, e.g. 10:00:00.400 and 10:00:00.900 become equal and fall
            // through to the sequence index.
            completed2 = TimeUtility.getTimeNoMillis( completed2 );
         }
         // Both completed have values, so use Time comparison
         int timeComparison = completed1.compareTo( completed2 );

         // if completed is equal, use (completion)sequenceIndex
         if( timeComparison == 0 )
         {
            // A missing index counts as 0, so it sorts before any positive index.
            timeComparison = Long.compare( nvl( o1.getCompletionSequenceIndex() ), nvl( o2.getCompletionSequenceIndex() ) );
         }
         result = timeComparison;
      }
      return result;
   }

   // ///////////////////////////////////////////////////////////////////////////////////////////
   // private helper 

   private long nvl( final Long value )
   {
      return value != null ? value.longValue() : 0;
   }
}
