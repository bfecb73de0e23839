/*
 * Wraps a runtime phase so that its phase data list and phase output can be served from memory.
 * Another component injects them through the two populateCache overloads. getAllRtPhaseData throws
 * while the list is unpopulated, getRtPhaseData returns the first cached entry or null, and
 * getRtPhaseOutput returns the injected output or null. The parent runtime operation is held in a
 * wrapper field, and the name helpers at the end walk up from it. Nearly every other method passes
 * straight through to the wrapped phase. Unlike the operation wrapper, none of these cache fields
 * is guarded by a lock.
 */
package com.talvaria.mes.services.s88.impl.execution;

import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.ActivitySetStep;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.ProcessOrderItem;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.RuntimeActivitySetStep;
import com.datasweep.compatibility.client.Station;
import com.datasweep.compatibility.client.User;
import com.datasweep.compatibility.client.WorkCenter;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.INamedMESObject;
import com.talvaria.mes.commons.base.ifc.utility.CollectionUtility;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhaseWithCache;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtProcedure;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;
import com.talvaria.mes.services.s88.ifc.execution.PhaseTerminationReason;
import com.talvaria.mes.services.s88.ifc.execution.RtPhaseContext;
import com.talvaria.mes.services.s88.ifc.library.IMESPhaseLib;
import com.talvaria.mes.services.s88.ifc.processdata.IMESRtPhaseData;
import com.talvaria.mes.services.s88.ifc.processdata.IMESRtPhaseDataFilter;
import com.talvaria.mes.services.s88.ifc.processdata.IMESRtPhaseOutput;
import com.talvaria.mes.services.s88.ifc.processdata.IMESRtPhaseOutputFilter;
import com.talvaria.mes.services.s88.ifc.recipe.IMESPhase;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Runtime Phase Wrapper that loads the associated phase data into RAM. Almost all methods are delegated to the real
 * Runtime Phase. The runtime phase data and output will be set by the real implementation of the {@link IMESRtPhase}.
 */
public class MESRtPhaseWithCache extends AbstractRuntimeEntityWithCache<IMESRtPhase>
    implements IMESRtPhaseWithCache, INamedMESObject {

  /**
   * Cached phase data. Null means "not populated", which makes getAllRtPhaseData throw and
   * getRtPhaseData return null.
   */
  private List<IMESRtPhaseData> allRtPhaseDataInjected = null;
  /**
   * Cached phase output. Null covers both "never injected" and "injected as null", and
   * getRtPhaseOutput cannot tell these apart.
   */
  private IMESRtPhaseOutput rtPhaseOutputInjected = null;
  /**
   * Parent operation held on the wrapper only. It is null until setParent is called, and the name
   * helpers below need it.
   */
  private IMESRtOperation rtOperation;

  public MESRtPhaseWithCache(final IMESRtPhase innerRtPhase) {
    super(innerRtPhase);
  }

  @Override
  public void populateCache(final List<IMESRtPhaseData> rtPhaseDataList) {
    // The list is copied so that later changes to the caller's list do not affect the cache. Null
    // resets the cache to unpopulated.
    allRtPhaseDataInjected = rtPhaseDataList != null ? new ArrayList<>(rtPhaseDataList) : null;
  }

  @Override
  public void populateCache(final IMESRtPhaseOutput phaseOutput) {
    // Stored by reference, without a copy, and may be null.
    rtPhaseOutputInjected = phaseOutput;
  }

  public List<IMESRtPhaseData> getAllRtPhaseData() {
    // Answers only from the cache and never asks the wrapped phase.
    if (allRtPhaseDataInjected != null) {
      // Each call returns a new unmodifiable copy, so callers cannot change the cached list and
      // later repopulation does not alter lists already returned.
      return Collections.unmodifiableList(new ArrayList<>(allRtPhaseDataInjected));
    }
    // Reached only when populateCache has not stored a list, or stored null.
    throw createCacheNotPopulatedException();
  }

  @Override
  public IMESRtOperation getParent() {
    return rtOperation;
  }

  @Override
  public void setParent(final IMESRtOperation value) {
    rtOperation = value;
  }

  // DELEGATE ON ALL OTHER METHODS

  @Override
  public IMESPhase getPhase() {
    return getWrappedRuntimeEntity().getPhase();
  }

  @Override
  public void setPhase(final IMESPhase value) {
    getWrappedRuntimeEntity().setPhase(value);
  }

  @Override
  public String getPhaseName() {
    return getWrappedRuntimeEntity().getPhaseName();
  }

  @Override
  public IMESPhaseLib getPhaseLib() {
    return getWrappedRuntimeEntity().getPhaseLib();
  }

  @Override
  public IMESRtPhaseData addRtPhaseData() {
    // The new record is created by the wrapped phase. This method itself leaves the cached list
    // untouched.
    return getWrappedRuntimeEntity().addRtPhaseData();
  }

  public IMESRtPhaseData getRtPhaseData() {
    // returns null if there is no cached data
    return CollectionUtility.isEmpty(allRtPhaseDataInjected) ? null : allRtPhaseDataInjected.get(0);
  }

  @Override
  public void clearAllRtPhaseData() {
    // Clears the data through the wrapped phase only; the cached list here is not emptied by this
    // call.
    getWrappedRuntimeEntity().clearAllRtPhaseData();
  }

  @Override
  public IMESRtPhaseDataFilter createRtPhaseDataFilter() {
    return getWrappedRuntimeEntity().createRtPhaseDataFilter();
  }

  @Override
  public IMESRtPhaseOutputFilter createRtPhaseOutputFilter() {
    return getWrappedRuntimeEntity().createRtPhaseOutputFilter();
  }

  @Override
  public void addOrderByCreationTime(final IMESRtPhaseDataFilter filter, final short order) {
    getWrappedRuntimeEntity().addOrderByCreationTime(filter, order);
  }

  @Override
  public IMESRtPhaseOutput getRtPhaseOutput() {
    // Returns the injected output rather than asking the wrapped phase, so it is null until
    // populateCache(IMESRtPhaseOutput) has stored one.
    return rtPhaseOutputInjected;
  }

  @Override
  public RuntimeActivitySetStep getRuntimeActivitySetStep() {
    return getWrappedRuntimeEntity().getRuntimeActivitySetStep();
  }

  @Override
  public void setRuntimeActivitySetStep(final RuntimeActivitySetStep varRuntimeActivitySetStep) {
    getWrappedRuntimeEntity().setRuntimeActivitySetStep(varRuntimeActivitySetStep);
  }

  @Override
  public boolean hasExceptionRecords() {
    return getWrappedRuntimeEntity().hasExceptionRecords();
  }

  @Override
  public Boolean getAutomatic() {
    return getWrappedRuntimeEntity().getAutomatic();
  }

  @Override
  public void setStarted(final Time value) {
    getWrappedRuntimeEntity().setStarted(value);
  }

  @Override
  public ProcessOrderItem getProcessOrderItem() {
    return getWrappedRuntimeEntity().getProcessOrderItem();
  }

  @Override
  public void setAutomatic(final Boolean value) {
    getWrappedRuntimeEntity().setAutomatic(value);
  }

  @Deprecated
  @Override
  public Response saveAndComplete(final Time time, final String comment,
      final AccessPrivilege accessPrivilege) {
    // The deprecated three-argument variant forwards all its arguments to the wrapped phase and
    // returns its response.
    return getWrappedRuntimeEntity().saveAndComplete(time, comment, accessPrivilege);
  }

  @Override
  public void setCompleted(final Time value) {
    getWrappedRuntimeEntity().setCompleted(value);
  }

  @Override
  public void markHasExceptionRecords() {
    getWrappedRuntimeEntity().markHasExceptionRecords();
  }

  @Override
  public User getCompletionUser() {
    return getWrappedRuntimeEntity().getCompletionUser();
  }

  @Deprecated
  @SuppressFBWarnings(value = "NM_METHOD_NAMING_CONVENTION", justification = "super class")
  public void SaveAndComplete(final Time time, final String comment,
      final AccessPrivilege accessPrivilege)
      throws DatasweepException {
    // The capitalised variant ignores time, comment and access privilege, and runs the no-argument
    // saveAndComplete, which forwards to the wrapped phase.
    saveAndComplete();
  }

  @Override
  public void saveAndComplete() throws DatasweepException {
    getWrappedRuntimeEntity().saveAndComplete();
  }

  @Override
  public void saveAndComplete(PhaseTerminationReason terminateReason) throws DatasweepException {
    // Passes the termination reason through unchanged.
    getWrappedRuntimeEntity().saveAndComplete(terminateReason);
  }

  @Override
  public void setCompletionUser(final User value) {
    getWrappedRuntimeEntity().setCompletionUser(value);
  }

  @Override
  public byte[] getContextData() {
    return getWrappedRuntimeEntity().getContextData();
  }

  @Override
  public void saveRuntimePhaseOnly() throws DatasweepException {
    getWrappedRuntimeEntity().saveRuntimePhaseOnly();
  }

  @Override
  public void setContextData(final byte[] value) {
    getWrappedRuntimeEntity().setContextData(value);
  }

  @Override
  public String getDeviceIdentifier() {
    return getWrappedRuntimeEntity().getDeviceIdentifier();
  }

  @Override
  public void createParameters() {
    getWrappedRuntimeEntity().createParameters();
  }

  @Override
  public void setDeviceIdentifier(final String value) {
    getWrappedRuntimeEntity().setDeviceIdentifier(value);
  }

  @Override
  public byte[] getExceptionState() {
    return getWrappedRuntimeEntity().getExceptionState();
  }

  @Override
  public long getParentRtOperationKey() {
    return getWrappedRuntimeEntity().getParentRtOperationKey();
  }

  @Override
  public void setExceptionState(final byte[] value) {
    getWrappedRuntimeEntity().setExceptionState(value);
  }

  @Override
  public long getPhaseReferenceKey() {
    return getWrappedRuntimeEntity().getPhaseReferenceKey();
  }

  @Override
  public Boolean getHiddenWithException() {
    return getWrappedRuntimeEntity().getHiddenWithException();
  }

  @Override
  public RtPhaseContext getRtPhaseContext() {
    return getWrappedRuntimeEntity().getRtPhaseContext();
  }

  @Override
  public void setHiddenWithException(final Boolean value) {
    getWrappedRuntimeEntity().setHiddenWithException(value);
  }

  @Override
  public boolean isInitialized() {
    return getWrappedRuntimeEntity().isInitialized();
  }

  @Override
  public Boolean getHideAfterCompletion() {
    return getWrappedRuntimeEntity().getHideAfterCompletion();
  }

  @Override
  public IMESRtUnitProcedure getRtUnitProcedure() {
    return getWrappedRuntimeEntity().getRtUnitProcedure();
  }

  @Override
  public ActivitySetStep getActivitySetStep() {
    return getWrappedRuntimeEntity().getActivitySetStep();
  }

  @Override
  public IMESRtProcedure getRtProcedure() {
    return getWrappedRuntimeEntity().getRtProcedure();
  }

  @Override
  public void setHideAfterCompletion(final Boolean value) {
    getWrappedRuntimeEntity().setHideAfterCompletion(value);
  }

  @Override
  public void setInstanceCount(final Long value) {
    getWrappedRuntimeEntity().setInstanceCount(value);
  }

  @Override
  public Long getRtOpStationRef() {
    return getWrappedRuntimeEntity().getRtOpStationRef();
  }

  @Override
  public void setRtOpStationRef(final Long value) {
    getWrappedRuntimeEntity().setRtOpStationRef(value);
  }

  @Override
  public Time getStarted() {
    return getWrappedRuntimeEntity().getStarted();
  }

  @Override
  public Station getStation() {
    return getWrappedRuntimeEntity().getStation();
  }

  @Override
  public void setStation(final Station value) {
    getWrappedRuntimeEntity().setStation(value);
  }

  @Override
  public WorkCenter getWorkCenter() {
    // The work center comes straight from the wrapped phase, whereas the operation wrapper derives
    // its work center from the station.
    return getWrappedRuntimeEntity().getWorkCenter();
  }

  @Override
  public void setWorkCenter(final WorkCenter value) {
    getWrappedRuntimeEntity().setWorkCenter(value);
  }

  @Override
  public void setReactivated(final boolean value) {
    getWrappedRuntimeEntity().setReactivated(value);
  }

  @Override
  public boolean isReactivated() {
    return getWrappedRuntimeEntity().isReactivated();
  }

  @Override
  public PhaseTerminationReason getTerminateReason() {
    return getWrappedRuntimeEntity().getTerminateReason();
  }

  @Override
  public void setTerminateReason(final PhaseTerminationReason value) {
    getWrappedRuntimeEntity().setTerminateReason(value);
  }

  public String getRtOperationName() {
    // Uses the locally held parent operation, so this throws a NullPointerException if setParent
    // has not been called with a non-null value.
    return getParent().getExtendedName();
  }

  public String getRtUnitProcedureName() {
    // Walks two levels up, from the phase to its operation and then to that operation's unit
    // procedure, so both parents must be set. If the parent is a MESRtOperationWithCache, its own
    // locally held parent is the one used.
    return getParent().getParent().getExtendedName();
  }

  public Time getCompletionTime() {
    // Returns the inherited getCompleted value under the name used for display.
    return getCompleted();
  }

  public String getPhaseNameRecipeRelated() {
    // The recipe and workflow variants both return getPhaseName unchanged.
    return getPhaseName();
  }

  public String getPhaseNameWorkflowRelated() {
    return getPhaseName();
  }

  public String getDescription() {
    // Takes the description from the recipe phase of the wrapped entity, so it fails if getPhase
    // returns null.
    return getPhase().getDescription();
  }

  public String getDescriptionRecipeRelated() {
    // Both description variants return the same text as getDescription.
    return getDescription();
  }

  public String getDescriptionWorkflowRelated() {
    return getDescription();
  }

  /**
   * Creates a {@link IMESRtPhaseWithCache} from another {@link IMESRtPhase}.
   *
   * @param rtPhase
   *          The {@link IMESRtPhase}, technically it can also be a {@link IMESRtPhaseWithCache}.
   * @return The {@link IMESRtPhaseWithCache}
   */
  public static IMESRtPhaseWithCache createRtPhaseWithCache(final IMESRtPhase rtPhase) {
    // A phase that is already a cache wrapper is returned as it is, so wrappers are not nested and
    // its cached data and output are kept.
    if (rtPhase instanceof IMESRtPhaseWithCache) {
      return (IMESRtPhaseWithCache) rtPhase;
    }
    // Any other phase gets a new wrapper whose caches are still empty.
    return new MESRtPhaseWithCache(rtPhase);
  }

  public String getUniqueDisplayName() {
    // Uses the inherited extended name as the display name.
    return getExtendedName();
  }

}
