/*
 * Declares the typed query contract for archive-purge events. Each for<Attribute><Operator> method
 * takes one comparison value, may throw the checked DatasweepException, and returns an
 * IMESArchivePurgeEventFilter, so condition calls can be chained. getFilteredObjects returns the
 * matching IMESArchivePurgeEvent objects as a list. The operator set follows the attribute type.
 * String attributes get Containing, EqualTo, NotEqualTo and StartingWith. Long and Time attributes
 * get EqualTo, GreaterThanOrEqualTo, LessThan and NotEqualTo. AssignedSignature and User get only
 * EqualTo and NotEqualTo.
 */
package com.talvaria.mes.services.archivepurge.ifc.processing.event.generated;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.User;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilter;
import com.talvaria.mes.commons.deviation.ifc.IMESSignature;
import com.talvaria.mes.services.archivepurge.ifc.processing.event.IMESArchivePurgeEvent;
import com.talvaria.mes.services.archivepurge.ifc.processing.event.IMESArchivePurgeEventFilter;

import java.util.List;

/**
 * Interface with data access for filter objects of business object
 * {@code ArchivePurgeEvent}.
 */
public interface IMESGeneratedArchivePurgeEventFilter extends IMESATObjectFilter{
  
  /**
   * Returns the result of this filter as a list of {@link IMESArchivePurgeEvent} .
   */
  List<IMESArchivePurgeEvent> getFilteredObjects();
  
  /** Adds a new condition for attribute {@code AssignedSignature}.  */
  IMESArchivePurgeEventFilter forAssignedSignatureEqualTo( IMESSignature value)
    throws DatasweepException;
  
  /**
   * Signature conditions offer only equality and inequality, with no ordering or text matching,
   * because a signature is compared as an object.
   */
  IMESArchivePurgeEventFilter forAssignedSignatureNotEqualTo( IMESSignature value)
    throws DatasweepException;
  
  /** Adds a new condition for attribute {@code DeviceId}.  */
  IMESArchivePurgeEventFilter forDeviceIdContaining(String value)
    throws DatasweepException;
  
  /**
   * Matches the whole DeviceId, unlike the Containing variant above, which fits a fragment
   * anywhere in the value.
   */
  IMESArchivePurgeEventFilter forDeviceIdEqualTo(String value)
    throws DatasweepException;
  
  /**
   * Like every condition method here, this declares the checked DatasweepException, so a chain of
   * several condition calls can sit inside a single try block.
   */
  IMESArchivePurgeEventFilter forDeviceIdNotEqualTo(String value)
    throws DatasweepException;
  
  /**
   * Prefix match: StartingWith("AB") fits "ABC" but not "XABC", whereas Containing("AB") fits
   * both.
   */
  IMESArchivePurgeEventFilter forDeviceIdStartingWith(String value)
    throws DatasweepException;
  
  /** Adds a new condition for attribute {@code ErrorDetailsInternal}.  */
  IMESArchivePurgeEventFilter forErrorDetailsInternalContaining(String value)
    throws DatasweepException;
  
  /**
   * The declared return type is the subinterface IMESArchivePurgeEventFilter rather than this
   * interface, so a chained call still exposes that subinterface's members.
   */
  IMESArchivePurgeEventFilter forErrorDetailsInternalEqualTo(String value)
    throws DatasweepException;
  
  IMESArchivePurgeEventFilter forErrorDetailsInternalNotEqualTo(String value)
    throws DatasweepException;
  
  IMESArchivePurgeEventFilter forErrorDetailsInternalStartingWith(String value)
    throws DatasweepException;
  
  /** Adds a new condition for attribute {@code ErrorMessage}.  */
  IMESArchivePurgeEventFilter forErrorMessageContaining(String value)
    throws DatasweepException;
  
  IMESArchivePurgeEventFilter forErrorMessageEqualTo(String value)
    throws DatasweepException;
  
  IMESArchivePurgeEventFilter forErrorMessageNotEqualTo(String value)
    throws DatasweepException;
  
  /**
   * ErrorMessage has the same four text operators as the other String attributes, and none for
   * ordering.
   */
  IMESArchivePurgeEventFilter forErrorMessageStartingWith(String value)
    throws DatasweepException;
  
  /** Adds a new condition for attribute {@code EventIdentifier}.  */
  IMESArchivePurgeEventFilter forEventIdentifierContaining(String value)
    throws DatasweepException;
  
  IMESArchivePurgeEventFilter forEventIdentifierEqualTo(String value)
    throws DatasweepException;
  
  IMESArchivePurgeEventFilter forEventIdentifierNotEqualTo(String value)
    throws DatasweepException;
  
  IMESArchivePurgeEventFilter forEventIdentifierStartingWith(String value)
    throws DatasweepException;
  
  /** Adds a new condition for attribute {@code EventType}.  */
  IMESArchivePurgeEventFilter forEventTypeEqualTo(Long value)
    throws DatasweepException;
  
  /**
   * The lower bound is inclusive: GreaterThanOrEqualTo(5) keeps an EventType of 5.
   */
  IMESArchivePurgeEventFilter forEventTypeGreaterThanOrEqualTo(
    Long value)
    throws DatasweepException;
  
  /**
   * The upper bound is strict: LessThan(5) drops an EventType of 5. No LessThanOrEqualTo is
   * declared, so an inclusive limit of 5 on this Long attribute is written as LessThan(6).
   */
  IMESArchivePurgeEventFilter forEventTypeLessThan( Long value)
    throws DatasweepException;
  
  IMESArchivePurgeEventFilter forEventTypeNotEqualTo(Long value)
    throws DatasweepException;
  
  /** Adds a new condition for attribute {@code ExecutionType}.  */
  IMESArchivePurgeEventFilter forExecutionTypeEqualTo(
    Long value)
    throws DatasweepException;
  
  /**
   * ExecutionType is numeric, so it gets ordering comparisons; there is no Containing or
   * StartingWith for it.
   */
  IMESArchivePurgeEventFilter forExecutionTypeGreaterThanOrEqualTo(
    Long value)
    throws DatasweepException;
  
  IMESArchivePurgeEventFilter forExecutionTypeLessThan( Long value)
    throws DatasweepException;
  
  IMESArchivePurgeEventFilter forExecutionTypeNotEqualTo( Long value)
    throws DatasweepException;
  
  /** Adds a new condition for attribute {@code JobGroupIdentifier}.  */
  IMESArchivePurgeEventFilter forJobGroupIdentifierContaining( String value)
    throws DatasweepException;
  
  /**
   * Matches the whole JobGroupIdentifier; use the Containing or StartingWith variants for partial
   * matches.
   */
  IMESArchivePurgeEventFilter forJobGroupIdentifierEqualTo(String value)
    throws DatasweepException;
  
  IMESArchivePurgeEventFilter forJobGroupIdentifierNotEqualTo( String value)
    throws DatasweepException;
  
  IMESArchivePurgeEventFilter forJobGroupIdentifierStartingWith( String value)
    throws DatasweepException;
  
  /** Adds a new condition for attribute {@code ObjectContext}.  */
  IMESArchivePurgeEventFilter forObjectContextContaining( String value)
    throws DatasweepException;
  
  IMESArchivePurgeEventFilter forObjectContextEqualTo(String value)
    throws DatasweepException;
  
  IMESArchivePurgeEventFilter forObjectContextNotEqualTo( String value)
    throws DatasweepException;
  
  IMESArchivePurgeEventFilter forObjectContextStartingWith( String value)
    throws DatasweepException;
  
  /** Adds a new condition for attribute {@code ObjectDisplayType}.  */
  IMESArchivePurgeEventFilter forObjectDisplayTypeEqualTo(
    Long value)
    throws DatasweepException;
  
  /**
   * Compares against the Long form of ObjectDisplayType, the same type used by the event's
   * getObjectDisplayTypeAsValue and setObjectDisplayTypeAsValue. No overload takes a choice
   * element or its localized meaning.
   */
  IMESArchivePurgeEventFilter forObjectDisplayTypeGreaterThanOrEqualTo(
    Long value)
    throws DatasweepException;
  
  IMESArchivePurgeEventFilter forObjectDisplayTypeLessThan( Long value)
    throws DatasweepException;
  
  IMESArchivePurgeEventFilter forObjectDisplayTypeNotEqualTo( Long value)
    throws DatasweepException;
  
  /** Adds a new condition for attribute {@code ObjectIdentifier}.  */
  IMESArchivePurgeEventFilter forObjectIdentifierContaining( String value)
    throws DatasweepException;
  
  IMESArchivePurgeEventFilter forObjectIdentifierEqualTo(String value)
    throws DatasweepException;
  
  IMESArchivePurgeEventFilter forObjectIdentifierNotEqualTo( String value)
    throws DatasweepException;
  
  IMESArchivePurgeEventFilter forObjectIdentifierStartingWith( String value)
    throws DatasweepException;
  
  /** Adds a new condition for attribute {@code ObjectKey}.  */
  IMESArchivePurgeEventFilter forObjectKeyEqualTo(Long value)
    throws DatasweepException;
  
  /**
   * For keys 100 through 200 inclusive, the bounds are GreaterThanOrEqualTo(100) and
   * LessThan(201), because the upper operator is strict.
   */
  IMESArchivePurgeEventFilter forObjectKeyGreaterThanOrEqualTo(Long value)
    throws DatasweepException;
  
  IMESArchivePurgeEventFilter forObjectKeyLessThan(Long value)
    throws DatasweepException;
  
  /**
   * Inequality on ObjectKey takes a boxed Long, like the other ObjectKey conditions.
   */
  IMESArchivePurgeEventFilter forObjectKeyNotEqualTo(Long value)
    throws DatasweepException;
  
  /** Adds a new condition for attribute {@code ObjectRevision}.  */
  IMESArchivePurgeEventFilter forObjectRevisionContaining( String value)
    throws DatasweepException;
  
  IMESArchivePurgeEventFilter forObjectRevisionEqualTo(String value)
    throws DatasweepException;
  
  IMESArchivePurgeEventFilter forObjectRevisionNotEqualTo( String value)
    throws DatasweepException;
  
  IMESArchivePurgeEventFilter forObjectRevisionStartingWith( String value)
    throws DatasweepException;
  
  /** Adds a new condition for attribute {@code ObjectStatus}.  */
  IMESArchivePurgeEventFilter forObjectStatusContaining(String value)
    throws DatasweepException;
  
  /**
   * ObjectStatus is a plain String here, not a choice value, so it is matched as text.
   */
  IMESArchivePurgeEventFilter forObjectStatusEqualTo(String value)
    throws DatasweepException;
  
  IMESArchivePurgeEventFilter forObjectStatusNotEqualTo(String value)
    throws DatasweepException;
  
  IMESArchivePurgeEventFilter forObjectStatusStartingWith(String value)
    throws DatasweepException;
  
  /** Adds a new condition for attribute {@code ObjectSubtype}.  */
  IMESArchivePurgeEventFilter forObjectSubtypeContaining( String value)
    throws DatasweepException;
  
  IMESArchivePurgeEventFilter forObjectSubtypeEqualTo(String value)
    throws DatasweepException;
  
  IMESArchivePurgeEventFilter forObjectSubtypeNotEqualTo( String value)
    throws DatasweepException;
  
  IMESArchivePurgeEventFilter forObjectSubtypeStartingWith( String value)
    throws DatasweepException;
  
  /** Adds a new condition for attribute {@code ObjectType}.  */
  IMESArchivePurgeEventFilter forObjectTypeContaining(String value)
    throws DatasweepException;
  
  /**
   * ObjectType is also plain text, unlike the Long-valued ObjectDisplayType conditions above.
   */
  IMESArchivePurgeEventFilter forObjectTypeEqualTo(String value)
    throws DatasweepException;
  
  IMESArchivePurgeEventFilter forObjectTypeNotEqualTo(String value)
    throws DatasweepException;
  
  IMESArchivePurgeEventFilter forObjectTypeStartingWith(String value)
    throws DatasweepException;
  
  /** Adds a new condition for attribute {@code ProcessingState}.  */
  IMESArchivePurgeEventFilter forProcessingStateEqualTo(
    Long value)
    throws DatasweepException;
  
  /**
   * Compares the Long form of ProcessingState, matching the event's getProcessingStateAsValue, not
   * its choice element or localized meaning.
   */
  IMESArchivePurgeEventFilter forProcessingStateGreaterThanOrEqualTo(
    Long value)
    throws DatasweepException;
  
  /**
   * With LessThan(3), a ProcessingState of exactly 3 is excluded; write LessThan(4) to include it.
   */
  IMESArchivePurgeEventFilter forProcessingStateLessThan( Long value)
    throws DatasweepException;
  
  IMESArchivePurgeEventFilter forProcessingStateNotEqualTo( Long value)
    throws DatasweepException;
  
  /** Adds a new condition for attribute {@code ProcessorDetails}.  */
  IMESArchivePurgeEventFilter forProcessorDetailsContaining( String value)
    throws DatasweepException;
  
  IMESArchivePurgeEventFilter forProcessorDetailsEqualTo(String value)
    throws DatasweepException;
  
  IMESArchivePurgeEventFilter forProcessorDetailsNotEqualTo( String value)
    throws DatasweepException;
  
  IMESArchivePurgeEventFilter forProcessorDetailsStartingWith( String value)
    throws DatasweepException;
  
  /** Adds a new condition for attribute {@code SignatureComment}.  */
  IMESArchivePurgeEventFilter forSignatureCommentContaining( String value)
    throws DatasweepException;
  
  /**
   * SignatureComment is matched as text, separately from the object-valued AssignedSignature
   * conditions.
   */
  IMESArchivePurgeEventFilter forSignatureCommentEqualTo(String value)
    throws DatasweepException;
  
  IMESArchivePurgeEventFilter forSignatureCommentNotEqualTo( String value)
    throws DatasweepException;
  
  IMESArchivePurgeEventFilter forSignatureCommentStartingWith( String value)
    throws DatasweepException;
  
  /** Adds a new condition for attribute {@code SignatureData}.  */
  IMESArchivePurgeEventFilter forSignatureDataContaining( String value)
    throws DatasweepException;
  
  IMESArchivePurgeEventFilter forSignatureDataEqualTo(String value)
    throws DatasweepException;
  
  IMESArchivePurgeEventFilter forSignatureDataNotEqualTo( String value)
    throws DatasweepException;
  
  IMESArchivePurgeEventFilter forSignatureDataStartingWith( String value)
    throws DatasweepException;
  
  /** Adds a new condition for attribute {@code TimestampEnd}.  */
  IMESArchivePurgeEventFilter forTimestampEndEqualTo(Time value)
    throws DatasweepException;
  
  /**
   * A Time bound cannot be widened by adding one, as is done with Long attributes, so pick the
   * boundary instant directly.
   */
  IMESArchivePurgeEventFilter forTimestampEndGreaterThanOrEqualTo(Time value)
    throws DatasweepException;
  
  IMESArchivePurgeEventFilter forTimestampEndLessThan(Time value)
    throws DatasweepException;
  
  IMESArchivePurgeEventFilter forTimestampEndNotEqualTo(Time value)
    throws DatasweepException;
  
  /** Adds a new condition for attribute {@code TimestampStart}.  */
  IMESArchivePurgeEventFilter forTimestampStartEqualTo(Time value)
    throws DatasweepException;
  
  IMESArchivePurgeEventFilter forTimestampStartGreaterThanOrEqualTo(Time value)
    throws DatasweepException;
  
  /**
   * This strict bound and the inclusive one above describe a half-open window [from, to) on
   * TimestampStart, so each boundary Time belongs only to the window it opens.
   */
  IMESArchivePurgeEventFilter forTimestampStartLessThan(Time value)
    throws DatasweepException;
  
  IMESArchivePurgeEventFilter forTimestampStartNotEqualTo(Time value)
    throws DatasweepException;
  
  /** Adds a new condition for attribute {@code User}.  */
  IMESArchivePurgeEventFilter forUserEqualTo(User value)
    throws DatasweepException;
  
  /**
   * User is matched by object, with only equality and inequality, like AssignedSignature.
   */
  IMESArchivePurgeEventFilter forUserNotEqualTo(User value)
    throws DatasweepException;
  
  /** Adds a new condition for attribute {@code UserData}.  */
  IMESArchivePurgeEventFilter forUserDataContaining( String value)
    throws DatasweepException;
  
  IMESArchivePurgeEventFilter forUserDataEqualTo(String value)
    throws DatasweepException;
  
  IMESArchivePurgeEventFilter forUserDataNotEqualTo( String value)
    throws DatasweepException;
  
  /**
   * This is the last of the four text operators for UserData. Each String attribute in this
   * interface declares exactly these four.
   */
  IMESArchivePurgeEventFilter forUserDataStartingWith( String value)
    throws DatasweepException;
}
