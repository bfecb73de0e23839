package com.talvaria.mes.services.archivepurge.ifc.processing;

/**
 * Represents and contains all essential meta data for an object that is part of an archive purge event.
 *
 */
public class ArchivePurgeObjectMetaData
{
   /**
    * Immutable once built. key is positive and identifier, type and displayType are non-null.
    * revision, subType, status and objectContext may be null.
    */
   private final long key;

   private final String identifier;

   private final String revision;

   private final String type;

   private final String subType;

   private final ArchivePurgeDisplayObjectType displayType;

   private final String status;

   private final String objectContext;

   /**
    * Constructor. Note: theIdentifier, theType and theDisplayType must not be null.
    *
    * @param theKey the new key; must be positive
    * @param theIdentifier the new identifier; must not be null
    * @param theRevision the new revision
    * @param theType the new type; must not be null
    * @param theSubType the new sub-type
    * @param theDisplayType the new display type; must not be null
    * @param theStatus the new status
    * @param theObjectContext the new object context
    *
    * @throws IllegalArgumentException if there is any violation of the above constraints
    */
   public ArchivePurgeObjectMetaData( final long theKey, final String theIdentifier, final String theRevision, final String theType,
         final String theSubType, final ArchivePurgeDisplayObjectType theDisplayType, final String theStatus, final String theObjectContext)
   {
      // Zero and negative keys are rejected, so only positive keys get through.
      if (theKey <= 0)
      {
         throw new IllegalArgumentException("theKey must not be positive");
      }

      // The checks run in order, so with several bad arguments only the first is reported.
      if (theIdentifier == null)
      {
         throw new IllegalArgumentException("theIdentifier must not be null");
      }

      if (theType == null)
      {
         throw new IllegalArgumentException("theType must not be null");
      }

      if (theDisplayType == null)
      {
         throw new IllegalArgumentException("theDisplayType must not be null");
      }

      // Fields are assigned only after every check has passed.
      key = theKey;
      identifier = theIdentifier;
      revision = theRevision;
      type = theType;
      subType = theSubType;
      displayType = theDisplayType;
      status = theStatus;
      objectContext = theObjectContext;
   }

   /**
    * @return the key
    */
   public long getKey()
   {
      // Always positive, as enforced by the constructor.
      return this.key;
   }

   /**
    * @return the identifier
    */
   public String getIdentifier()
   {
      return this.identifier;
   }

   /**
    * @return the revision
    */
   public String getRevision()
   {
      return this.revision;
   }

   /**
    * @return the type
    */
   public String getType()
   {
      return this.type;
   }

   /**
    * @return the subType
    */
   public String getSubType()
   {
      // May be null, since only key, identifier, type and displayType are validated.
      return this.subType;
   }

   /**
    * @return the displayType
    */
   public ArchivePurgeDisplayObjectType getDisplayType()
   {
      return this.displayType;
   }

   /**
    * @return the status
    */
   public String getStatus()
   {
      return this.status;
   }

   /**
    * @return the objectContext
    */
   public String getObjectContext()
   {
      return this.objectContext;
   }

}
