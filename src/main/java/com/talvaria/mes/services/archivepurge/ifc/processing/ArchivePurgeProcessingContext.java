package com.talvaria.mes.services.archivepurge.ifc.processing;

import com.talvaria.mes.commons.deviation.ifc.IMESSignature;

/**
 * {@link ArchivePurgeProcessingContext} encapsulates a set of parameters which
 * are required for archive/purge event processing.
 */
public class ArchivePurgeProcessingContext
{
   /**
    * Only executionType is guaranteed non-null. The job group identifier and the signature may be
    * null.
    */
   private final ArchivePurgeExecutionType executionType;
   private final String jobGroupIdentifier;
   private final IMESSignature signature;

   /**
    * Constructor. An {@code theExecutionType} must be provided; the other parameters are optional.
    *
    * @param theExecutionType the execution type; must not be null
    * @param theJobGroupIdentifier the job group identifier
    * @param theSignature the signature object
    *
    * @throws IllegalArgumentException if theExecutionType is null
    */
   public ArchivePurgeProcessingContext(final ArchivePurgeExecutionType theExecutionType, final String theJobGroupIdentifier, final IMESSignature theSignature)
   {
      // Fails fast, so getExecutionType never returns null.
      if (theExecutionType == null)
      {
         throw new IllegalArgumentException("theExecutionType must not be null");
      }

      executionType = theExecutionType;
      jobGroupIdentifier = theJobGroupIdentifier;
      signature = theSignature;
   }

   public ArchivePurgeExecutionType getExecutionType()
   {
      return executionType;
   }

   /**
    * May be null when no job group was given.
    */
   public String getJobGroupIdentifier()
   {
      return jobGroupIdentifier;
   }

   /**
    * May be null, because the constructor accepts a missing signature.
    */
   public IMESSignature getSignature()
   {
      return signature;
   }

}
