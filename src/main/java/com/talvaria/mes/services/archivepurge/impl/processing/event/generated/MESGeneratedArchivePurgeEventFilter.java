/*
 * Builds query criteria for X_ArchivePurgeEvent records and returns the matches as
 * IMESArchivePurgeEvent objects. Each for... method maps one logical field to its physical X_
 * column name and hands the value to the matching inherited criterion method of MESATObjectFilter.
 * It then casts the result to IMESArchivePurgeEventFilter, so callers can chain further calls on
 * the returned filter. getFilteredObjects is the terminal call: it passes this filter to
 * MESATObject.getFilteredMESATObjectList to fetch the results. Both constructors bind the filter
 * to the X_ArchivePurgeEvent definition name, so every filter built through them targets that one
 * type.
 */
package com.talvaria.mes.services.archivepurge.impl.processing.event.generated;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.datasweep.compatibility.client.User;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.deviation.ifc.IMESSignature;
import com.talvaria.mes.services.archivepurge.ifc.processing.event.IMESArchivePurgeEvent;
import com.talvaria.mes.services.archivepurge.ifc.processing.event.IMESArchivePurgeEventFilter;
import com.talvaria.mes.services.archivepurge.ifc.processing.event.generated.IMESGeneratedArchivePurgeEventFilter;

import java.util.List;

/**
 * Class to filter for objects of type X_ArchivePurgeEvent and its subtypes.
 */
public abstract class MESGeneratedArchivePurgeEventFilter extends MESATObjectFilter
    implements IMESGeneratedArchivePurgeEventFilter
{
  /**
   * Fixed at 1 so the serialized form keeps a single identity; changing it makes filters
   * serialized with the old value fail to deserialize with an InvalidClassException.
   */
  private static final long serialVersionUID = 1L;

  /** The AtDefinition name for the type of objects that this class filters for. */
  protected static final String ATDEFINITION_NAME = "X_ArchivePurgeEvent";

  /**
   * Constructs an IMESArchivePurgeEventFilter.
   *
   * @param server The server with which to associate this filter.
   */
  public MESGeneratedArchivePurgeEventFilter(Server server)
  {
    // Every construction path ends here, so the definition name given to the superclass is always
    // ATDEFINITION_NAME; a subclass cannot pick another type through these constructors.
    super(server, ATDEFINITION_NAME);
  }

  /**
   * Constructs an IMESArchivePurgeEventFilter associated with the default Server.
   */
  public MESGeneratedArchivePurgeEventFilter()
  {
    // Delegates through this(...) rather than calling super directly, so the definition name is
    // set in one place; the server is looked up from PCContext once, when the filter is built.
    this(PCContext.getServerImpl());
  }

  /**
   * Return a List of IMESArchivePurgeEvents.
   */
  @Override
  public List<IMESArchivePurgeEvent> getFilteredObjects()
  {
    // The class token lets the shared helper return a list typed as IMESArchivePurgeEvent, so
    // callers need no casts. The filter itself is passed in, so the for... criteria should be
    // applied before this call if they are to shape the result.
    return MESATObject.getFilteredMESATObjectList(this, IMESArchivePurgeEvent.class);
  }

  /*
   * Column Name: X_assignedSignature, Logical Column Name: assignedSignature
   */
  @Override
  public IMESArchivePurgeEventFilter forAssignedSignatureEqualTo(IMESSignature value)
      throws DatasweepException
  {
    // A signature is matched by its key, not by the object: the key is boxed into a Long, and a
    // null signature becomes a null criterion value instead of causing a NullPointerException from
    // getKey. For example, a signature whose key is 42 yields a criterion of X_assignedSignature
    // equal to 42. The cast throws ClassCastException if the inherited call returns a filter that
    // does not implement IMESArchivePurgeEventFilter; the same holds for every method below.
    return (IMESArchivePurgeEventFilter) forColumnNameEqualTo("X_assignedSignature",
        value == null ? null : Long.valueOf(value.getKey()));
  }

  /**
   * Mirrors the equal-to case, including the null guard that keeps getKey from being called on
   * null; only the inherited not-equal criterion differs.
   */
  @Override
  public IMESArchivePurgeEventFilter forAssignedSignatureNotEqualTo(IMESSignature value)
      throws DatasweepException
  {
    return (IMESArchivePurgeEventFilter) forColumnNameNotEqualTo("X_assignedSignature",
        value == null ? null : Long.valueOf(value.getKey()));
  }

  /*
   * Column Name: X_deviceId, Logical Column Name: deviceId
   */
  @Override
  public IMESArchivePurgeEventFilter forDeviceIdContaining(String value) throws DatasweepException
  {
    // Device id is a text column, so it gets four criteria: containing, equal, not equal and
    // starting with. It has no ordering criteria. The value is passed unchanged, so any case or
    // whitespace handling belongs to the inherited method.
    return (IMESArchivePurgeEventFilter) forColumnNameContaining("X_deviceId", value);
  }

  @Override
  public IMESArchivePurgeEventFilter forDeviceIdEqualTo(String value) throws DatasweepException
  {
    return (IMESArchivePurgeEventFilter) forColumnNameEqualTo("X_deviceId", value);
  }

  @Override
  public IMESArchivePurgeEventFilter forDeviceIdNotEqualTo(String value) throws DatasweepException
  {
    return (IMESArchivePurgeEventFilter) forColumnNameNotEqualTo("X_deviceId", value);
  }

  @Override
  public IMESArchivePurgeEventFilter forDeviceIdStartingWith(String value) throws DatasweepException
  {
    // Starting-with narrows the match to a prefix: forDeviceIdStartingWith("AB") is tighter than
    // forDeviceIdContaining("AB"), which also accepts the text in the middle of the value.
    return (IMESArchivePurgeEventFilter) forColumnNameStartingWith("X_deviceId", value);
  }

  /*
   * Column Name: X_errorDetailsInternal, Logical Column Name: errorDetailsInternal
   */
  @Override
  public IMESArchivePurgeEventFilter forErrorDetailsInternalContaining(String value)
      throws DatasweepException
  {
    // The compiler does not check the column string, so it must match the physical column name
    // exactly, X_ prefix included, while the method name uses the logical name.
    return (IMESArchivePurgeEventFilter) forColumnNameContaining("X_errorDetailsInternal", value);
  }

  @Override
  public IMESArchivePurgeEventFilter forErrorDetailsInternalEqualTo(String value)
      throws DatasweepException
  {
    return (IMESArchivePurgeEventFilter) forColumnNameEqualTo("X_errorDetailsInternal", value);
  }

  @Override
  public IMESArchivePurgeEventFilter forErrorDetailsInternalNotEqualTo(String value)
      throws DatasweepException
  {
    return (IMESArchivePurgeEventFilter) forColumnNameNotEqualTo("X_errorDetailsInternal", value);
  }

  /**
   * Same prefix criterion as the device id, applied to the internal error details column.
   */
  @Override
  public IMESArchivePurgeEventFilter forErrorDetailsInternalStartingWith(String value)
      throws DatasweepException
  {
    return (IMESArchivePurgeEventFilter) forColumnNameStartingWith("X_errorDetailsInternal", value);
  }

  /*
   * Column Name: X_errorMessage, Logical Column Name: errorMessage
   */
  @Override
  public IMESArchivePurgeEventFilter forErrorMessageContaining(String value)
      throws DatasweepException
  {
    // Same four text criteria as the other string columns; only the column name differs. A new
    // text field would follow this pattern with its own X_ name.
    return (IMESArchivePurgeEventFilter) forColumnNameContaining("X_errorMessage", value);
  }

  @Override
  public IMESArchivePurgeEventFilter forErrorMessageEqualTo(String value) throws DatasweepException
  {
    return (IMESArchivePurgeEventFilter) forColumnNameEqualTo("X_errorMessage", value);
  }

  @Override
  public IMESArchivePurgeEventFilter forErrorMessageNotEqualTo(String value)
      throws DatasweepException
  {
    return (IMESArchivePurgeEventFilter) forColumnNameNotEqualTo("X_errorMessage", value);
  }

  /**
   * Prefix match on the error message; combine it with forErrorMessageNotEqualTo to exclude one
   * exact value within that prefix.
   */
  @Override
  public IMESArchivePurgeEventFilter forErrorMessageStartingWith(String value)
      throws DatasweepException
  {
    return (IMESArchivePurgeEventFilter) forColumnNameStartingWith("X_errorMessage", value);
  }

  /*
   * Column Name: X_eventIdentifier, Logical Column Name: eventIdentifier
   */
  @Override
  public IMESArchivePurgeEventFilter forEventIdentifierContaining(String value)
      throws DatasweepException
  {
    // The event identifier is treated as text, so callers can match it exactly, by prefix or by
    // substring, but not by range.
    return (IMESArchivePurgeEventFilter) forColumnNameContaining("X_eventIdentifier", value);
  }

  @Override
  public IMESArchivePurgeEventFilter forEventIdentifierEqualTo(String value)
      throws DatasweepException
  {
    return (IMESArchivePurgeEventFilter) forColumnNameEqualTo("X_eventIdentifier", value);
  }

  @Override
  public IMESArchivePurgeEventFilter forEventIdentifierNotEqualTo(String value)
      throws DatasweepException
  {
    return (IMESArchivePurgeEventFilter) forColumnNameNotEqualTo("X_eventIdentifier", value);
  }

  @Override
  public IMESArchivePurgeEventFilter forEventIdentifierStartingWith(String value)
      throws DatasweepException
  {
    return (IMESArchivePurgeEventFilter) forColumnNameStartingWith("X_eventIdentifier", value);
  }

  /*
   * Column Name: X_eventType, Logical Column Name: eventType
   */
  @Override
  public IMESArchivePurgeEventFilter forEventTypeEqualTo(Long value) throws DatasweepException
  {
    // Numeric columns take a Long and get four criteria: equal, not equal, greater than or equal,
    // and less than. A value meeting both forEventTypeGreaterThanOrEqualTo(2L) and
    // forEventTypeLessThan(5L) is 2, 3 or 4, but never 5.
    return (IMESArchivePurgeEventFilter) forColumnNameEqualTo("X_eventType", value);
  }

  @Override
  public IMESArchivePurgeEventFilter forEventTypeGreaterThanOrEqualTo(Long value)
      throws DatasweepException
  {
    return (IMESArchivePurgeEventFilter) forColumnNameGreaterThanOrEqualTo("X_eventType", value);
  }

  @Override
  public IMESArchivePurgeEventFilter forEventTypeLessThan(Long value) throws DatasweepException
  {
    // Strict upper bound; paired with the inclusive lower bound, consecutive ranges such as [0, 5)
    // and [5, 10) share no value and leave no gap.
    return (IMESArchivePurgeEventFilter) forColumnNameLessThan("X_eventType", value);
  }

  @Override
  public IMESArchivePurgeEventFilter forEventTypeNotEqualTo(Long value) throws DatasweepException
  {
    return (IMESArchivePurgeEventFilter) forColumnNameNotEqualTo("X_eventType", value);
  }

  /*
   * Column Name: X_executionType, Logical Column Name: executionType
   */
  @Override
  public IMESArchivePurgeEventFilter forExecutionTypeEqualTo(Long value) throws DatasweepException
  {
    // Same Long criteria as the event type. A null value is handed to the inherited method as is;
    // unlike the signature filters, there is no guard here.
    return (IMESArchivePurgeEventFilter) forColumnNameEqualTo("X_executionType", value);
  }

  @Override
  public IMESArchivePurgeEventFilter forExecutionTypeGreaterThanOrEqualTo(Long value)
      throws DatasweepException
  {
    return (IMESArchivePurgeEventFilter) forColumnNameGreaterThanOrEqualTo("X_executionType",
        value);
  }

  @Override
  public IMESArchivePurgeEventFilter forExecutionTypeLessThan(Long value) throws DatasweepException
  {
    // Exclusive bound, like forEventTypeLessThan: forExecutionTypeLessThan(3L) admits 2 but not 3.
    return (IMESArchivePurgeEventFilter) forColumnNameLessThan("X_executionType", value);
  }

  @Override
  public IMESArchivePurgeEventFilter forExecutionTypeNotEqualTo(Long value)
      throws DatasweepException
  {
    return (IMESArchivePurgeEventFilter) forColumnNameNotEqualTo("X_executionType", value);
  }

  /*
   * Column Name: X_jobGroupIdentifier, Logical Column Name: jobGroupIdentifier
   */
  @Override
  public IMESArchivePurgeEventFilter forJobGroupIdentifierContaining(String value)
      throws DatasweepException
  {
    // Text criteria on the job group identifier, passed through unchanged like the other string
    // columns.
    return (IMESArchivePurgeEventFilter) forColumnNameContaining("X_jobGroupIdentifier", value);
  }

  @Override
  public IMESArchivePurgeEventFilter forJobGroupIdentifierEqualTo(String value)
      throws DatasweepException
  {
    return (IMESArchivePurgeEventFilter) forColumnNameEqualTo("X_jobGroupIdentifier", value);
  }

  @Override
  public IMESArchivePurgeEventFilter forJobGroupIdentifierNotEqualTo(String value)
      throws DatasweepException
  {
    return (IMESArchivePurgeEventFilter) forColumnNameNotEqualTo("X_jobGroupIdentifier", value);
  }

  @Override
  public IMESArchivePurgeEventFilter forJobGroupIdentifierStartingWith(String value)
      throws DatasweepException
  {
    // Prefix match, useful for selecting every event whose group identifier shares a leading part.
    return (IMESArchivePurgeEventFilter) forColumnNameStartingWith("X_jobGroupIdentifier", value);
  }

  /*
   * Column Name: X_objectContext, Logical Column Name: objectContext
   */
  @Override
  public IMESArchivePurgeEventFilter forObjectContextContaining(String value)
      throws DatasweepException
  {
    // Object context is a text column with the same four match styles as the other string fields.
    return (IMESArchivePurgeEventFilter) forColumnNameContaining("X_objectContext", value);
  }

  @Override
  public IMESArchivePurgeEventFilter forObjectContextEqualTo(String value) throws DatasweepException
  {
    return (IMESArchivePurgeEventFilter) forColumnNameEqualTo("X_objectContext", value);
  }

  @Override
  public IMESArchivePurgeEventFilter forObjectContextNotEqualTo(String value)
      throws DatasweepException
  {
    return (IMESArchivePurgeEventFilter) forColumnNameNotEqualTo("X_objectContext", value);
  }

  @Override
  public IMESArchivePurgeEventFilter forObjectContextStartingWith(String value)
      throws DatasweepException
  {
    return (IMESArchivePurgeEventFilter) forColumnNameStartingWith("X_objectContext", value);
  }

  /*
   * Column Name: X_objectDisplayType, Logical Column Name: objectDisplayType
   */
  @Override
  public IMESArchivePurgeEventFilter forObjectDisplayTypeEqualTo(Long value)
      throws DatasweepException
  {
    // Display type is numeric, so it gets the Long range criteria rather than the text ones.
    return (IMESArchivePurgeEventFilter) forColumnNameEqualTo("X_objectDisplayType", value);
  }

  @Override
  public IMESArchivePurgeEventFilter forObjectDisplayTypeGreaterThanOrEqualTo(Long value)
      throws DatasweepException
  {
    // Inclusive lower bound: forObjectDisplayTypeGreaterThanOrEqualTo(4L) admits 4 itself.
    return (IMESArchivePurgeEventFilter) forColumnNameGreaterThanOrEqualTo("X_objectDisplayType",
        value);
  }

  @Override
  public IMESArchivePurgeEventFilter forObjectDisplayTypeLessThan(Long value)
      throws DatasweepException
  {
    return (IMESArchivePurgeEventFilter) forColumnNameLessThan("X_objectDisplayType", value);
  }

  @Override
  public IMESArchivePurgeEventFilter forObjectDisplayTypeNotEqualTo(Long value)
      throws DatasweepException
  {
    return (IMESArchivePurgeEventFilter) forColumnNameNotEqualTo("X_objectDisplayType", value);
  }

  /*
   * Column Name: X_objectIdentifier, Logical Column Name: objectIdentifier
   */
  @Override
  public IMESArchivePurgeEventFilter forObjectIdentifierContaining(String value)
      throws DatasweepException
  {
    // The object identifier is text and is matched by value; the object key below is the numeric
    // counterpart.
    return (IMESArchivePurgeEventFilter) forColumnNameContaining("X_objectIdentifier", value);
  }

  @Override
  public IMESArchivePurgeEventFilter forObjectIdentifierEqualTo(String value)
      throws DatasweepException
  {
    return (IMESArchivePurgeEventFilter) forColumnNameEqualTo("X_objectIdentifier", value);
  }

  @Override
  public IMESArchivePurgeEventFilter forObjectIdentifierNotEqualTo(String value)
      throws DatasweepException
  {
    return (IMESArchivePurgeEventFilter) forColumnNameNotEqualTo("X_objectIdentifier", value);
  }

  @Override
  public IMESArchivePurgeEventFilter forObjectIdentifierStartingWith(String value)
      throws DatasweepException
  {
    return (IMESArchivePurgeEventFilter) forColumnNameStartingWith("X_objectIdentifier", value);
  }

  /*
   * Column Name: X_objectKey, Logical Column Name: objectKey
   */
  @Override
  public IMESArchivePurgeEventFilter forObjectKeyEqualTo(Long value) throws DatasweepException
  {
    // The object key is filtered as a raw Long, whereas assignedSignature first converts an object
    // into its key.
    return (IMESArchivePurgeEventFilter) forColumnNameEqualTo("X_objectKey", value);
  }

  @Override
  public IMESArchivePurgeEventFilter forObjectKeyGreaterThanOrEqualTo(Long value)
      throws DatasweepException
  {
    return (IMESArchivePurgeEventFilter) forColumnNameGreaterThanOrEqualTo("X_objectKey", value);
  }

  @Override
  public IMESArchivePurgeEventFilter forObjectKeyLessThan(Long value) throws DatasweepException
  {
    // Strict bound on the key: forObjectKeyLessThan(100L) admits 99 but not 100.
    return (IMESArchivePurgeEventFilter) forColumnNameLessThan("X_objectKey", value);
  }

  @Override
  public IMESArchivePurgeEventFilter forObjectKeyNotEqualTo(Long value) throws DatasweepException
  {
    return (IMESArchivePurgeEventFilter) forColumnNameNotEqualTo("X_objectKey", value);
  }

  /*
   * Column Name: X_objectRevision, Logical Column Name: objectRevision
   */
  @Override
  public IMESArchivePurgeEventFilter forObjectRevisionContaining(String value)
      throws DatasweepException
  {
    // Revision is held as text, so no range criteria are offered; revisions can only be compared
    // by equality or by text match.
    return (IMESArchivePurgeEventFilter) forColumnNameContaining("X_objectRevision", value);
  }

  @Override
  public IMESArchivePurgeEventFilter forObjectRevisionEqualTo(String value)
      throws DatasweepException
  {
    return (IMESArchivePurgeEventFilter) forColumnNameEqualTo("X_objectRevision", value);
  }

  @Override
  public IMESArchivePurgeEventFilter forObjectRevisionNotEqualTo(String value)
      throws DatasweepException
  {
    return (IMESArchivePurgeEventFilter) forColumnNameNotEqualTo("X_objectRevision", value);
  }

  @Override
  public IMESArchivePurgeEventFilter forObjectRevisionStartingWith(String value)
      throws DatasweepException
  {
    return (IMESArchivePurgeEventFilter) forColumnNameStartingWith("X_objectRevision", value);
  }

  /*
   * Column Name: X_objectStatus, Logical Column Name: objectStatus
   */
  @Override
  public IMESArchivePurgeEventFilter forObjectStatusContaining(String value)
      throws DatasweepException
  {
    // Object status is text, so a status is matched by its string value, not by a numeric code.
    return (IMESArchivePurgeEventFilter) forColumnNameContaining("X_objectStatus", value);
  }

  @Override
  public IMESArchivePurgeEventFilter forObjectStatusEqualTo(String value) throws DatasweepException
  {
    return (IMESArchivePurgeEventFilter) forColumnNameEqualTo("X_objectStatus", value);
  }

  @Override
  public IMESArchivePurgeEventFilter forObjectStatusNotEqualTo(String value)
      throws DatasweepException
  {
    return (IMESArchivePurgeEventFilter) forColumnNameNotEqualTo("X_objectStatus", value);
  }

  @Override
  public IMESArchivePurgeEventFilter forObjectStatusStartingWith(String value)
      throws DatasweepException
  {
    return (IMESArchivePurgeEventFilter) forColumnNameStartingWith("X_objectStatus", value);
  }

  /*
   * Column Name: X_objectSubtype, Logical Column Name: objectSubtype
   */
  @Override
  public IMESArchivePurgeEventFilter forObjectSubtypeContaining(String value)
      throws DatasweepException
  {
    // Text criteria on the subtype column, passed through unchanged.
    return (IMESArchivePurgeEventFilter) forColumnNameContaining("X_objectSubtype", value);
  }

  @Override
  public IMESArchivePurgeEventFilter forObjectSubtypeEqualTo(String value) throws DatasweepException
  {
    return (IMESArchivePurgeEventFilter) forColumnNameEqualTo("X_objectSubtype", value);
  }

  @Override
  public IMESArchivePurgeEventFilter forObjectSubtypeNotEqualTo(String value)
      throws DatasweepException
  {
    return (IMESArchivePurgeEventFilter) forColumnNameNotEqualTo("X_objectSubtype", value);
  }

  @Override
  public IMESArchivePurgeEventFilter forObjectSubtypeStartingWith(String value)
      throws DatasweepException
  {
    return (IMESArchivePurgeEventFilter) forColumnNameStartingWith("X_objectSubtype", value);
  }

  /*
   * Column Name: X_objectType, Logical Column Name: objectType
   */
  @Override
  public IMESArchivePurgeEventFilter forObjectTypeContaining(String value)
      throws DatasweepException
  {
    // Object type is text, unlike the numeric event and execution types, so it gets match-style
    // criteria instead of ranges.
    return (IMESArchivePurgeEventFilter) forColumnNameContaining("X_objectType", value);
  }

  @Override
  public IMESArchivePurgeEventFilter forObjectTypeEqualTo(String value) throws DatasweepException
  {
    return (IMESArchivePurgeEventFilter) forColumnNameEqualTo("X_objectType", value);
  }

  @Override
  public IMESArchivePurgeEventFilter forObjectTypeNotEqualTo(String value)
      throws DatasweepException
  {
    return (IMESArchivePurgeEventFilter) forColumnNameNotEqualTo("X_objectType", value);
  }

  @Override
  public IMESArchivePurgeEventFilter forObjectTypeStartingWith(String value)
      throws DatasweepException
  {
    return (IMESArchivePurgeEventFilter) forColumnNameStartingWith("X_objectType", value);
  }

  /*
   * Column Name: X_processingState, Logical Column Name: processingState
   */
  @Override
  public IMESArchivePurgeEventFilter forProcessingStateEqualTo(Long value)
      throws DatasweepException
  {
    // Processing state is numeric. Meeting both forProcessingStateGreaterThanOrEqualTo(1L) and
    // forProcessingStateLessThan(3L) leaves only states 1 and 2.
    return (IMESArchivePurgeEventFilter) forColumnNameEqualTo("X_processingState", value);
  }

  @Override
  public IMESArchivePurgeEventFilter forProcessingStateGreaterThanOrEqualTo(Long value)
      throws DatasweepException
  {
    return (IMESArchivePurgeEventFilter) forColumnNameGreaterThanOrEqualTo("X_processingState",
        value);
  }

  @Override
  public IMESArchivePurgeEventFilter forProcessingStateLessThan(Long value)
      throws DatasweepException
  {
    return (IMESArchivePurgeEventFilter) forColumnNameLessThan("X_processingState", value);
  }

  @Override
  public IMESArchivePurgeEventFilter forProcessingStateNotEqualTo(Long value)
      throws DatasweepException
  {
    // Excludes exactly one state value and leaves every other state eligible.
    return (IMESArchivePurgeEventFilter) forColumnNameNotEqualTo("X_processingState", value);
  }

  /*
   * Column Name: X_processorDetails, Logical Column Name: processorDetails
   */
  @Override
  public IMESArchivePurgeEventFilter forProcessorDetailsContaining(String value)
      throws DatasweepException
  {
    // Processor details is text and has the usual four match styles.
    return (IMESArchivePurgeEventFilter) forColumnNameContaining("X_processorDetails", value);
  }

  @Override
  public IMESArchivePurgeEventFilter forProcessorDetailsEqualTo(String value)
      throws DatasweepException
  {
    return (IMESArchivePurgeEventFilter) forColumnNameEqualTo("X_processorDetails", value);
  }

  @Override
  public IMESArchivePurgeEventFilter forProcessorDetailsNotEqualTo(String value)
      throws DatasweepException
  {
    return (IMESArchivePurgeEventFilter) forColumnNameNotEqualTo("X_processorDetails", value);
  }

  @Override
  public IMESArchivePurgeEventFilter forProcessorDetailsStartingWith(String value)
      throws DatasweepException
  {
    return (IMESArchivePurgeEventFilter) forColumnNameStartingWith("X_processorDetails", value);
  }

  /*
   * Column Name: X_signatureComment, Logical Column Name: signatureComment
   */
  @Override
  public IMESArchivePurgeEventFilter forSignatureCommentContaining(String value)
      throws DatasweepException
  {
    // The signature comment is a separate text column from assignedSignature, which is matched by
    // key.
    return (IMESArchivePurgeEventFilter) forColumnNameContaining("X_signatureComment", value);
  }

  @Override
  public IMESArchivePurgeEventFilter forSignatureCommentEqualTo(String value)
      throws DatasweepException
  {
    return (IMESArchivePurgeEventFilter) forColumnNameEqualTo("X_signatureComment", value);
  }

  @Override
  public IMESArchivePurgeEventFilter forSignatureCommentNotEqualTo(String value)
      throws DatasweepException
  {
    return (IMESArchivePurgeEventFilter) forColumnNameNotEqualTo("X_signatureComment", value);
  }

  @Override
  public IMESArchivePurgeEventFilter forSignatureCommentStartingWith(String value)
      throws DatasweepException
  {
    return (IMESArchivePurgeEventFilter) forColumnNameStartingWith("X_signatureComment", value);
  }

  /*
   * Column Name: X_signatureData, Logical Column Name: signatureData
   */
  @Override
  public IMESArchivePurgeEventFilter forSignatureDataContaining(String value)
      throws DatasweepException
  {
    // Signature data is matched as a plain string; no conversion is done here before the inherited
    // call.
    return (IMESArchivePurgeEventFilter) forColumnNameContaining("X_signatureData", value);
  }

  @Override
  public IMESArchivePurgeEventFilter forSignatureDataEqualTo(String value) throws DatasweepException
  {
    return (IMESArchivePurgeEventFilter) forColumnNameEqualTo("X_signatureData", value);
  }

  @Override
  public IMESArchivePurgeEventFilter forSignatureDataNotEqualTo(String value)
      throws DatasweepException
  {
    return (IMESArchivePurgeEventFilter) forColumnNameNotEqualTo("X_signatureData", value);
  }

  @Override
  public IMESArchivePurgeEventFilter forSignatureDataStartingWith(String value)
      throws DatasweepException
  {
    return (IMESArchivePurgeEventFilter) forColumnNameStartingWith("X_signatureData", value);
  }

  /*
   * Column Name: X_timestampEnd, Logical Column Name: timestampEnd
   */
  @Override
  public IMESArchivePurgeEventFilter forTimestampEndEqualTo(Time value) throws DatasweepException
  {
    // Time values are passed through as Time objects, with no conversion in this class.
    return (IMESArchivePurgeEventFilter) forColumnNameEqualTo("X_timestampEnd", value);
  }

  @Override
  public IMESArchivePurgeEventFilter forTimestampEndGreaterThanOrEqualTo(Time value)
      throws DatasweepException
  {
    // Inclusive lower bound on the end time, for events that ended at or after the given instant.
    return (IMESArchivePurgeEventFilter) forColumnNameGreaterThanOrEqualTo("X_timestampEnd", value);
  }

  @Override
  public IMESArchivePurgeEventFilter forTimestampEndLessThan(Time value) throws DatasweepException
  {
    return (IMESArchivePurgeEventFilter) forColumnNameLessThan("X_timestampEnd", value);
  }

  @Override
  public IMESArchivePurgeEventFilter forTimestampEndNotEqualTo(Time value) throws DatasweepException
  {
    return (IMESArchivePurgeEventFilter) forColumnNameNotEqualTo("X_timestampEnd", value);
  }

  /*
   * Column Name: X_timestampStart, Logical Column Name: timestampStart
   */
  @Override
  public IMESArchivePurgeEventFilter forTimestampStartEqualTo(Time value) throws DatasweepException
  {
    // The start time uses the same four criteria as the end time. Meeting both
    // forTimestampStartGreaterThanOrEqualTo(t1) and forTimestampStartLessThan(t2) selects starts
    // in [t1, t2), so back-to-back windows never count an event twice.
    return (IMESArchivePurgeEventFilter) forColumnNameEqualTo("X_timestampStart", value);
  }

  @Override
  public IMESArchivePurgeEventFilter forTimestampStartGreaterThanOrEqualTo(Time value)
      throws DatasweepException
  {
    return (IMESArchivePurgeEventFilter) forColumnNameGreaterThanOrEqualTo("X_timestampStart",
        value);
  }

  @Override
  public IMESArchivePurgeEventFilter forTimestampStartLessThan(Time value) throws DatasweepException
  {
    // An event starting exactly at the given time is excluded, which keeps adjacent windows
    // disjoint.
    return (IMESArchivePurgeEventFilter) forColumnNameLessThan("X_timestampStart", value);
  }

  @Override
  public IMESArchivePurgeEventFilter forTimestampStartNotEqualTo(Time value)
      throws DatasweepException
  {
    return (IMESArchivePurgeEventFilter) forColumnNameNotEqualTo("X_timestampStart", value);
  }

  /*
   * Column Name: X_user, Logical Column Name: user
   */
  @Override
  public IMESArchivePurgeEventFilter forUserEqualTo(User value) throws DatasweepException
  {
    // Unlike assignedSignature, the User object itself is passed, not a key extracted from it.
    return (IMESArchivePurgeEventFilter) forColumnNameEqualTo("X_user", value);
  }

  /**
   * The user column has only the equality pair; it has no text or range criteria.
   */
  @Override
  public IMESArchivePurgeEventFilter forUserNotEqualTo(User value) throws DatasweepException
  {
    return (IMESArchivePurgeEventFilter) forColumnNameNotEqualTo("X_user", value);
  }

  /*
   * Column Name: X_userData, Logical Column Name: userData
   */
  @Override
  public IMESArchivePurgeEventFilter forUserDataContaining(String value) throws DatasweepException
  {
    // User data is text with the same four match styles as the other string columns.
    return (IMESArchivePurgeEventFilter) forColumnNameContaining("X_userData", value);
  }

  @Override
  public IMESArchivePurgeEventFilter forUserDataEqualTo(String value) throws DatasweepException
  {
    return (IMESArchivePurgeEventFilter) forColumnNameEqualTo("X_userData", value);
  }

  @Override
  public IMESArchivePurgeEventFilter forUserDataNotEqualTo(String value) throws DatasweepException
  {
    return (IMESArchivePurgeEventFilter) forColumnNameNotEqualTo("X_userData", value);
  }

  @Override
  public IMESArchivePurgeEventFilter forUserDataStartingWith(String value) throws DatasweepException
  {
    // Prefix match on the user data column; like every method here, it returns the cast filter so
    // further criteria can be chained.
    return (IMESArchivePurgeEventFilter) forColumnNameStartingWith("X_userData", value);
  }
}
