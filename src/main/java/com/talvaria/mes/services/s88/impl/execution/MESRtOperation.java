/*
 * Represents one runtime operation of an S88 batch execution, stored as a generated persistent row
 * whose parent is a runtime unit procedure and whose children are runtime phases. Phases are found
 * through a phase filter. The operation's station assignment and its runtime activity set are
 * resolved through a station-to-activity-set mapping, which is cached until the row is refreshed
 * or the mapping is found deleted. Flags for workflow, weigh-and-dispense and server-side
 * execution are read once from the recipe operation and its unit procedure. A static counter
 * stamps creation and completion sequence indexes, and isUpdateOfStateRequired decides from an
 * activity state whether the operation's own state must change.
 */
package com.talvaria.mes.services.s88.impl.execution;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.ControlRecipe;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.ProcessOrderItem;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.RuntimeActivitySet;
import com.datasweep.compatibility.client.Station;
import com.datasweep.compatibility.client.WorkCenter;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.activityset.ActivitySetUtility;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.objectlock.IDeviceIdentificationService;
import com.talvaria.mes.commons.base.ifc.objects.INamedMESObjectWithContext;
import com.talvaria.mes.commons.base.ifc.objects.MESObjectDeletedException;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.MESDateUtility;
import com.talvaria.mes.services.s88.ifc.IRecipeEntity;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOpStation2RAS;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOpStation2RASFilter;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhaseFilter;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtProcedure;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;
import com.talvaria.mes.services.s88.ifc.execution.IRtEntityContextHolder;
import com.talvaria.mes.services.s88.ifc.execution.IRuntimeEntityConfiguration;
import com.talvaria.mes.services.s88.ifc.execution.RtOperationAttachmentMode;
import com.talvaria.mes.services.s88.ifc.execution.S88RuntimeEntityState;
import com.talvaria.mes.services.s88.ifc.recipe.IMESOperation;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcedure;
import com.talvaria.mes.services.s88.ifc.recipe.IMESRecipe;
import com.talvaria.mes.services.s88.ifc.recipe.IMESUnitProcedure;
import com.talvaria.mes.services.s88.ifc.recipe.RtRecipeEntityIdentifierHelper;
import com.talvaria.mes.services.s88.impl.execution.generated.MESGeneratedRtOperation;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicLong;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class MESRtOperation
    extends MESGeneratedRtOperation
    implements IMESRtOperation, INamedMESObjectWithContext
{
  private static final Log LOGGER = LogFactory.getLog(MESRtOperation.class);

  /**
   * Filled by getMapping on the first lookup that finds a match, and cleared again by
   * synchronizeAfterATRowRefresh or when a refresh finds the mapping deleted.
   */
  private IMESRtOpStation2RAS rtOpStation2RAS = null;
  /**
   * Held only in memory. setRuntimeActivitySet lets it be set once to a non-null value; after that
   * it accepts only an equal set or null.
   */
  private RuntimeActivitySet runtimeActivitySet = null;
  /**
   * Guards the three flags below, which initializeTransientFieldsIfNeeded computes together
   * exactly once; a row refresh does not reset them.
   */
  private boolean transientFieldsInitialized = false;
  private boolean isWeighAndDispense = false;
  private boolean isServerSideExecution = false;
  /**
   * Held only in memory and reset to null on every row refresh.
   */
  private Time nextEscalationTime;
  private boolean isWorkflowOrder = false;
  /**
   * Shared by all instances in the process. Each save of a new row and each setCompleted call
   * takes the next value, starting at 1, so creation and completion indexes never repeat within
   * one process.
   */
  private static final AtomicLong SEQ_INDEX = new AtomicLong(1);

  public MESRtOperation(long key)
  {
    super(key);
    initDefaults();
  }

  public MESRtOperation(MESRtOperation source)
  {
    super(source);
    initDefaults();
  }

  public MESRtOperation(ATRow baseATRow)
  {
    super(baseATRow);
    initDefaults();
  }

  public MESRtOperation()
  {
    initDefaults();
  }

  /**
   * Called by every constructor, so a row without a stored state starts as IDLE while a loaded row
   * keeps its state.
   */
  private void initDefaults()
  {
    if (getState() == null)
    {
      setState(S88RuntimeEntityState.IDLE);
    }
  }

  @Override
  public long getParentRtUnitProcedureKey()
  {
    // The column must hold a Long; if it is empty, the unboxing throws NullPointerException.
    return ((Long) super.dgtATRow.getValue("X_parent")).longValue();
  }

  @Override
  public List<IMESRtPhase> getAllRtPhases() throws DatasweepException
  {
    IMESRtPhaseFilter filter = new MESRtPhaseFilter();
    filter.forParentEqualTo(this);
    filter.addOrderByCreationTime((short) 1);
    return filter.getFilteredObjects();
  }

  @Override
  public List<IMESRtPhase> getAllRtPhasesForCurrentWorkCenter()
  {
    // Restricts the phases to those created under the operation's current station mapping. For
    // weigh-and-dispense this means the mapping of this station and device.
    IMESRtOpStation2RAS mapping = getMapping();
    IMESRtPhaseFilter filter = new MESRtPhaseFilter();
    try
    {
      filter.forParentEqualTo(this);
      filter.forRtOpStationRefEqualTo(mapping.getKey());
    }
    catch (DatasweepException e)
    {
      // The checked filter error is rethrown unchecked, so this method declares no
      // DatasweepException, unlike getAllRtPhases.
      throw new MESRuntimeException("Unexpected runtime exception.", e);
    }
    filter.addOrderByCreationTime((short) 1);
    return filter.getFilteredObjects();
  }

  @Override
  public List<IMESRtPhase> getAllCompletedRtPhases() throws DatasweepException
  {
    List<IMESRtPhase> list = new ArrayList<IMESRtPhase>();
    for (IMESRtPhase phase : getAllRtPhases())
    {
      // A phase counts as completed once its completion time is set; the creation-time order of
      // getAllRtPhases is kept.
      if (phase.getCompleted() != null)
      {
        list.add(phase);
      }
    }
    return list;
  }

  @Override
  public IRecipeEntity getRecipeEntity()
  {
    return getOperation();
  }

  @Override
  public synchronized RuntimeActivitySet getRuntimeActivitySet()
  {
    return runtimeActivitySet;
  }

  @Override
  public synchronized boolean isDetached()
  {
    IMESRtOpStation2RAS mapping = getMapping();
    // Having no mapping counts as not detached.
    return mapping == null ? false : mapping.getIsDetached().booleanValue();
  }
  
  /**
   * Unlike getMapping, this looks up by the current station's work center instead of station and
   * device. The result is not cached, and when several mappings match it takes the first one in
   * the filter's ordering instead of throwing.
   */
  private IMESRtOpStation2RAS getMappingForWorkCenter()
  {
    WorkCenter workCenter = PCContext.getFunctions().getStation().getWorkCenter();
    IMESRtOpStation2RASFilter filter = MESRtOpStation2RASFilter.createFilter();

    try
    {
      filter.forRtOperationEqualTo(this);
      filter.forWorkCenterEqualTo(workCenter);
    }
    catch (DatasweepException e)
    {
      throw new MESRuntimeException(
        "Error when filtering station assignments of runtime operation",
        e);
    }

    filter.addOrderBy((short) 6, (short) 2);
    List<?> filteredObjects = filter.getFilteredObjects();
    if (filteredObjects.isEmpty())
    {
      return null;
    }

    return (IMESRtOpStation2RAS) filteredObjects.get(0);
  }

  /**
   * The lookup runs only while nothing is cached. A weigh-and-dispense operation can have one
   * mapping per station and device, so it is narrowed to the current station and device
   * identifier; other operations filter by operation alone. Finding nothing returns null without
   * caching, so the next call queries again.
   */
  private IMESRtOpStation2RAS getMapping()
  {
    if (rtOpStation2RAS == null)
    {
      IMESRtOpStation2RASFilter filter = MESRtOpStation2RASFilter.createFilter();
      try
      {
        filter.forRtOperationEqualTo(this);
        if (isWeighAndDispense())
        {
          Station station = PCContext.getFunctions().getStation();
          String deviceIdentifier = getDeviceIdentifier();

          filter.forStationEqualTo(station);
          filter.forDeviceIdentifierEqualTo(deviceIdentifier);
        }
      }
      catch (DatasweepException e)
      {
        throw new MESRuntimeException(
            "Error when filtering station assignments of runtime operation",
            e);
      }
      List<?> filteredObjects = filter.getFilteredObjects();
      if (filteredObjects.isEmpty())
      {
        return null;
      }
      // For example, two mappings for the same operation (or the same station and device) throw
      // here instead of one being picked at random.
      if (filteredObjects.size() != 1)
      {
        throw new MESRuntimeException(
            "Found " + filteredObjects.size()
                + " non-distinct mappings for rtOperation: " + this + ". Mappings are: "
                + filteredObjects);
      }

      rtOpStation2RAS = (IMESRtOpStation2RAS) filteredObjects.get(0);
    }
    return rtOpStation2RAS;
  }

  private static String getDeviceIdentifier()
  {
    // A null or empty identifier throws, so the device filter never runs without a device.
    String deviceIdentifier = ServiceFactory.getService(IDeviceIdentificationService.class).getDeviceIdentifier();
    if (StringUtils.isEmpty(deviceIdentifier))
    {
      throw new MESRuntimeException("No device identifier set");
    }
    return deviceIdentifier;
  }

  @Override
  public boolean hasBeenStartedAnytime()
  {
    // Shortcut for the case where both the mapping and the activity set are already held in
    // memory. Otherwise the stored phases decide.
    if (rtOpStation2RAS != null && getRuntimeActivitySet() != null)
    {
      return true;
    }

    return hasRtOperationBeenStartedAnytime();
  }

  private boolean hasRtOperationBeenStartedAnytime()
  {
    boolean rtOperationHasBeenStarted;
    try
    {
      // The operation counts as started as soon as any child phase exists, completed or not.
      rtOperationHasBeenStarted = !getAllRtPhases().isEmpty();
    }
    catch (DatasweepException e)
    {
      throw new MESRuntimeException("Unexpected runtime exception", e);
    }
    return rtOperationHasBeenStarted;
  }

  @Override
  public synchronized void setRuntimeActivitySet(RuntimeActivitySet ras)
  {
    // For example, after setting set A, setting B throws, while setting A again or null is
    // accepted; null clears the field.
    if ((this.runtimeActivitySet != null) && (!this.runtimeActivitySet.equals(ras))
        && (ras != null))
    {
      throw new IllegalArgumentException("Change of RuntimeActivitySet not allowed.");
    }
    this.runtimeActivitySet = ras;
  }

  @Override
  public synchronized IRtEntityContextHolder getContextHolder()
  {
    // A completed operation has no context. Whether asking for it is an error or simply returns
    // null depends on the runtime entity configuration.
    if (this.isCompleted())
    {
      if (IRuntimeEntityConfiguration.INSTANCE.isRuntimeEntityContextRequired())
      {
        throw new IllegalStateException(this
                                        + " is completed. RtOperationContext is no longer available.");
      }
      return null;
    }

    // For weigh-and-dispense the station-and-device mapping holds the context; any other operation
    // is its own context holder.
    if (isWeighAndDispense())
    {
      return getMapping();
    }

    return this;
  }

  @Override
  public RtOperationAttachmentMode getAttachmentModeForWorkCenter()
  {
    // This can differ from getAttachmentMode, which uses the cached station-and-device mapping
    // instead of the work-center lookup.
    return getAttachmentMode(getMappingForWorkCenter());
  }
  
  @Override
  public synchronized IMESRtOpStation2RAS getRtOpStation()
  {
    return getMapping();
  }

  @Override
  public synchronized IMESRtOpStation2RAS getRefreshedRtOpStation()
  {
    // Reloads the cached mapping from storage. If it has been deleted, the cache is dropped and
    // null is returned, so the next getMapping queries again.
    IMESRtOpStation2RAS mapping = getMapping();
    if (mapping != null)
    {
      try
      {
        mapping.refresh();
      }
      catch (MESObjectDeletedException e)
      {
        rtOpStation2RAS = null;
        return null;
      }
    }
    return mapping;
  }

  @Override
  public synchronized RtOperationAttachmentMode getAttachmentMode()
  {
    return getAttachmentMode(getMapping());
  }

  private RtOperationAttachmentMode getAttachmentMode(IMESRtOpStation2RAS mapping)
  {
    return mapping != null ? mapping.getAttachmentMode() : null;
  }

  @Override
  public ProcessOrderItem getProcessOrderItem()
  {
    // Goes up through the parent unit procedure to the runtime procedure and its control recipe;
    // without a control recipe the result is null.
    ControlRecipe controlRecipe = this.getRtProcedure().getControlRecipe();

    if (controlRecipe == null)
      return null;
    else
      return controlRecipe.getProcessOrderItem();
  }

  @Override
  public IMESUnitProcedure getUnitProcedure()
  {
    IMESOperation operation = getOperation();
    if (operation == null)
      return null;
    else
      return operation.getParent();
  }

  @Override
  public OrderStep getOrderStep()
  {
    IMESRtUnitProcedure parent = getParent();
    if (parent == null)
      return null;
    else
      return parent.getOrderStep();
  }

  @Override
  public String getExtendedName()
  {
    // An instance created from an operation runtime template has a template, and its name gets
    // both the template count and the instance count as suffixes; otherwise only the instance
    // count is added.
    if (isETOInstance())
    {
      return getETOExtendedName();
    }

    return getRtOperationExtendedName();
  }

  @Override
  public boolean isETOInstance()
  {
    return getOperationRtTemplate() != null;
  }

  private String getETOExtendedName()
  {
    Long templateCount = getOperationRtTemplate().getTemplateCount();
    Long instanceCount = getInstanceCount();

    return RtRecipeEntityIdentifierHelper.getIdentifierWithGroupAndInstanceCountSuffix(getBasicName(),
                                                                                       templateCount,
                                                                                       instanceCount);
  }

  private String getRtOperationExtendedName()
  {
    Long instanceCount = this.getInstanceCount();
    return RtRecipeEntityIdentifierHelper.getIdentifierWithInstanceCountSuffix(getBasicName(), instanceCount);
  }

  public String getBasicName()
  {
    return getOperationName();
  }
  
  public String getOperationName()
  {
    IMESOperation operation = getOperation();
    // An empty string, not null, is passed on when no recipe operation is linked, so the naming
    // helpers always receive a base name.
    return operation != null ? operation.getName() : "";
  }

  public String getUniqueDisplayName()
  {
    return getExtendedName();
  }

  @Override
  public boolean isWeighAndDispense()
  {
    initializeTransientFieldsIfNeeded();
    return isWeighAndDispense;
  }
  
  @Override
  public boolean isCampaignWeighing()
  {
    // Uses the cached station mapping; with no mapping the attachment mode is null, so this
    // returns false.
    return RtOperationAttachmentMode.CAMPAIGN_WEIGHING.equals(getAttachmentMode());
  }
  
  @Override
  public boolean isWorkflowOrder()
  {
    initializeTransientFieldsIfNeeded();
    return isWorkflowOrder;
  }

  @Override
  public boolean isOrderRelated()
  {
    return true;
  }

  /**
   * Runs under the object lock and needs a unit procedure with a parent procedure and a linked
   * operation; a missing one would throw NullPointerException here.
   */
  private synchronized void initializeTransientFieldsIfNeeded()
  {
    if (!transientFieldsInitialized)
    {
      isWorkflowOrder = getUnitProcedure().getParent().belongsToWorkflow();
      isWeighAndDispense = getOperation().isWeighAndDispense();
      isServerSideExecution = getOperation().hasServerSideExecutionCapability();
      transientFieldsInitialized = true;
    }
  }

  public String toString()
  {
    String extendedName = getExtendedName();
    IMESRtUnitProcedure parent = getParent();
    IMESUnitProcedure unitProcedure = parent.getUnitProcedure();
    String extendedName1 = parent.getExtendedName();
    IMESProcedure parent1 = unitProcedure.getParent();
    String s = parent1 == null ? "null" : parent1.getName();
    long key = this.getKey();
    IMESRecipe recipe = parent1 == null ? null : parent1.getParent();
    String s1 = recipe == null ? "null" : recipe.getName();
    // The path runs recipe, procedure, unit procedure, operation, and uses "null" where the
    // procedure or recipe is missing.
    String path = RtRecipeEntityIdentifierHelper.getPath(new String[] { s1, s, extendedName1, extendedName });
    
    String orderStepName = getParent().getOrderStepName();
    return String.format("MESRtOperation: [key=%s, %s, %s]", key , orderStepName, path);
  }

  public String getContext()
  {
    return getParent().getOrderStepName();
  }

  public void markHasExceptionRecords()
  {
  }

  @Override
  public String getDDFormattedCreationTime()
  {
    return MESDateUtility.getLocalizedDateTime(getCreationTime(), MESRtOperation.class,
                                               "DDFormattedCreationTime");
  }

  public void setNextEscalationTime(Time nextEscalationTime)
  {
    this.nextEscalationTime = nextEscalationTime;
  }

  public Time getNextEscalationTime()
  {
    return nextEscalationTime;
  }

  @Override
  public boolean isCompleted()
  {
    return getCompleted() != null;
  }

  @Override
  public boolean isServerSideExecution()
  {
    initializeTransientFieldsIfNeeded();
    return isServerSideExecution;
  }

  @Override
  public Boolean getIgnoreOnOESRestart()
  {
    final Boolean ignoreOnOESRestart = super.getIgnoreOnOESRestart();
    return ignoreOnOESRestart == null ? Boolean.FALSE : ignoreOnOESRestart;
  }

  @Override
  protected synchronized void synchronizeAfterATRowRefresh()
  {
    super.synchronizeAfterATRowRefresh();
    // clear cached mapping
    this.rtOpStation2RAS = null;
    // The escalation time is held only in memory, so it is dropped together with the mapping.
    this.nextEscalationTime = null;
  }

  @Override
  public final void setState(S88RuntimeEntityState state)
  {
    // Stores the enum's choice element in the row; getRuntimeState converts it back with valueOf.
    setState(state.getChoiceElement());
  }

  @Override
  public S88RuntimeEntityState getRuntimeState()
  {
    return S88RuntimeEntityState.valueOf(getState());
  }

  @Override
  public void setCompleted(Time value)
  {
    Time completed = getCompleted();
    // A different completion time is still overwritten and only logged; the first value or an
    // equal value is set silently.
    if (completed != null && !Objects.equals(completed, value))
    {
      LOGGER.warn(String.format("Overwriting completion time of runtime operation: %s, old: %s, new: %s", this, completed, value));
    }
    // Every call takes a new completion index, even when the completion time itself stays the
    // same.
    setCompletionSeqIndex(SEQ_INDEX.getAndIncrement());
    super.setCompleted(value);
  }

  /**
   * The checks run in order. First start: an activity state that maps to RUNNING while the
   * operation is IDLE always returns true. Server-side operations then update on terminal states
   * and on states 1 and 4. Weigh-and-dispense updates only on terminal states: if the refreshed
   * mapping is gone and the state is 9, it returns true; otherwise it needs an existing,
   * non-detached mapping and passes wasNotRunningOrNoError. Every other operation needs a terminal
   * state and wasNotRunningOrNoError.
   */
  @Override
  public boolean isUpdateOfStateRequired(int activityState)
  {
    if (isStartingFirstTime(activityState))
    {
      return true;
    }
    boolean terminalState = ActivitySetUtility.isTerminalState(activityState);

    if (this.isServerSideExecution())
    {
      return terminalState || activityState == 1
             || activityState == 4;
    }

    if (this.isWeighAndDispense())
    {
      if (terminalState)
      {
        IMESRtOpStation2RAS refreshedRtOpStation = getRefreshedRtOpStation();
        if (refreshedRtOpStation == null && activityState == 9)
        {
          return true;
        }
        return refreshedRtOpStation != null && !refreshedRtOpStation.isDetached()
               && wasNotRunningOrNoError(activityState);
      }
      return false;
    }
    else
    {
      return terminalState && wasNotRunningOrNoError(activityState);
    }
  }

  private boolean isStartingFirstTime(final int activityState)
  {
    if (S88RuntimeEntityState.valueOfIActivityState(activityState) == S88RuntimeEntityState.RUNNING)
    {
      return getRuntimeState() == S88RuntimeEntityState.IDLE;
    }
    return false;
  }

  private boolean wasNotRunningOrNoError(final int activityState)
  {
    // Returns false only in one case: the operation is RUNNING and the activity state is 10.
    return getRuntimeState() != S88RuntimeEntityState.RUNNING
           || activityState != 10;
  }

  @Override
  public IMESRtProcedure getRtProcedure()
  {
    // Two levels up, so a parent unit procedure must be set.
    return getParent().getParent();
  }

  @Override
  public String getRefType()
  {
    // Uses the runtime class, so a subclass reports its own simple name.
    return this.getClass().getSimpleName();
  }

  @Override
  protected Response prepareATRowForSave()
  {
    Response prepareATRowForSave = super.prepareATRowForSave();
    
    // Only a row saved for the first time gets a creation index; later saves keep the stored one.
    if (isNew())
    {
      setCreationSeqIndex(SEQ_INDEX.getAndIncrement());
    }
    
    return prepareATRowForSave;
  }

  @Override
  public Long getCreationSequenceIndex()
  {
    // Both getters return the stored indexes that were stamped from SEQ_INDEX.
    return getCreationSeqIndex();
  }

  @Override
  public Long getCompletionSequenceIndex()
  {
    return getCompletionSeqIndex();
  }

}
