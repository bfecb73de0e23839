/*
 * Runtime procedure entity stored in an ATRow through its generated superclass. It tracks the run
 * state and the completion time, and keeps the runtime unit procedures that belong to it. Unit
 * procedure lookups use an in-memory list once initializeRtUnitProcedures or addRtUnitProcedure
 * has created it. While that list is null, every lookup falls back to a database filter query
 * instead. A static counter shared by all instances stamps a creation sequence index when a new
 * row is first prepared for saving, and a completion sequence index on every setCompleted call.
 * The control recipe name, process order item key and processing type are loaded together on first
 * access, from the control recipe key stored in the row.
 */
package com.talvaria.mes.services.s88.impl.execution;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.ControlRecipe;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.ProcessOrderItem;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.RuntimeActivitySet;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAProcessOrderItem;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.s88.ifc.IRecipeEntity;
import com.talvaria.mes.services.s88.ifc.IS88RecipeService;
import com.talvaria.mes.services.s88.ifc.S88ProcessingType;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtProcedure;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedureFilter;
import com.talvaria.mes.services.s88.ifc.execution.S88RuntimeEntityState;
import com.talvaria.mes.services.s88.ifc.recipe.IMESControlRecipe;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcedure;
import com.talvaria.mes.services.s88.ifc.recipe.IMESUnitProcedure;
import com.talvaria.mes.services.s88.ifc.recipe.RtRecipeEntityIdentifierHelper;
import com.talvaria.mes.services.s88.ifc.utility.S88ContextLogger;
import com.talvaria.mes.services.s88.impl.execution.generated.MESGeneratedRtProcedure;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicLong;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class MESRtProcedure extends MESGeneratedRtProcedure implements IMESRtProcedure {
  private static final Log LOGGER = LogFactory.getLog(MESRtProcedure.class);

  /**
   * Sorts runtime unit procedures by ascending instance count. It gives cached results the same
   * order that the database fallback requests through the X_instanceCount column, so
   * getYoungestRtUnitProcedure can take the last element whichever path answered.
   */
  private static final Comparator<IMESRtUnitProcedure> INSTANCE_COUNT_COMPARATOR =
      new Comparator<IMESRtUnitProcedure>() {
        @Override
        public int compare(final IMESRtUnitProcedure o1, final IMESRtUnitProcedure o2) {
          return Long.compare(o1.getInstanceCount(), o2.getInstanceCount());
        }
      };

  /** Cached runtime unit procedures; <code>null</code> until initialized. */
  private List<IMESRtUnitProcedure> allRtUnitProcedures;

  /** Sequence Index for creation and completion order reasons. */
  private static final AtomicLong SEQ_INDEX = new AtomicLong(1);

  /** Lazily loaded from the control recipe, see initializePrivateFieldIfNeeded. */
  private String controlRecipeName;

  /**
   * Stays -1, and processingType stays null, until initializePrivateFieldIfNeeded runs. Read both
   * only through their getters, which trigger that load.
   */
  private long processOrderItemKey = -1;
  private S88ProcessingType processingType = null;

  public MESRtProcedure(final long key) {
    super(key);
    initDefaults();
  }

  public MESRtProcedure(final MESRtProcedure source) {
    super(source);
    initDefaults();
  }

  public MESRtProcedure(final ATRow atRow) {
    super(atRow);
    initDefaults();
  }

  public MESRtProcedure() {
    super();
    initDefaults();
  }

  /**
   * Runs after every constructor. An entity with no state yet, for example a fresh key or an empty
   * row, starts as IDLE. A state already present from the source object or the ATRow is kept.
   */
  private void initDefaults() {
    if (getState() == null) {
      setState(S88RuntimeEntityState.IDLE);
    }
  }

  /**
   * Converts the enum to its choice element and stores that through the inherited setter. The
   * method is final and is reached from the constructors through initDefaults.
   */
  @Override
  public final void setState(final S88RuntimeEntityState state) {
    this.setState(state.getChoiceElement());
  }

  /**
   * Inverse of setState: maps the stored choice element back to the enum.
   */
  @Override
  public S88RuntimeEntityState getRuntimeState() {
    return S88RuntimeEntityState.valueOf(getState());
  }

  /**
   * A different, already set completion time is still overwritten; it is only logged as a warning.
   * Every call draws a new completion index from the shared counter, even with the same time or
   * null. The index therefore records the order of the most recent setCompleted calls across all
   * instances.
   */
  @Override
  public void setCompleted(final Time time) {
    Time existingCompletion = this.getCompleted();
    if (existingCompletion != null && !Objects.equals(existingCompletion, time)) {
      LOGGER.warn(
          String.format(
              "Overwriting completion time of runtime procedure: %s, old: %s, new: %s",
              this, existingCompletion, time));
    }

    this.setCompletionSeqIndex(SEQ_INDEX.getAndIncrement());
    super.setCompleted(time);
  }

  @Override
  public String getProcedureName() {
    IMESProcedure procedure = getProcedure();
    // An empty string, not null, when no procedure is linked.
    return procedure != null ? procedure.getName() : "";
  }

  @Override
  public String getBasicName() {
    return this.getControlRecipeName();
  }

  @Override
  public String getExtendedName() {
    return getRtProcedureExtendedName();
  }

  /**
   * Appends the instance count suffix to the control recipe name. Calling getBasicName triggers
   * the lazy control recipe load, so this throws when the row has no control recipe.
   */
  private String getRtProcedureExtendedName() {
    Long instanceCount = getInstanceCount();
    return RtRecipeEntityIdentifierHelper.getIdentifierWithInstanceCountSuffix(
        getBasicName(), instanceCount);
  }

  @Override
  public IRecipeEntity getRecipeEntity() {
    return getProcedure();
  }

  /**
   * Completion is decided only by whether a completion time is set, never by the state field.
   */
  @Override
  public boolean isCompleted() {
    return getCompleted() != null;
  }

  /**
   * Only the key is persisted, and the set is resolved through the server manager on each call. A
   * load failure is logged and yields null, so null means either no key or a failed load.
   */
  @Override
  public RuntimeActivitySet getRuntimeActivitySet() {
    Long key = getRuntimeActivitySetKey();

    if (key == null) {
      return null;
    }

    RuntimeActivitySet runtimeActivitySet = null;
    try {
      runtimeActivitySet =
          PCContext.getServerImpl().getRuntimeActivitySetManager().getRuntimeActivitySet(key);
    } catch (DatasweepException e) {
      String message =
          MESRuntimeException.buildMessage("Cannot load RuntimeActivitySet for key: " + key, e);
      LOGGER.error(message, e);
    }

    return runtimeActivitySet;
  }

  @Override
  public void setRuntimeActivitySet(final RuntimeActivitySet activitySet) {
    // Stores only the key; a null set clears it.
    setRuntimeActivitySetKey(activitySet != null ? Long.valueOf(activitySet.getKey()) : null);
  }

  public IMESControlRecipe getControlRecipeEntity() {
    ControlRecipe controlRecipe = getControlRecipe();
    if (controlRecipe == null) {
      return null;
    }

    return ServiceFactory.getService(IS88RecipeService.class)
        .createControlRecipe(controlRecipe);
  }

  /**
   * The cached path returns a read-only view of the live list, so later add or remove calls show
   * through it. The database fallback orders by creation time and does not fill the cache.
   */
  @Override
  public List<IMESRtUnitProcedure> getAllRtUnitProcedures() {
    // check for cache only if initialized already
    synchronized (this) {
      if (allRtUnitProcedures != null) {
        return Collections.unmodifiableList(allRtUnitProcedures);
      }
    }

    // fallback to search on database
    IMESRtUnitProcedureFilter msf = new MESRtUnitProcedureFilter();
    try {
      msf.forParentEqualTo(this);
    } catch (DatasweepException e) {
      throw new MESRuntimeException(
          "Unexpected exception, retrieval of runtime unit procedures for runtime procedure: "
              + S88ContextLogger.getRtProcedureInfos(this)
              + " failed.");
    }
    // Sort direction 1, the same value used for the instance count ordering further down.
    msf.addOrderByCreationTime((short) 1);

    return Collections.unmodifiableList(msf.getFilteredObjects());
  }

  /**
   * Keeps the entries whose order step key matches, then sorts them by instance count; for
   * example, cached counts 3, 1, 2 for one step come back as 1, 2, 3. The filtering happens on a
   * new list, so the cache itself is never reordered.
   */
  @Override
  public List<IMESRtUnitProcedure> getAllRtUnitProceduresForOrderStep(final OrderStep orderStep) {
    // check for cache only if initialized already
    synchronized (this) {
      if (allRtUnitProcedures != null) {
        List<IMESRtUnitProcedure> results = new ArrayList<>(allRtUnitProcedures.size());

        for (IMESRtUnitProcedure rtUnitProcedure : allRtUnitProcedures) {
          if (rtUnitProcedure.getOrderStepKey() == orderStep.getKey()) {
            results.add(rtUnitProcedure);
          }
        }
        Collections.sort(results, INSTANCE_COUNT_COMPARATOR);

        return Collections.unmodifiableList(results);
      }
    }

    // fallback if necessary to database search
    IMESRtUnitProcedureFilter msf = new MESRtUnitProcedureFilter();
    try {
      msf.forParentEqualTo(this);
      msf.forOrderStepEqualTo(orderStep);
    } catch (DatasweepException e) {
      throw new MESRuntimeException("Unexpected exception when creating filter.", e);
    }

    // Sorts in the database by the same column that INSTANCE_COUNT_COMPARATOR uses in memory.
    msf.addOrderATColumnBy("X_instanceCount", (short) 1);
    return Collections.unmodifiableList(msf.getFilteredObjects());
  }

  private List<IMESRtUnitProcedure> getRtUnitProceduresForUnitProcedureSortedByInstanceCount(
      final IMESUnitProcedure unitProcedure) {
    // check for cache only if initialized already
    synchronized (this) {
      if (allRtUnitProcedures != null) {
        List<IMESRtUnitProcedure> results = new ArrayList<>(allRtUnitProcedures.size());

        for (IMESRtUnitProcedure rtUnitProcedure : allRtUnitProcedures) {
          // Matching relies on the unit procedure's equals, and a null argument matches entries
          // whose unit procedure is null.
          if (Objects.equals(rtUnitProcedure.getUnitProcedure(), unitProcedure)) {
            results.add(rtUnitProcedure);
          }
        }
        Collections.sort(results, INSTANCE_COUNT_COMPARATOR);

        return Collections.unmodifiableList(results);
      }
    }

    // fallback to search on database
    IMESRtUnitProcedureFilter msf = new MESRtUnitProcedureFilter();
    try {
      msf.forParentEqualTo(this);
      msf.forUnitProcedureEqualTo(unitProcedure);
    } catch (DatasweepException e) {
      throw new MESRuntimeException("Unexpected exception when creating filter.", e);
    }
    msf.addOrderATColumnBy("X_instanceCount", (short) 1);

    return Collections.unmodifiableList(msf.getFilteredObjects());
  }

  /**
   * Creating the list here switches every lookup from the database to the cache, which then holds
   * only the added and initialized entries. Duplicates are not checked, so adding the same entry
   * twice lists it twice.
   */
  @Override
  public synchronized void addRtUnitProcedure(final IMESRtUnitProcedure rtUnitProcedure) {
    // update both sides of relation
    rtUnitProcedure.setParent(this);
    if (this.allRtUnitProcedures == null) {
      this.allRtUnitProcedures = new ArrayList<>();
    }
    this.allRtUnitProcedures.add(rtUnitProcedure);
  }

  @Override
  public IMESUnitProcedure getUnitProcedureByName(final String unitProcedureName) {
    // Requires a linked procedure; getProcedure must not return null here.
    return getProcedure().getUnitProcedureByName(unitProcedureName);
  }

  /**
   * Retrieves the runtime unit procedure with the highest instance count for the given unit
   * procedure.
   *
   * @param unitProcedure unit procedure to find the last runtime instance for.
   * @return the runtime unit procedure with the highest instance count, or <code>null</code> if
   *     not found.
   */
  @Override
  public IMESRtUnitProcedure getYoungestRtUnitProcedure(final IMESUnitProcedure unitProcedure) {
    List<IMESRtUnitProcedure> rtUnitProcedures =
        getRtUnitProceduresForUnitProcedureSortedByInstanceCount(unitProcedure);
    if (rtUnitProcedures.isEmpty()) {
      if (LOGGER.isDebugEnabled()) {
        LOGGER.debug("No RtUP found for UP:" + unitProcedure);
      }
      return null;
    }
    // Both lookup paths sort ascending, so the last entry has the highest count; for example,
    // counts 1, 2, 3 return the entry with 3.
    return rtUnitProcedures.get(rtUnitProcedures.size() - 1);
  }

  /**
   * Replaces the internal list of {@link IMESRtUnitProcedure}s with a copy of the given list.
   *
   * @param rtUnitProcedures List of {@link IMESRtUnitProcedure}s to set.
   */
  @Override
  public synchronized void initializeRtUnitProcedures(
      final List<IMESRtUnitProcedure> rtUnitProcedures) {
    // Also discards anything added earlier through addRtUnitProcedure, and unlike that method it
    // does not set the parent. An empty list still enables the cache, so lookups then return empty
    // without querying the database.
    allRtUnitProcedures = new ArrayList<>(rtUnitProcedures);
  }

  @Override
  public String getRefType() {
    // Uses the runtime class, so a subclass reports its own simple name.
    return this.getClass().getSimpleName();
  }

  @Override
  protected Response prepareATRowForSave() {
    // The superclass preparation runs first, then the creation index is stamped only for new rows.
    // Later saves keep the original index.
    Response res = super.prepareATRowForSave();
    if (this.isNew()) {
      this.setCreationSeqIndex(SEQ_INDEX.getAndIncrement());
    }
    return res;
  }

  @Override
  public synchronized void removeRtUnitProcedure(final IMESRtUnitProcedure rtUnitProcedure) {
    if (allRtUnitProcedures != null) {
      allRtUnitProcedures.remove(rtUnitProcedure);
    }
  }

  @Override
  public Long getCreationSequenceIndex() {
    return getCreationSeqIndex();
  }

  @Override
  public Long getCompletionSequenceIndex() {
    return getCompletionSeqIndex();
  }

  @Override
  public long getControlRecipeKey() {
    ATRow atRow = this.getATRow();
    // Reads the raw column and casts it to Long; a missing value throws instead of returning a
    // default.
    Object value = atRow.getValue("X_controlRecipe");
    if (value == null) {
      throw new MESRuntimeException(
          String.format(
              "RtProcedure '%s' has no ControlRecipe.",
              S88ContextLogger.getRtProcedureInfos(this)));
    }
    return (Long) value;
  }

  @Override
  public String getControlRecipeName() {
    initializePrivateFieldIfNeeded();
    return controlRecipeName;
  }

  @Override
  public long getProcessOrderItemKey() {
    initializePrivateFieldIfNeeded();
    return processOrderItemKey;
  }

  @Override
  public S88ProcessingType getProcessingType() {
    initializePrivateFieldIfNeeded();
    return processingType;
  }

  private void initializePrivateFieldIfNeeded() {
    // A null controlRecipeName serves as the "not loaded" marker, and all three fields are filled
    // in one pass. If the recipe's own name is null, the lookup repeats on every call. A row
    // without a control recipe makes getControlRecipeKey throw, which propagates out of all three
    // getters.
    if (controlRecipeName == null) {
      ControlRecipe r =
          PCContext.getFunctions().getControlRecipeByKey(this.getControlRecipeKey());
      controlRecipeName = r.getName();
      ProcessOrderItem processOrderItem = r.getProcessOrderItem();
      processOrderItemKey = processOrderItem.getKey();
      // Converts the process order item's named processing-type value to the enum with valueOf.
      processingType =
          S88ProcessingType.valueOf(MESNamedUDAProcessOrderItem.getProcessingType(processOrderItem));
    }
  }
}
