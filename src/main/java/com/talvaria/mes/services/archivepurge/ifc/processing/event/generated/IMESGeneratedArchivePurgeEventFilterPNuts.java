/*
 * Declares the same attributes and operators as the typed archive-purge event filter, but every
 * method returns a Response. getFilteredObjects therefore returns a Response instead of a List,
 * and condition calls return a Response instead of the filter. No method declares a throws clause,
 * so callers catch no checked DatasweepException here. Because results are Response objects, these
 * calls cannot be chained on their return values the way the typed filter's can.
 */
package com.talvaria.mes.services.archivepurge.ifc.processing.event.generated;

import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.User;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilterPNuts;
import com.talvaria.mes.commons.deviation.ifc.IMESSignature;

/**
 * Interface with data access for filter objects of business object
 * {@code ArchivePurgeEvent}.
 */
public interface IMESGeneratedArchivePurgeEventFilterPNuts extends IMESATObjectFilterPNuts{
  
  /**
   * Returns the filtered objects of this filter, if any.
   */
  Response getFilteredObjects();
  
  /**
   * Creates a filter condition for attribute {@code AssignedSignature}.
   */
  Response forAssignedSignatureEqualTo( IMESSignature value);
  
  /**
   * Signature conditions again offer only equality and inequality, taking an IMESSignature object.
   */
  Response forAssignedSignatureNotEqualTo( IMESSignature value);
  
  /**
   * Same four text operators as the typed filter; only the return type and the absence of a throws
   * clause differ.
   */
  Response forDeviceIdContaining(String value);
  
  Response forDeviceIdEqualTo(String value);
  
  Response forDeviceIdNotEqualTo(String value);
  
  Response forDeviceIdStartingWith(String value);
  
  Response forErrorDetailsInternalContaining(String value);
  
  Response forErrorDetailsInternalEqualTo(String value);
  
  Response forErrorDetailsInternalNotEqualTo(String value);
  
  Response forErrorDetailsInternalStartingWith(String value);
  
  Response forErrorMessageContaining(String value);
  
  Response forErrorMessageEqualTo(String value);
  
  Response forErrorMessageNotEqualTo(String value);
  
  Response forErrorMessageStartingWith(String value);
  
  Response forEventIdentifierContaining(String value);
  
  Response forEventIdentifierEqualTo(String value);
  
  Response forEventIdentifierNotEqualTo(String value);
  
  Response forEventIdentifierStartingWith(String value);
  
  /**
   * EventType is compared as a Long here too, in line with the event's getEventTypeAsValue rather
   * than its choice element.
   */
  Response forEventTypeEqualTo( Long value);
  
  Response forEventTypeGreaterThanOrEqualTo( Long value);
  
  /**
   * The bound is strict, as in the typed filter: LessThan(3) excludes an EventType of 3.
   */
  Response forEventTypeLessThan( Long value);
  
  Response forEventTypeNotEqualTo( Long value);
  
  Response forExecutionTypeEqualTo( Long value);
  
  Response forExecutionTypeGreaterThanOrEqualTo( Long value);
  
  Response forExecutionTypeLessThan( Long value);
  
  Response forExecutionTypeNotEqualTo( Long value);
  
  Response forJobGroupIdentifierContaining( String value);
  
  Response forJobGroupIdentifierEqualTo(String value);
  
  Response forJobGroupIdentifierNotEqualTo( String value);
  
  Response forJobGroupIdentifierStartingWith( String value);
  
  Response forObjectContextContaining( String value);
  
  Response forObjectContextEqualTo(String value);
  
  Response forObjectContextNotEqualTo( String value);
  
  Response forObjectContextStartingWith( String value);
  
  Response forObjectDisplayTypeEqualTo( Long value);
  
  Response forObjectDisplayTypeGreaterThanOrEqualTo( Long value);
  
  Response forObjectDisplayTypeLessThan( Long value);
  
  Response forObjectDisplayTypeNotEqualTo( Long value);
  
  Response forObjectIdentifierContaining( String value);
  
  Response forObjectIdentifierEqualTo( String value);
  
  Response forObjectIdentifierNotEqualTo( String value);
  
  Response forObjectIdentifierStartingWith( String value);
  
  Response forObjectKeyEqualTo(Long value);
  
  /**
   * Keys 100 through 200 inclusive again need GreaterThanOrEqualTo(100) paired with LessThan(201).
   */
  Response forObjectKeyGreaterThanOrEqualTo(Long value);
  
  Response forObjectKeyLessThan(Long value);
  
  Response forObjectKeyNotEqualTo(Long value);
  
  Response forObjectRevisionContaining( String value);
  
  Response forObjectRevisionEqualTo(String value);
  
  Response forObjectRevisionNotEqualTo( String value);
  
  Response forObjectRevisionStartingWith( String value);
  
  Response forObjectStatusContaining(String value);
  
  /**
   * ObjectStatus is matched as text here as well.
   */
  Response forObjectStatusEqualTo(String value);
  
  Response forObjectStatusNotEqualTo(String value);
  
  Response forObjectStatusStartingWith(String value);
  
  Response forObjectSubtypeContaining( String value);
  
  Response forObjectSubtypeEqualTo(String value);
  
  Response forObjectSubtypeNotEqualTo( String value);
  
  Response forObjectSubtypeStartingWith( String value);
  
  Response forObjectTypeContaining(String value);
  
  Response forObjectTypeEqualTo(String value);
  
  Response forObjectTypeNotEqualTo(String value);
  
  Response forObjectTypeStartingWith(String value);
  
  Response forProcessingStateEqualTo( Long value);
  
  /**
   * Compares the Long form of ProcessingState, as getProcessingStateAsValue on the event returns
   * it.
   */
  Response forProcessingStateGreaterThanOrEqualTo( Long value);
  
  Response forProcessingStateLessThan( Long value);
  
  Response forProcessingStateNotEqualTo( Long value);
  
  Response forProcessorDetailsContaining( String value);
  
  Response forProcessorDetailsEqualTo(String value);
  
  Response forProcessorDetailsNotEqualTo( String value);
  
  Response forProcessorDetailsStartingWith( String value);
  
  Response forSignatureCommentContaining( String value);
  
  Response forSignatureCommentEqualTo(String value);
  
  Response forSignatureCommentNotEqualTo( String value);
  
  Response forSignatureCommentStartingWith( String value);
  
  Response forSignatureDataContaining( String value);
  
  Response forSignatureDataEqualTo(String value);
  
  Response forSignatureDataNotEqualTo( String value);
  
  Response forSignatureDataStartingWith( String value);
  
  Response forTimestampEndEqualTo( Time value);
  
  Response forTimestampEndGreaterThanOrEqualTo( Time value);
  
  /**
   * Events whose TimestampEnd equals the given Time exactly are excluded, since this bound is
   * strict.
   */
  Response forTimestampEndLessThan( Time value);
  
  Response forTimestampEndNotEqualTo( Time value);
  
  Response forTimestampStartEqualTo( Time value);
  
  /**
   * The lower Time bound is inclusive, so an event starting exactly at the given Time is kept.
   */
  Response forTimestampStartGreaterThanOrEqualTo( Time value);
  
  Response forTimestampStartLessThan( Time value);
  
  Response forTimestampStartNotEqualTo( Time value);
  
  /**
   * Takes a User object; like AssignedSignature, it has no ordering or text operators.
   */
  Response forUserEqualTo( User value);
  
  Response forUserNotEqualTo( User value);
  
  Response forUserDataContaining( String value);
  
  Response forUserDataEqualTo(String value);
  
  Response forUserDataNotEqualTo( String value);
  
  /**
   * This is the final UserData text operator, mirroring the typed filter's StartingWith.
   */
  Response forUserDataStartingWith( String value);
}
