package com.talvaria.mes.services.batchrecord.impl;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.IVPVersionObject;
import com.datasweep.compatibility.ui.Time;
import com.datasweep.core.utility.Utility;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.versioning.ifc.IVersioningService;
import com.talvaria.mes.services.batchrecord.ifc.B2MMLConvertorHelper;
import com.talvaria.mes.services.batchrecord.ifc.XMLErrorUtil;

import org.apache.xmlbeans.XmlError;
import org.apache.xmlbeans.XmlObject;

/**
 * Implements static methods for handling the target status of versioned
 * recipe entities.
 * 
 */
public class VersioningHelper {

  /**
   * Status names are compared by exact, case-sensitive equality.
   */
  private static final String VALID_STATUS = "Valid";
  private static final String SCHEDULED_STATUS = "Scheduled";
  private static final String ARCHIVED_STATUS = "Archived";

  /**
   * Extracts the name and the version of a recipe entity from the given string
   * 
   * @param nameWithRev
   *                  A string containing the name and the version of the
   *                  recipe entity.
   * @param encodeDelimiters
   *                  true if the delimiters of the nameWithRev string are
   *                  encoded
   * @return A string array containing the name on the first (index=0) position
   *         and the version on the second (index=1) position.
   */
  public static String[] extractNameAndRevision( String nameWithRev,
      boolean encodeDelimiters ) {
    String separator = B2MMLConvertorHelper.getSeparator( encodeDelimiters );
    // Splits at the last separator, so the name itself may contain the separator. With "/" as
    // separator, "A/B/3" gives {"A/B", "3"}, and "A" gives {"A", null}.
    int lastIndexOf = nameWithRev.lastIndexOf( separator );
    if( lastIndexOf == -1 ) {
      return new String[] { nameWithRev, null };
    }

    // A trailing separator counts as no version: "A/" gives {"A", null}.
    if( lastIndexOf + separator.length() == nameWithRev.length() ) {
      return new String[] { nameWithRev.substring( 0, lastIndexOf ), null };
    }

    return new String[] { nameWithRev.substring( 0, lastIndexOf ),
        nameWithRev.substring( lastIndexOf + separator.length() ) };
  }

  /**
   * Determines the target status of an entity. If the given status is
   * 'Valid' or 'Scheduled', the effectivity of the entity is checked against
   * the current time and 'Scheduled', 'Valid' or 'Archived' is returned. If
   * the status changes, an informational XML error is recorded.
   * 
   * @param scheduledTargetStatus
   *                  the determined target status of the entity.
   * @param targetStatusObject
   *                  the XmlObject being the source of the
   *                  scheduledTargetStatus.
   * @param versionedObject
   *                  the versioned entity whose effectivity is checked.
   * @return the final target status by which we want to work in our
   *         processing.
   */
  public static String determinePossibleNewStatus( String scheduledTargetStatus,
      XmlObject targetStatusObject, IVPVersionObject versionedObject ) {
    // Only Valid and Scheduled are checked against the effectivity range. Any other status, null
    // included, is returned unchanged.
    if( !VALID_STATUS.equals( scheduledTargetStatus )
        && !SCHEDULED_STATUS.equals( scheduledTargetStatus ) ) {
      return scheduledTargetStatus;
    }
    
    String currentPossibleStatus = null;
    if( VALID_STATUS.equals( scheduledTargetStatus ) ) {
      currentPossibleStatus = determinePossibleNewStatusForValidRecipes(
          versionedObject );
    }
    else if( SCHEDULED_STATUS.equals( scheduledTargetStatus ) ) {
      currentPossibleStatus = determinePossibleNewStatusForScheduledRecipes(
          versionedObject );
    }

    // An info-level XML error is recorded only when the status actually changes.
    if( !currentPossibleStatus.equals( scheduledTargetStatus ) ) {
      XmlError error = XmlError.forObject( "Target status <"
          + scheduledTargetStatus + "> is expired, new target status is <"
          + currentPossibleStatus + ">.", XmlError.SEVERITY_INFO,
          targetStatusObject );
      XMLErrorUtil.add( error );
      return currentPossibleStatus;
    }

    return scheduledTargetStatus;
  }

  private static String determinePossibleNewStatusForScheduledRecipes(
      IVPVersionObject versionedObject ) {
    Time currentTime = new Time();
    // The end date is checked first, so an expired range gives Archived even when the start has
    // passed. A start or end equal to the current time counts as reached.
    if( versionedObject.getEffectivityEnd().compareTo( currentTime ) <= 0 ) {
      return ARCHIVED_STATUS;
    }
    else if( versionedObject.getEffectivityStart().compareTo( currentTime ) <= 0 ) {
      return VALID_STATUS;
    }

    return SCHEDULED_STATUS;
  }

  private static String determinePossibleNewStatusForValidRecipes(
      IVPVersionObject versionedObject ) {
    // A Valid recipe can only move to Archived. A start date in the future does not make it
    // Scheduled again.
    Time currentTime = new Time();
    if( versionedObject.getEffectivityEnd().compareTo( currentTime ) <= 0 ) {
      return ARCHIVED_STATUS;
    }

    return VALID_STATUS;
  }

  /**
   * Forces the status of a versioned object to the given status.
   * 
   * @param o
   *          the sender of the status force change.
   * @param categorialVersionedObject
   *          the object we want to change the status for.
   * @param newStatus
   *          the new status to set.
   */
  public static void forceVersionStatus( Object o,
      IVPVersionObject categorialVersionedObject, String newStatus )
      throws DatasweepException {
    // o must not be null. Only its shortened class name is passed on, as the caller of the forced
    // change.
    String callerName = Utility.stripClassName( o.getClass().getName() );

    IVersioningService service = ServiceFactory
        .getService( IVersioningService.class );
    service.forceStatusChange( categorialVersionedObject, newStatus, null,
        callerName, null );
  }

  private VersioningHelper() {
    // prevents instantiation
  }
}
