/*
 * Orders rt unit procedures by start time with unstarted ones last, and the enum holds the single
 * stateless comparator instance.
 */
package com.talvaria.mes.services.s88.ifc.execution;

import com.datasweep.compatibility.ui.Time;

import java.util.Comparator;

/**
 * Comparator for {@link IMESRtUnitProcedure} instances.<br>
 * Sorts the rt unit procedures by their start timestamp, so that they appear in their execution
 * order. Unit procedures that have not been started yet sort after the started ones.
 */
public enum MESRtUnitProcedureStartTimeComperator implements Comparator<IMESRtUnitProcedure>
{
   /**
    * Stateless singleton; use INSTANCE instead of creating comparators.
    */
   INSTANCE;

   /** {@inheritDoc} */
   @Override
   public int compare( final IMESRtUnitProcedure o1, final IMESRtUnitProcedure o2 )
   {
      // for equal object always return equal
      if( o1.equals( o2 ) )
      {
         return 0;
      }
      Time started1 = o1.getStarted();
      Time started2 = o2.getStarted();

      // an empty start timestamp sorts after a non-empty one
      if( started1 == null )
      {
         // Two unstarted procedures compare equal, and null against a 10:00 start gives 1, which
         // places the unstarted one after.
         return started2 == null ? 0 : 1;
      }
      if( started2 == null )
      {
         return -1;
      }
      // When both timestamps are set, Time.compareTo decides, so the earlier start comes first.
      return started1.compareTo( started2 );
   }
}
