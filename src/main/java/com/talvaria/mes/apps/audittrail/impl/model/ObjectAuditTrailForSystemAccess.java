package com.talvaria.mes.apps.audittrail.impl.model;

import com.datasweep.compatibility.client.User;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.IImmutableObject;

import java.util.Arrays;

/**
 * Object for holding audit trail filter data for system access.
 *
 */
public class ObjectAuditTrailForSystemAccess implements IImmutableObject
{

   /**
    * Each constant's ordinal is its slot in the systemAccessEvents array. Reordering or inserting
    * constants changes which flag a given index stands for.
    */
   public enum SystemAccessEventType
   {
      LOG_IN, LOG_OUT, LOG_IN_FAILED;

      /**
       * Get system access event type's array index
       * @return array index of the system access event type
       */
      public int getArrayIndex()
      {
         // The ordinals are 0 for LOG_IN, 1 for LOG_OUT and 2 for LOG_IN_FAILED.
         return super.ordinal();
      }
   }
   // amount of type variations
   private static final int NR_SYSTEM_ACCESS_EVENTS = SystemAccessEventType.values().length;

   private Time pointOfTime;
   private Time startTime;
   private Time endTime;

   private User user;

   private Boolean[] systemAccessEvents = new Boolean[NR_SYSTEM_ACCESS_EVENTS];

   public ObjectAuditTrailForSystemAccess()
   {
      // The loop starts every event type as deselected. Without it the Boolean array would hold
      // null rather than false.
      for (SystemAccessEventType sysEventType : SystemAccessEventType.values())
      {
         int index = sysEventType.getArrayIndex();
         systemAccessEvents[index] = false;
      }
   }

   /**
    * Get system access events
    * @return Array of Boolean values representing the selected system access event types
    */
   public Boolean[] getSystemAccessEvents()
   {
      // Returns a copy, so callers that edit the result do not change this filter's selection.
      return Arrays.copyOf(systemAccessEvents, NR_SYSTEM_ACCESS_EVENTS);
   }

   /**
    * Set system access events with array of boolean values
    * @param systemAccessEvents System access events as array of boolean values
    */
   public void setSystemAccessEvents(Boolean[] systemAccessEvents)
   {
      // A null array fails here with a NullPointerException. Any length other than the number of
      // event types, currently 3, is rejected.
      if (systemAccessEvents.length != NR_SYSTEM_ACCESS_EVENTS)
      {
         throw new IllegalArgumentException("Array for system access events must have exactly " + NR_SYSTEM_ACCESS_EVENTS
               + " elements");
      }
      this.systemAccessEvents = systemAccessEvents;
   }

   /**
    * Get user
    * @return User
    */
   public User getUser()
   {
      return user;
   }

   /**
    * Set user
    * @param user
    */
   public void setUser(User user)
   {
      this.user = user;
   }

   /**
    * Get point of time
    * @return Time
    */
   public Time getPointOfTime()
   {
      return pointOfTime;
   }

   /**
    * Set point of time
    * @param inTime Time
    */
   public void setPointOfTime(Time inTime)
   {
      pointOfTime = inTime;
   }

   /**
    * Get start time. The time span is defined by <code>startTime</code> and <code>endTime</code>
    * @return Time
    */
   public Time getStartTime()
   {
      return startTime;
   }

   /**
    * Set start time. The time span is defined by <code>startTime</code> and <code>endTime</code>
    * @param inTime Time
    */
   public void setStartTime(Time inTime)
   {
      startTime = inTime;
   }

   /**
    * Get end time. The time span is defined by <code>startTime</code> and <code>endTime</code>
    * @return Time
    */
   public Time getEndTime()
   {
      return endTime;
   }

   /**
    * Set end time. The time span is defined by <code>startTime</code> and <code>endTime</code>
    * @param inTime Time
    */
   public void setEndTime(Time inTime)
   {
      endTime = inTime;
   }

}
