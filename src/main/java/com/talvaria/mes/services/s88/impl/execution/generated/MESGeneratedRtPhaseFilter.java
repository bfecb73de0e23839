package com.talvaria.mes.services.s88.impl.execution.generated;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.datasweep.compatibility.client.Station;
import com.datasweep.compatibility.client.User;
import com.datasweep.compatibility.client.WorkCenter;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhaseFilter;
import com.talvaria.mes.services.s88.ifc.execution.generated.IMESGeneratedRtPhaseFilter;
import com.talvaria.mes.services.s88.ifc.recipe.IMESPhase;

import java.util.List;

/**
 * Filter for runtime objects of the task type Phase
 */
abstract public class MESGeneratedRtPhaseFilter extends MESATObjectFilter
    implements IMESGeneratedRtPhaseFilter {

  /** Serial version UID. */
  private static final long serialVersionUID = 1L;

  /** AT Definition Name = X_RtPhase */
  protected static final String ATDEFINITION_NAME = "X_RtPhase";

  /**
   * Standard constructor.
   * @param aServer server
   */
  public MESGeneratedRtPhaseFilter(Server aServer) {
    // The AT name must equal the one MESGeneratedRtPhase reports, so that the filter selects the
    // same rows the entity writes.
    super(aServer, ATDEFINITION_NAME);
  }

  /**
   * Standard constructor.
   */
  public MESGeneratedRtPhaseFilter() {
    // Takes the server from the current PCContext. Code running where no such context is set must
    // use the constructor that takes a server.
    this(PCContext.getServerImpl());
  }

  /**
   * Gets the list of objects represented by the filter.
   * @return the list of RtPhase instances represented by the filter
   */
  @Override
  public List<IMESRtPhase> getFilteredObjects() {
    // Each matching row is returned typed as IMESRtPhase rather than as a raw AT row.
    return MESATObject.<IMESRtPhase> getFilteredMESATObjectList(this, IMESRtPhase.class);
  }

  /**
   * Set the user field.
   * <br>
   * column label is "automatic"
   * @param theValue the value to filter
   * @return filter itself -> Method Chaining
   * @throws DatasweepException Signals that a filter could not be designed
   */
  public IMESRtPhaseFilter forAutomaticEqualTo(Boolean theValue) throws DatasweepException {
    // The base method returns this filter, so the cast succeeds only if the concrete subclass
    // implements IMESRtPhaseFilter. This abstract class implements only
    // IMESGeneratedRtPhaseFilter. A subclass without IMESRtPhaseFilter fails with
    // ClassCastException in every for... method below.
    return (IMESRtPhaseFilter) forColumnNameEqualTo("X_automatic",
        theValue);
  }

  /**
   * Set the user field.
   * <br>
   * column label is "automatic"
   * @param theValue the value to filter
   * @return filter itself -> Method Chaining
   * @throws DatasweepException Signals that a filter could not be designed
   */
  public IMESRtPhaseFilter forAutomaticNotEqualTo(Boolean theValue) throws DatasweepException {
    return (IMESRtPhaseFilter) forColumnNameNotEqualTo("X_automatic",
        theValue);
  }

  /**
   * Set the user field.
   * <br>
   * column label is "completed"
   * @param value the value to filter
   * @return filter itself -> Method Chaining
   * @throws DatasweepException Signals that a filter could not be designed
   */
  public IMESRtPhaseFilter forCompletedEqualTo(Time value) throws DatasweepException {
    return (IMESRtPhaseFilter) forColumnNameEqualTo("X_completed", value);
  }

  /**
   * Set the user field.
   * <br>
   * column label is "completed"
   * @param value the value to filter
   * @return filter itself -> Method Chaining
   * @throws DatasweepException Signals that a filter could not be designed
   */
  public IMESRtPhaseFilter forCompletedGreaterThanOrEqualTo(Time value) throws DatasweepException {
    // Greater-or-equal and less-than form a half-open range. Used together,
    // forCompletedGreaterThanOrEqualTo(a) and forCompletedLessThan(b) keep rows with a <=
    // completed < b. Two ranges that share a bound, such as [a, b) and [b, c), then never both
    // match the same row.
    return (IMESRtPhaseFilter) forColumnNameGreaterThanOrEqualTo(
        "X_completed", value);
  }

  /**
   * Set the user field.
   * <br>
   * column label is "completed"
   * @param value the value to filter
   * @return filter itself -> Method Chaining
   * @throws DatasweepException Signals that a filter could not be designed
   */
  public IMESRtPhaseFilter forCompletedLessThan(Time value) throws DatasweepException {
    return (IMESRtPhaseFilter) forColumnNameLessThan("X_completed",
        value);
  }

  /**
   * Set the user field.
   * <br>
   * column label is "completed"
   * @param value the value to filter
   * @return filter itself -> Method Chaining
   * @throws DatasweepException Signals that a filter could not be designed
   */
  public IMESRtPhaseFilter forCompletedNotEqualTo(Time value) throws DatasweepException {
    return (IMESRtPhaseFilter) forColumnNameNotEqualTo("X_completed",
        value);
  }

  /**
   * Set the user field.
   * <br>
   * column label is "completionSeqIndex"
   * @param aValue the value to filter
   * @return filter itself -> Method Chaining
   * @throws DatasweepException Signals that a filter could not be designed
   */
  protected IMESRtPhaseFilter forCompletionSeqIndexEqualTo(Long aValue) throws DatasweepException {
    // Protected, like the getter and setter for this column in MESGeneratedRtPhase, so only
    // subclasses can filter on the completion sequence index.
    return (IMESRtPhaseFilter) forColumnNameEqualTo(
        "X_completionSeqIndex", aValue);
  }

  /**
   * Set the user field.
   * <br>
   * column label is "completionSeqIndex"
   * @param aValue the value to filter
   * @return filter itself -> Method Chaining
   * @throws DatasweepException Signals that a filter could not be designed
   */
  protected IMESRtPhaseFilter forCompletionSeqIndexGreaterThanOrEqualTo(Long aValue)
      throws DatasweepException {
    return (IMESRtPhaseFilter) forColumnNameGreaterThanOrEqualTo(
        "X_completionSeqIndex", aValue);
  }

  /**
   * Set the user field.
   * <br>
   * column label is "completionSeqIndex"
   * @param aValue the value to filter
   * @return filter itself -> Method Chaining
   * @throws DatasweepException Signals that a filter could not be designed
   */
  protected IMESRtPhaseFilter forCompletionSeqIndexLessThan(Long aValue)
      throws DatasweepException {
    return (IMESRtPhaseFilter) forColumnNameLessThan(
        "X_completionSeqIndex", aValue);
  }

  /**
   * Set the user field.
   * <br>
   * column label is "completionSeqIndex"
   * @param aValue the value to filter
   * @return filter itself -> Method Chaining
   * @throws DatasweepException Signals that a filter could not be designed
   */
  protected IMESRtPhaseFilter forCompletionSeqIndexNotEqualTo(Long aValue)
      throws DatasweepException {
    return (IMESRtPhaseFilter) forColumnNameNotEqualTo(
        "X_completionSeqIndex", aValue);
  }

  /**
   * Set the user field.
   * <br>
   * column label is "completionUser"
   * @param theValue the value to filter
   * @return filter itself -> Method Chaining
   * @throws DatasweepException Signals that a filter could not be designed
   */
  public IMESRtPhaseFilter forCompletionUserEqualTo(User theValue) throws DatasweepException {
    return (IMESRtPhaseFilter) forColumnNameEqualTo("X_completionUser",
        theValue);
  }

  /**
   * Set the user field.
   * <br>
   * column label is "completionUser"
   * @param theValue the value to filter
   * @return filter itself -> Method Chaining
   * @throws DatasweepException Signals that a filter could not be designed
   */
  public IMESRtPhaseFilter forCompletionUserNotEqualTo(User theValue) throws DatasweepException {
    return (IMESRtPhaseFilter) forColumnNameNotEqualTo("X_completionUser",
        theValue);
  }

  /**
   * Set the user field.
   * <br>
   * column label is "contextData"
   * @param theValue the value to filter
   * @return filter itself -> Method Chaining
   * @throws DatasweepException Signals that a filter could not be designed
   */
  public IMESRtPhaseFilter forContextDataEqualTo(byte[] theValue) throws DatasweepException {
    // The whole byte array is the comparison value; this column offers no range or partial match.
    return (IMESRtPhaseFilter) forColumnNameEqualTo("X_contextData",
        theValue);
  }

  /**
   * Set the user field.
   * <br>
   * column label is "contextData"
   * @param theValue the value to filter
   * @return filter itself -> Method Chaining
   * @throws DatasweepException Signals that a filter could not be designed
   */
  public IMESRtPhaseFilter forContextDataNotEqualTo(byte[] theValue) throws DatasweepException {
    return (IMESRtPhaseFilter) forColumnNameNotEqualTo("X_contextData",
        theValue);
  }

  /**
   * Add order by creation time, refined by the creation sequence index.
   * @param order sort order
   */
  public void addOrderByCreationTime(short order) {
    // The first ordering is added before the creation sequence index, and both use the same
    // direction. Rows with the same creation time then come out in the order they were first
    // saved, within one process. Swapping the two calls would make the index the primary sort key.
    addOrderBy((short) 5, order);
    addOrderATColumnBy("X_creationSeqIndex", order);
  }

  /**
   * Set the user field.
   * <br>
   * column label is "deviceIdentifier"
   * @param theValue the value to filter
   * @return filter itself -> Method Chaining
   * @throws DatasweepException Signals that a filter could not be designed
   */
  public IMESRtPhaseFilter forDeviceIdentifierContaining(String theValue)
      throws DatasweepException {
    // Matches the text anywhere in the value. forDeviceIdentifierStartingWith matches only at the
    // start, and forDeviceIdentifierEqualTo matches only the whole value.
    return (IMESRtPhaseFilter) forColumnNameContaining("X_deviceIdentifier",
        theValue);
  }

  /**
   * Set the user field.
   * <br>
   * column label is "deviceIdentifier"
   * @param theValue the value to filter
   * @return filter itself -> Method Chaining
   * @throws DatasweepException Signals that a filter could not be designed
   */
  public IMESRtPhaseFilter forDeviceIdentifierEqualTo(String theValue) throws DatasweepException {
    return (IMESRtPhaseFilter) forColumnNameEqualTo("X_deviceIdentifier",
        theValue);
  }

  /**
   * Set the user field.
   * <br>
   * column label is "deviceIdentifier"
   * @param theValue the value to filter
   * @return filter itself -> Method Chaining
   * @throws DatasweepException Signals that a filter could not be designed
   */
  public IMESRtPhaseFilter forDeviceIdentifierNotEqualTo(String theValue)
      throws DatasweepException {
    return (IMESRtPhaseFilter) forColumnNameNotEqualTo("X_deviceIdentifier",
        theValue);
  }

  /**
   * Set the user field.
   * <br>
   * column label is "deviceIdentifier"
   * @param theValue the value to filter
   * @return filter itself -> Method Chaining
   * @throws DatasweepException Signals that a filter could not be designed
   */
  public IMESRtPhaseFilter forDeviceIdentifierStartingWith(String theValue)
      throws DatasweepException {
    return (IMESRtPhaseFilter) forColumnNameStartingWith(
        "X_deviceIdentifier", theValue);
  }

  /**
   * Set the user field.
   * <br>
   * column label is "exceptionState"
   * @param theValue the value to filter
   * @return filter itself -> Method Chaining
   * @throws DatasweepException Signals that a filter could not be designed
   */
  public IMESRtPhaseFilter forExceptionStateEqualTo(byte[] theValue) throws DatasweepException {
    // As for contextData, only equality or inequality of the complete array can be filtered.
    return (IMESRtPhaseFilter) forColumnNameEqualTo("X_exceptionState",
        theValue);
  }

  /**
   * Set the user field.
   * <br>
   * column label is "exceptionState"
   * @param theValue the value to filter
   * @return filter itself -> Method Chaining
   * @throws DatasweepException Signals that a filter could not be designed
   */
  public IMESRtPhaseFilter forExceptionStateNotEqualTo(byte[] theValue) throws DatasweepException {
    return (IMESRtPhaseFilter) forColumnNameNotEqualTo("X_exceptionState",
        theValue);
  }

  /**
   * Set the user field.
   * <br>
   * column label is "hiddenWithException"
   * @param theValue the value to filter
   * @return filter itself -> Method Chaining
   * @throws DatasweepException Signals that a filter could not be designed
   */
  public IMESRtPhaseFilter forHiddenWithExceptionEqualTo(Boolean theValue)
      throws DatasweepException {
    return (IMESRtPhaseFilter) forColumnNameEqualTo(
        "X_hiddenWithException", theValue);
  }

  /**
   * Set the user field.
   * <br>
   * column label is "hiddenWithException"
   * @param theValue the value to filter
   * @return filter itself -> Method Chaining
   * @throws DatasweepException Signals that a filter could not be designed
   */
  public IMESRtPhaseFilter forHiddenWithExceptionNotEqualTo(Boolean theValue)
      throws DatasweepException {
    return (IMESRtPhaseFilter) forColumnNameNotEqualTo(
        "X_hiddenWithException", theValue);
  }

  /**
   * Set the user field.
   * <br>
   * column label is "hideAfterCompletion"
   * @param theValue the value to filter
   * @return filter itself -> Method Chaining
   * @throws DatasweepException Signals that a filter could not be designed
   */
  public IMESRtPhaseFilter forHideAfterCompletionEqualTo(Boolean theValue)
      throws DatasweepException {
    return (IMESRtPhaseFilter) forColumnNameEqualTo(
        "X_hideAfterCompletion", theValue);
  }

  /**
   * Set the user field.
   * <br>
   * column label is "hideAfterCompletion"
   * @param theValue the value to filter
   * @return filter itself -> Method Chaining
   * @throws DatasweepException Signals that a filter could not be designed
   */
  public IMESRtPhaseFilter forHideAfterCompletionNotEqualTo(Boolean theValue)
      throws DatasweepException {
    return (IMESRtPhaseFilter) forColumnNameNotEqualTo(
        "X_hideAfterCompletion", theValue);
  }

  /**
   * Set the user field.
   * <br>
   * column label is "instanceCount"
   * @param theValue the value to filter
   * @return filter itself -> Method Chaining
   * @throws DatasweepException Signals that a filter could not be designed
   */
  public IMESRtPhaseFilter forInstanceCountEqualTo(Long theValue) throws DatasweepException {
    return (IMESRtPhaseFilter) forColumnNameEqualTo("X_instanceCount",
        theValue);
  }

  /**
   * Set the user field.
   * <br>
   * column label is "instanceCount"
   * @param theValue the value to filter
   * @return filter itself -> Method Chaining
   * @throws DatasweepException Signals that a filter could not be designed
   */
  public IMESRtPhaseFilter forInstanceCountGreaterThanOrEqualTo(Long theValue)
      throws DatasweepException {
    return (IMESRtPhaseFilter) forColumnNameGreaterThanOrEqualTo(
        "X_instanceCount", theValue);
  }

  /**
   * Set the user field.
   * <br>
   * column label is "instanceCount"
   * @param theValue the value to filter
   * @return filter itself -> Method Chaining
   * @throws DatasweepException Signals that a filter could not be designed
   */
  public IMESRtPhaseFilter forInstanceCountLessThan(Long theValue) throws DatasweepException {
    return (IMESRtPhaseFilter) forColumnNameLessThan("X_instanceCount",
        theValue);
  }

  /**
   * Set the user field.
   * <br>
   * column label is "instanceCount"
   * @param theValue the value to filter
   * @return filter itself -> Method Chaining
   * @throws DatasweepException Signals that a filter could not be designed
   */
  public IMESRtPhaseFilter forInstanceCountNotEqualTo(Long theValue) throws DatasweepException {
    return (IMESRtPhaseFilter) forColumnNameNotEqualTo("X_instanceCount",
        theValue);
  }

  /**
   * Set the runtime object of the parent operation.
   * <br>
   * column label is "parent"
   * @param theValue the value to filter
   * @return filter itself -> Method Chaining
   * @throws DatasweepException Signals that a filter could not be designed
   */
  public IMESRtPhaseFilter forParentEqualTo(IMESRtOperation theValue) throws DatasweepException {
    // The parent column holds the operation's key, so the key is passed as a Long. A null
    // operation is passed on as a null value instead of failing on getKey.
    return (IMESRtPhaseFilter) forColumnNameEqualTo("X_parent",
        (theValue == null ? null : Long.valueOf(theValue.getKey())));
  }

  /**
   * Set the runtime object of the parent operation.
   * <br>
   * column label is "parent"
   * @param theValue the value to filter
   * @return filter itself -> Method Chaining
   * @throws DatasweepException Signals that a filter could not be designed
   */
  public IMESRtPhaseFilter forParentNotEqualTo(IMESRtOperation theValue) throws DatasweepException {
    return (IMESRtPhaseFilter) forColumnNameNotEqualTo("X_parent",
        (theValue == null ? null : Long.valueOf(theValue.getKey())));
  }

  /**
   * Set the phase.
   * <br>
   * column label is "phase"
   * @param theValue the value to filter
   * @return filter itself -> Method Chaining
   * @throws DatasweepException Signals that a filter could not be designed
   */
  public IMESRtPhaseFilter forPhaseEqualTo(IMESPhase theValue) throws DatasweepException {
    // As with the parent, the phase is matched by its key, and a null phase becomes a null value
    // rather than a call on null.
    return (IMESRtPhaseFilter) forColumnNameEqualTo("X_phase",
        (theValue == null ? null : Long.valueOf(theValue.getKey())));
  }

  /**
   * Set the phase.
   * <br>
   * column label is "phase"
   * @param theValue the value to filter
   * @return filter itself -> Method Chaining
   * @throws DatasweepException Signals that a filter could not be designed
   */
  public IMESRtPhaseFilter forPhaseNotEqualTo(IMESPhase theValue) throws DatasweepException {
    return (IMESRtPhaseFilter) forColumnNameNotEqualTo("X_phase",
        (theValue == null ? null : Long.valueOf(theValue.getKey())));
  }

  /**
   * Set the user field.
   * <br>
   * column label is "reactivated"
   * @param theValue the value to filter
   * @return filter itself -> Method Chaining
   * @throws DatasweepException Signals that a filter could not be designed
   */
  protected IMESRtPhaseFilter forReactivatedEqualTo(Boolean theValue) throws DatasweepException {
    // Protected, like the reactivated accessors in MESGeneratedRtPhase; public callers cannot
    // filter on this column directly.
    return (IMESRtPhaseFilter) forColumnNameEqualTo("X_reactivated",
        theValue);
  }

  /**
   * Set the user field.
   * <br>
   * column label is "reactivated"
   * @param theValue the value to filter
   * @return filter itself -> Method Chaining
   * @throws DatasweepException Signals that a filter could not be designed
   */
  protected IMESRtPhaseFilter forReactivatedNotEqualTo(Boolean theValue)
      throws DatasweepException {
    return (IMESRtPhaseFilter) forColumnNameNotEqualTo(
        "X_reactivated", theValue);
  }

  /**
   * Set the user field.
   * <br>
   * column label is "rtOpStationRef"
   * @param aValue to filter
   * @return filter itself -> Method Chaining
   * @throws DatasweepException Signals that a filter could not be designed
   */
  public IMESRtPhaseFilter forRtOpStationRefEqualTo(Long aValue) throws DatasweepException {
    // rtOpStationRef is filtered as a raw number, like instanceCount, so it offers ordering
    // comparisons that the reference columns do not.
    return (IMESRtPhaseFilter) forColumnNameEqualTo("X_rtOpStationRef",
        aValue);
  }

  /**
   * Set the user field.
   * <br>
   * column label is "rtOpStationRef"
   * @param aValue to filter
   * @return filter itself -> Method Chaining
   * @throws DatasweepException Signals that a filter could not be designed
   */
  public IMESRtPhaseFilter forRtOpStationRefGreaterThanOrEqualTo(Long aValue)
      throws DatasweepException {
    return (IMESRtPhaseFilter) forColumnNameGreaterThanOrEqualTo(
        "X_rtOpStationRef", aValue);
  }

  /**
   * Set the user field.
   * <br>
   * column label is "rtOpStationRef"
   * @param aValue to filter
   * @return filter itself -> Method Chaining
   * @throws DatasweepException Signals that a filter could not be designed
   */
  public IMESRtPhaseFilter forRtOpStationRefLessThan(Long aValue) throws DatasweepException {
    return (IMESRtPhaseFilter) forColumnNameLessThan("X_rtOpStationRef",
        aValue);
  }

  /**
   * Set the user field.
   * <br>
   * column label is "rtOpStationRef"
   * @param aValue to filter
   * @return filter itself -> Method Chaining
   * @throws DatasweepException Signals that a filter could not be designed
   */
  public IMESRtPhaseFilter forRtOpStationRefNotEqualTo(Long aValue) throws DatasweepException {
    return (IMESRtPhaseFilter) forColumnNameNotEqualTo(
        "X_rtOpStationRef", aValue);
  }

  /**
   * Set the user field.
   * <br>
   * column label is "started"
   * @param value the value to filter
   * @return filter itself -> Method Chaining
   * @throws DatasweepException Signals that a filter could not be designed
   */
  public IMESRtPhaseFilter forStartedEqualTo(Time value) throws DatasweepException {
    return (IMESRtPhaseFilter) forColumnNameEqualTo("X_started", value);
  }

  /**
   * Set the user field.
   * <br>
   * column label is "started"
   * @param value the value to filter
   * @return filter itself -> Method Chaining
   * @throws DatasweepException Signals that a filter could not be designed
   */
  public IMESRtPhaseFilter forStartedGreaterThanOrEqualTo(Time value) throws DatasweepException {
    // Same half-open pattern as for completed: a lower bound that includes its value and an upper
    // bound that excludes it.
    return (IMESRtPhaseFilter) forColumnNameGreaterThanOrEqualTo(
        "X_started", value);
  }

  /**
   * Set the user field.
   * <br>
   * column label is "started"
   * @param value the value to filter
   * @return filter itself -> Method Chaining
   * @throws DatasweepException Signals that a filter could not be designed
   */
  public IMESRtPhaseFilter forStartedLessThan(Time value) throws DatasweepException {
    return (IMESRtPhaseFilter) forColumnNameLessThan("X_started", value);
  }

  /**
   * Set the user field.
   * <br>
   * column label is "started"
   * @param value the value to filter
   * @return filter itself -> Method Chaining
   * @throws DatasweepException Signals that a filter could not be designed
   */
  public IMESRtPhaseFilter forStartedNotEqualTo(Time value) throws DatasweepException {
    return (IMESRtPhaseFilter) forColumnNameNotEqualTo("X_started", value);
  }

  /**
   * Set the station.
   * <br>
   * column label is "station"
   * @param theValue the value to filter
   * @return filter itself -> Method Chaining
   * @throws DatasweepException Signals that a filter could not be designed
   */
  public IMESRtPhaseFilter forStationEqualTo(Station theValue) throws DatasweepException {
    // Station, User and WorkCenter are handed to the base filter as objects, not converted to keys
    // as parent and phase are.
    return (IMESRtPhaseFilter) forColumnNameEqualTo("X_station", theValue);
  }

  /**
   * Set the station.
   * <br>
   * column label is "station"
   * @param theValue the value to filter
   * @return filter itself -> Method Chaining
   * @throws DatasweepException Signals that a filter could not be designed
   */
  public IMESRtPhaseFilter forStationNotEqualTo(Station theValue) throws DatasweepException {
    return (IMESRtPhaseFilter) forColumnNameNotEqualTo("X_station",
        theValue);
  }

  /**
   * Set the terminate reason choice index.
   * <br>
   * column label is "terminateReasonChoice"
   * @param aValueToFilter the value to filter
   * @return filter itself -> Method Chaining
   * @throws DatasweepException Signals that a filter could not be designed
   */
  protected IMESRtPhaseFilter forTerminateReasonChoiceEqualTo(Long aValueToFilter)
      throws DatasweepException {
    // Protected, like the accessors for the terminate reason choice index, so only subclasses can
    // filter on it.
    return (IMESRtPhaseFilter) forColumnNameEqualTo(
        "X_terminateReasonChoice", aValueToFilter);
  }

  /**
   * Set the terminate reason choice index.
   * <br>
   * column label is "terminateReasonChoice"
   * @param aValueToFilter the value to filter
   * @return filter itself -> Method Chaining
   * @throws DatasweepException Signals that a filter could not be designed
   */
  protected IMESRtPhaseFilter forTerminateReasonChoiceGreaterThanOrEqualTo(Long aValueToFilter)
      throws DatasweepException {
    return (IMESRtPhaseFilter) forColumnNameGreaterThanOrEqualTo(
        "X_terminateReasonChoice", aValueToFilter);
  }

  /**
   * Set the terminate reason choice index.
   * <br>
   * column label is "terminateReasonChoice"
   * @param aValueToFilter the value to filter
   * @return filter itself -> Method Chaining
   * @throws DatasweepException Signals that a filter could not be designed
   */
  protected IMESRtPhaseFilter forTerminateReasonChoiceLessThan(Long aValueToFilter)
      throws DatasweepException {
    return (IMESRtPhaseFilter) forColumnNameLessThan(
        "X_terminateReasonChoice", aValueToFilter);
  }

  /**
   * Set the terminate reason choice index.
   * <br>
   * column label is "terminateReasonChoice"
   * @param aValueToFilter the value to filter
   * @return filter itself -> Method Chaining
   * @throws DatasweepException Signals that a filter could not be designed
   */
  protected IMESRtPhaseFilter forTerminateReasonChoiceNotEqualTo(Long aValueToFilter)
      throws DatasweepException {
    return (IMESRtPhaseFilter) forColumnNameNotEqualTo(
        "X_terminateReasonChoice", aValueToFilter);
  }

  /**
   * Set for relation work center (N:1).
   * <br>
   * column label is "workCenter"
   * @param theValue the value to filter
   * @return filter itself -> Method Chaining
   * @throws DatasweepException Signals that a filter could not be designed
   */
  public IMESRtPhaseFilter forWorkCenterEqualTo(WorkCenter theValue) throws DatasweepException {
    return (IMESRtPhaseFilter) forColumnNameEqualTo("X_workCenter",
        theValue);
  }

  /**
   * Set for relation work center (N:1).
   * <br>
   * column label is "workCenter"
   * @param theValue the value to filter
   * @return filter itself -> Method Chaining
   * @throws DatasweepException Signals that a filter could not be designed
   */
  public IMESRtPhaseFilter forWorkCenterNotEqualTo(WorkCenter theValue) throws DatasweepException {
    return (IMESRtPhaseFilter) forColumnNameNotEqualTo("X_workCenter",
        theValue);
  }

}//class MESGeneratedRtPhaseFilter
