package com.talvaria.mes.services.archivepurge.ifc.processing;

import com.datasweep.compatibility.ui.Time;

/**
 * {@link ArchivePurgeProcessingMetaData} encapsulates all essential meta data for the
 * current archive purge processing.
 *
 */
public class ArchivePurgeProcessingMetaData
{
   /**
    * Plain immutable holder. Unlike ArchivePurgeObjectMetaData, none of the arguments are checked,
    * so any getter may return null.
    */
   private final String eventIdentifier;

   private final Time startTime;

   private final ArchivePurgeEventType eventType;

   private final String processorDetails;

   /**
    * Constructor.
    *
    * @param theEventIdentifier the new event identifier
    * @param theStartTime the new start time
    * @param theEventType the new event type
    * @param theProcessorDetails the new processor details
    */
   public ArchivePurgeProcessingMetaData(final String theEventIdentifier, final Time theStartTime, final ArchivePurgeEventType theEventType, final String theProcessorDetails)
   {
      // Values are stored as passed, including null.
      this.eventIdentifier = theEventIdentifier;
      this.startTime = theStartTime;
      this.eventType = theEventType;
      this.processorDetails = theProcessorDetails;
   }

   /**
    * @return the eventIdentifier
    */
   public String getEventIdentifier()
   {
      return this.eventIdentifier;
   }

   /**
    * @return the startTime
    */
   public Time getStartTime()
   {
      return this.startTime;
   }

   /**
    * @return the eventType
    */
   public ArchivePurgeEventType getEventType()
   {
      // Archive or purge, or null if none was given.
      return this.eventType;
   }

   /**
    * @return the processorDetails
    */
   public String getProcessorDetails()
   {
      return this.processorDetails;
   }

}
