/*
 * Wraps a runtime operation so that its runtime phases can be served from memory: another
 * component hands the phase list to populateCache, and getAllRtPhases answers only from that
 * stored copy, throwing when nothing has been stored. The parent unit procedure and the runtime
 * template are kept in fields of the wrapper. Almost every other getter and setter passes straight
 * through to the wrapped operation, which the base class returns from getWrappedRuntimeEntity. The
 * phase list is guarded by the wrapper's own monitor, and populateCache must run before
 * getAllRtPhases. createRtOperationWithCache reuses an operation that is already wrapped instead
 * of wrapping it again.
 */
package com.talvaria.mes.services.s88.impl.execution;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.ProcessOrderItem;
import com.datasweep.compatibility.client.RuntimeActivitySet;
import com.datasweep.compatibility.client.Station;
import com.datasweep.compatibility.client.WorkCenter;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.objects.INamedMESObject;
import com.talvaria.mes.services.s88.ifc.execution.IMESOperationRtTemplate;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOpStation2RAS;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperationWithCache;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtProcedure;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;
import com.talvaria.mes.services.s88.ifc.execution.IRtEntityContextHolder;
import com.talvaria.mes.services.s88.ifc.execution.RtOperationAttachmentMode;
import com.talvaria.mes.services.s88.ifc.execution.S88RuntimeEntityState;
import com.talvaria.mes.services.s88.ifc.recipe.IMESOperation;
import com.talvaria.mes.services.s88.ifc.recipe.IMESUnitProcedure;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Runtime Operation Wrapper that loads the associated phases into RAM. Almost all methods are delegated to the real
 * Runtime Operation. The runtime phases will be injected by the real implementation of the {@link IMESRtOperation}.
 */
public class MESRtOperationWithCache extends AbstractRuntimeEntityWithCache<IMESRtOperation>
    implements IMESRtOperationWithCache, INamedMESObject {

  /**
   * Snapshot of the injected phases. Null means "not populated", which makes getAllRtPhases throw.
   * An empty list is a valid populated state that yields zero phases. It is read and written only
   * while holding this object's monitor.
   */
  private List<IMESRtPhase> allRtPhasesInjected;
  /**
   * Lives only on the wrapper: the setter does not reach the wrapped operation, so the getter
   * returns whatever was last set here, or null.
   */
  private IMESOperationRtTemplate operationRtTemplate;
  /**
   * Parent unit procedure held on the wrapper rather than the wrapped operation. It is null until
   * setParent is called, and getRtUnitProcedureName depends on it.
   */
  private IMESRtUnitProcedure parent;

  /**
   * The inner operation is handed to the base class, which serves it back through
   * getWrappedRuntimeEntity. The phase cache starts out null, so getAllRtPhases throws until
   * populateCache is called.
   */
  public MESRtOperationWithCache(final IMESRtOperation innerRtOperation) {
    super(innerRtOperation);
  }

  @Override
  public synchronized void populateCache(final List<IMESRtPhase> rtPhases) {
    // The list is copied so that later changes to the caller's list do not alter the cache.
    // Passing null puts the wrapper back into the unpopulated state, so getAllRtPhases throws
    // again.
    allRtPhasesInjected = rtPhases != null ? new ArrayList<>(rtPhases) : null;
  }

  /**
   * Answers only from the injected list and never asks the wrapped operation, so the phases must
   * have been pushed in first.
   */
  @Override
  public List<IMESRtPhase> getAllRtPhases() throws DatasweepException {
    synchronized (this) {
      if (allRtPhasesInjected != null) {
        // A fresh unmodifiable copy is built under the lock on every call. Callers cannot change
        // the cache through it, and a later populateCache does not change lists already handed
        // out. For example, if three phases are cached, each call returns its own three-element
        // list.
        return Collections.unmodifiableList(new ArrayList<>(allRtPhasesInjected));
      }
    }
    // This point is reached only when the cache is null. The exception is built by the base class
    // outside the synchronized block.
    throw createCacheNotPopulatedException();
  }

  // DELEGATE ON ALL OTHER METHODS

  @Override
  public void setParent(final IMESRtUnitProcedure value) {
    // Stored on the wrapper only; the wrapped operation's own parent is left as it is.
    parent = value;
  }

  @Override
  public IMESRtUnitProcedure getParent() {
    return parent;
  }

  @Override
  public void setOperation(final IMESOperation value) {
    getWrappedRuntimeEntity().setOperation(value);
  }

  @Override
  public IMESOperation getOperation() {
    return getWrappedRuntimeEntity().getOperation();
  }

  @Override
  public void setOperationRtTemplate(final IMESOperationRtTemplate value) {
    // Stored on the wrapper only; see the field above.
    operationRtTemplate = value;
  }

  @Override
  public IMESOperationRtTemplate getOperationRtTemplate() {
    return operationRtTemplate;
  }

  @Override
  public long getParentRtUnitProcedureKey() {
    return getWrappedRuntimeEntity().getParentRtUnitProcedureKey();
  }

  @Override
  public boolean isETOInstance() {
    return getWrappedRuntimeEntity().isETOInstance();
  }

  @Override
  public String getOperationName() {
    return getWrappedRuntimeEntity().getOperationName();
  }

  @Override
  public List<IMESRtPhase> getAllCompletedRtPhases() throws DatasweepException {
    // Answered by the wrapped operation, not from the injected phase list, so this result is not
    // derived from getAllRtPhases.
    return getWrappedRuntimeEntity().getAllCompletedRtPhases();
  }

  @Override
  public List<IMESRtPhase> getAllRtPhasesForCurrentWorkCenter() {
    // Also answered by the wrapped operation rather than the phase cache.
    return getWrappedRuntimeEntity().getAllRtPhasesForCurrentWorkCenter();
  }

  @Override
  public RuntimeActivitySet getRuntimeActivitySet() {
    return getWrappedRuntimeEntity().getRuntimeActivitySet();
  }

  @Override
  public void setRuntimeActivitySet(final RuntimeActivitySet ras) {
    getWrappedRuntimeEntity().setRuntimeActivitySet(ras);
  }

  @Override
  public void setCompleted(final Time value) {
    getWrappedRuntimeEntity().setCompleted(value);
  }

  @Override
  public Boolean getIgnoreOnOESRestart() {
    return getWrappedRuntimeEntity().getIgnoreOnOESRestart();
  }

  @Override
  public IRtEntityContextHolder getContextHolder() {
    return getWrappedRuntimeEntity().getContextHolder();
  }

  @Override
  public void setIgnoreOnOESRestart(final Boolean value) {
    getWrappedRuntimeEntity().setIgnoreOnOESRestart(value);
  }

  @Override
  public RtOperationAttachmentMode getAttachmentModeForWorkCenter() {
    return getWrappedRuntimeEntity().getAttachmentModeForWorkCenter();
  }

  @Override
  public RtOperationAttachmentMode getAttachmentMode() {
    return getWrappedRuntimeEntity().getAttachmentMode();
  }

  @Override
  public void setInstanceCount(final Long value) {
    getWrappedRuntimeEntity().setInstanceCount(value);
  }

  @Override
  public IMESUnitProcedure getUnitProcedure() {
    return getWrappedRuntimeEntity().getUnitProcedure();
  }

  @Override
  public ProcessOrderItem getProcessOrderItem() {
    return getWrappedRuntimeEntity().getProcessOrderItem();
  }

  @Override
  public void markHasExceptionRecords() {
    getWrappedRuntimeEntity().markHasExceptionRecords();
  }

  @Override
  public boolean isWeighAndDispense() {
    return getWrappedRuntimeEntity().isWeighAndDispense();
  }

  @Override
  public boolean isCampaignWeighing() {
    return getWrappedRuntimeEntity().isCampaignWeighing();
  }

  @Override
  public OrderStep getOrderStep() {
    return getWrappedRuntimeEntity().getOrderStep();
  }

  @Override
  public boolean isWorkflowOrder() {
    return getWrappedRuntimeEntity().isWorkflowOrder();
  }

  @Deprecated
  @Override
  public boolean isOrderRelated() {
    return getWrappedRuntimeEntity().isOrderRelated();
  }

  @Override
  public boolean isDetached() {
    return getWrappedRuntimeEntity().isDetached();
  }

  @Override
  public boolean isServerSideExecution() {
    return getWrappedRuntimeEntity().isServerSideExecution();
  }

  @Override
  public IMESChoiceElement getState() {
    return getWrappedRuntimeEntity().getState();
  }

  @Override
  public boolean hasBeenStartedAnytime() {
    return getWrappedRuntimeEntity().hasBeenStartedAnytime();
  }

  @Override
  public String getDDFormattedCreationTime() {
    return getWrappedRuntimeEntity().getDDFormattedCreationTime();
  }

  @Override
  public String getStateAsMeaning() {
    return getWrappedRuntimeEntity().getStateAsMeaning();
  }

  @Override
  public IMESRtOpStation2RAS getRtOpStation() {
    return getWrappedRuntimeEntity().getRtOpStation();
  }

  @Override
  public Long getStateAsValue() {
    return getWrappedRuntimeEntity().getStateAsValue();
  }

  @Override
  public IMESRtOpStation2RAS getRefreshedRtOpStation() {
    return getWrappedRuntimeEntity().getRefreshedRtOpStation();
  }

  @Override
  public void setState(final IMESChoiceElement value) {
    getWrappedRuntimeEntity().setState(value);
  }

  @Override
  public void setStateAsMeaning(final String value) {
    getWrappedRuntimeEntity().setStateAsMeaning(value);
  }

  @Override
  public void setState(final S88RuntimeEntityState state) {
    getWrappedRuntimeEntity().setState(state);
  }

  @Override
  public void setStateAsValue(final Long value) {
    getWrappedRuntimeEntity().setStateAsValue(value);
  }

  @Override
  public S88RuntimeEntityState getRuntimeState() {
    return getWrappedRuntimeEntity().getRuntimeState();
  }

  @Override
  public boolean isUpdateOfStateRequired(final int activityState) {
    return getWrappedRuntimeEntity().isUpdateOfStateRequired(activityState);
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
  public IMESRtProcedure getRtProcedure() {
    return getWrappedRuntimeEntity().getRtProcedure();
  }

  @Override
  public byte[] getContextData() {
    return getWrappedRuntimeEntity().getContextData();
  }

  @Override
  public void setContextData(final byte[] value) {
    getWrappedRuntimeEntity().setContextData(value);
  }

  public WorkCenter getWorkCenter() {
    // The work center is derived from the station, which the wrapped operation reports.
    final Station station = getStation();
    if (station == null) {
      // Without a station there is no way to reach a work center, so null is returned instead of
      // dereferencing.
      return null;
    }
    return station.getWorkCenter();
  }

  public String getRtUnitProcedureName() {
    // Reads the locally held parent, so this throws a NullPointerException if setParent has not
    // been called with a non-null value.
    return getParent().getExtendedName();
  }

  public Time getCompletionTime() {
    // Returns the inherited getCompleted value under the name used for display.
    return getCompleted();
  }

  public String getOperationNameRecipeRelated() {
    // Returns the same operation name as getOperationNameWorkflowRelated; this class makes no
    // recipe/workflow distinction.
    return getOperationName();
  }

  public String getOperationNameWorkflowRelated() {
    return getOperationName();
  }

  public String getDescription() {
    // Takes the description from the recipe operation returned by the wrapped entity, so it fails
    // if getOperation returns null.
    return getOperation().getDescription();
  }

  public String getDescriptionRecipeRelated() {
    // Both description variants return the same text as getDescription.
    return getDescription();
  }

  public String getDescriptionWorkflowRelated() {
    return getDescription();
  }

  public String getUniqueDisplayName() {
    // Uses the inherited extended name as the display name.
    return getExtendedName();
  }

  /**
   * Creates a {@link IMESRtOperationWithCache} from another {@link IMESRtOperation}.
   *
   * @param rtOperation
   *          The {@link IMESRtOperation}, technically it can also be a {@link IMESRtOperationWithCache}.
   * @return the IMESRtOperationWithCache
   */
  public static IMESRtOperationWithCache createRtOperationWithCache(final IMESRtOperation rtOperation) {
    // An operation that is already a cache wrapper is returned as it is. This avoids nesting
    // wrappers and keeps the phases already cached in it.
    if (rtOperation instanceof IMESRtOperationWithCache) {
      return (IMESRtOperationWithCache) rtOperation;
    }
    // Any other operation gets a new wrapper whose cache is still unpopulated.
    return new MESRtOperationWithCache(rtOperation);
  }
}
