package com.talvaria.mes.services.archivepurge.ifc.archive.info;

import com.datasweep.compatibility.client.User;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.services.archivepurge.ifc.processing.ArchivePurgeDisplayObjectType;

/**
 * This context contains unique archive event information.
 */
public class ArchiveEventContext
{

   /**
    * All fields are final and set once by the constructor, so a context cannot change after
    * creation. No argument is checked, so any getter may return null.
    */
   private final String eventIdentifier;

   private final Time startTime;

   /**
    * Identifier and revision of the archived object, separate from eventIdentifier of the event
    * itself.
    */
   private final String identifier;

   private final String revision;

   private final ArchivePurgeDisplayObjectType displayType;

   private final String status;

   private final String objectContext;

   /**
    * Free-form extra object data, per the constructor doc. It is not parsed here.
    */
   private final String signatureData;

   private final String signatureComment;

   /**
    * Named loggedInUser but filled from theExportUser, the user who requested the export.
    */
   private final User loggedInUser;

   /**
    * Public constructor
    * @param theEventIdentifier The identifier of the archive purge event.
    * @param theStartTime The processing start time of the event
    * @param theIdentifier The identifier of the object.
    * @param theRevision The revision.
    * @param theDisplayType The type of the object
    * @param theStatus The status
    * @param theObjectContext The context
    * @param theSignatureData The signature data(any special object data)
    * @param theSignatureComment Any comment.
    * @param theExportUser The user who requested the export.
    */
   public ArchiveEventContext( String theEventIdentifier, Time theStartTime, String theIdentifier, String theRevision, ArchivePurgeDisplayObjectType theDisplayType,
         String theStatus, String theObjectContext, String theSignatureData, String theSignatureComment, User theExportUser)
   {
      // Arguments are stored as passed, without validation.
      eventIdentifier = theEventIdentifier;
      startTime = theStartTime;
      identifier = theIdentifier;
      revision = theRevision;
      displayType = theDisplayType;
      status = theStatus;
      objectContext = theObjectContext;
      signatureData = theSignatureData;
      signatureComment = theSignatureComment;
      loggedInUser = theExportUser;
   }

   /**
    * @return the eventIdentifier
    */
   public String getEventIdentifier()
   {
      return eventIdentifier;
   }

   /**
    * @return the startTime
    */
   public Time getStartTime()
   {
      return startTime;
   }

   /**
    * @return the identifier
    */
   public String getIdentifier()
   {
      return identifier;
   }

   /**
    * @return the revision
    */
   public String getRevision()
   {
      return revision;
   }

   /**
    * @return the displayType
    */
   public ArchivePurgeDisplayObjectType getDisplayType()
   {
      return displayType;
   }

   /**
    * @return the status
    */
   public String getStatus()
   {
      return status;
   }

   /**
    * @return the objectContext
    */
   public String getObjectContext()
   {
      return objectContext;
   }

   /**
    * @return the signatureData
    */
   public String getSignatureData()
   {
      return signatureData;
   }

   /**
    * @return the signatureComment
    */
   public String getSignatureComment()
   {
      return signatureComment;
   }

   /**
    * @return loggedInUser
    */
   public User getLoggedInUser() {
	   // Returns the user passed as theExportUser.
	   return this.loggedInUser;
   }
}
