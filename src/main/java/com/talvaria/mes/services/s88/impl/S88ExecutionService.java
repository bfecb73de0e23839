/*
 * Manages the runtime side of recipe execution. It creates, looks up, counts and finishes runtime
 * procedures, unit procedures, operations, operation templates and station records, and links them
 * to order steps, control recipes and runtime activity sets. Reads go either through typed filters
 * or through SQL fragments run by FastLaneReader, whose key columns are turned back into entities
 * by MESATObjectManager. Some create methods only build an entity and leave saving to the caller;
 * the @Transactional ones that create objects also save them, and most give them a count of
 * existing matching rows plus one. The shared state is a set of constant SQL fragments, a logger
 * and a recipe service, all assigned once in the static block.
 */
package com.talvaria.mes.services.s88.impl;

import com.datasweep.compatibility.client.ATRowFilter;
import com.datasweep.compatibility.client.ActivitySet;
import com.datasweep.compatibility.client.ActivitySetStep;
import com.datasweep.compatibility.client.ClientUtility;
import com.datasweep.compatibility.client.ControlRecipe;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.DsList;
import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.OrderStepFilter;
import com.datasweep.compatibility.client.ProcessOrderItem;
import com.datasweep.compatibility.client.RuntimeActivitySet;
import com.datasweep.compatibility.client.RuntimeActivitySetStep;
import com.datasweep.compatibility.client.Station;
import com.datasweep.compatibility.client.WorkCenter;
import com.datasweep.compatibility.ui.Time;
import com.datasweep.plantops.common.dataobjects.DOrderStep;
import com.talvaria.activityset.ActivitySetContainer;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.fsm.FSMConfigHelper;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAActivitySetStep;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAOrderStep;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDARuntimeActivitySetStep;
import com.talvaria.mes.commons.base.ifc.objectlock.IDeviceIdentificationService;
import com.talvaria.mes.commons.base.ifc.objects.BulkSaveableMESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectManager;
import com.talvaria.mes.commons.base.ifc.services.AfterRollbackRunnable;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.services.Transactional;
import com.talvaria.mes.commons.base.ifc.sql.ColumnDescriptor;
import com.talvaria.mes.commons.base.ifc.sql.DataBaseUtility;
import com.talvaria.mes.commons.base.ifc.sql.FastLaneReader;
import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.commons.messaging.ifc.LoadBalancingConfiguration;
import com.talvaria.mes.services.commons.ifc.order.ProcessOrderHelper;
import com.talvaria.mes.services.s88.ifc.IS88RecipeService;
import com.talvaria.mes.services.s88.ifc.IS88RtOperationAttachmentService;
import com.talvaria.mes.services.s88.ifc.InterruptibleInfo;
import com.talvaria.mes.services.s88.ifc.execution.IMESOperationRtTemplate;
import com.talvaria.mes.services.s88.ifc.execution.IMESOperationRtTemplateFilter;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperationFilter;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtProcedure;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtProcedureFilter;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtStation;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtStationFilter;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedureFilter;
import com.talvaria.mes.services.s88.ifc.execution.IRuntimeEntity;
import com.talvaria.mes.services.s88.ifc.execution.IS88ExceptionRecordContext;
import com.talvaria.mes.services.s88.ifc.execution.RtOperationAttachmentMode;
import com.talvaria.mes.services.s88.ifc.execution.S88RuntimeEntityState;
import com.talvaria.mes.services.s88.ifc.recipe.IMESControlRecipe;
import com.talvaria.mes.services.s88.ifc.recipe.IMESOperation;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcedure;
import com.talvaria.mes.services.s88.ifc.recipe.IMESUnitProcedure;
import com.talvaria.mes.services.s88.ifc.recipe.RtRecipeEntityIdentifierHelper;
import com.talvaria.mes.services.s88.ifc.utility.S88ContextLogger;
import com.talvaria.mes.services.s88.impl.execution.MESOperationRtTemplate;
import com.talvaria.mes.services.s88.impl.execution.MESOperationRtTemplateFilter;
import com.talvaria.mes.services.s88.impl.execution.MESRtOperationFilter;
import com.talvaria.mes.services.s88.impl.execution.MESRtProcedureFilter;
import com.talvaria.mes.services.s88.impl.execution.MESRtStation;
import com.talvaria.mes.services.s88.impl.execution.MESRtStationFilter;
import com.talvaria.mes.services.s88.impl.execution.MESRtUnitProcedureFilter;
import com.talvaria.mes.services.s88.impl.recipe.MESControlRecipe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.Vector;
import java.util.stream.Collectors;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class S88ExecutionService extends S88ExecutionServiceRtPhase
{

  /**
   * Used for a debug trace when attaching operations, for errors before rethrowing or swallowing
   * backend failures, and for a warning when an exception context has no process order item.
   */
  private static final Log LOGGER; 

  /**
   * Looked up from ServiceFactory once, when the class is initialised, and shared by every
   * instance; the field keeps that object for the life of the class.
   */
  private static final IS88RecipeService RECIPE_SERVICE; 

  /**
   * FROM and WHERE tail of a query that joins runtime procedures to their control recipe, its
   * process order item and the state rows linked to that item. FastLaneReader supplies the
   * selected columns, and the {keys} placeholder must be replaced by an SQL list of state names
   * before the text can run.
   */
  private static final String SQL_RUNNING_CR_FROM;

  /**
   * Format string with two %s slots, filled in order with the operation key and the parent runtime
   * unit procedure key. It matches only runtime operations whose linked runtime activity set step
   * has a deactivation time.
   */
  private static final String SQL_RT_OPERATION_INSTANCE_COUNT;

  /**
   * Ends in WHERE so that a generated IN clause on X_rtUnitProcedure_64 can be appended directly,
   * one chunk of keys at a time.
   */
  private static final String SQL_TEMPLATE_KEYS_OF_RT_UNITPROCEDURE;

  /**
   * Format string with two %s slots: the unit procedure key first, then the parent runtime
   * procedure key.
   */
  private static final String SQL_RT_UNITPROCEDURE_INSTANCE_COUNT;

  /**
   * For the parent given by {key}, keeps each row whose X_instanceCount_I equals the largest count
   * among rows with the same parent and unit procedure, that is, the latest instance of every unit
   * procedure.
   */
  private static final String SQL_YOUNGEST_RT_UNITPROCEDURE_OF_RT_PROCEDURE;

  /**
   * Table name, also used to qualify the atr_key column in the instance count query.
   */
  private static final String AT_X_RT_UNITPROCEDURE;

  /**
   * {key} is replaced by an order step key; rows come back ordered by X_instanceCount_I, oldest
   * instance first.
   */
  private static final String SQL_RT_UNITPROCEDURE_OF_ORDERSTEP;

  /**
   * Joins runtime unit procedures to their parent runtime procedure and keeps those whose
   * procedure belongs to the control recipe given by {key}.
   */
  private static final String SQL_RT_UNITPROCEDURE_OF_CONTROLRECIPE;

  /**
   * The clearATRowCache methods only delegate to the matching ClearATRowCache helper for the
   * entity type or key.
   */
  public void clearATRowCacheRtProcedure(final IMESRtProcedure rtProcedure)
  {
    ClearATRowCache.RtProcedure.clearATRowCache(rtProcedure);
  }

  public void clearATRowCacheRtUnitProcedure(final IMESRtUnitProcedure rtUnitProcedure)
  {
    // The cast picks the helper overload that takes an IRuntimeEntity rather than a key.
    ClearATRowCache.RtUnitProcedure.clearATRowCache((IRuntimeEntity) rtUnitProcedure);
  }

  public void clearATRowCacheRtUnitProcedure(final long rtUnitProcedureKey)
  {
    ClearATRowCache.RtUnitProcedure.clearATRowCache(rtUnitProcedureKey);
  }

  public void clearATRowCacheRtOperation(final IMESRtOperation rtOperation)
  {
    ClearATRowCache.RtOperation.clearATRowCache(rtOperation);
  }

  /**
   * Builds an unsaved runtime operation tied to a recipe operation and a parent. No instance count
   * is set here, so callers such as createRtOperationForActivitySetStep set one and save.
   */
  public IMESRtOperation createRtOperation(final IMESOperation derivedFrom, final IMESRtUnitProcedure parent)
  {
    if (derivedFrom == null)
    {
      throw new IllegalArgumentException("Operation must not be null");
    }
    if (parent == null)
    {
      throw new IllegalArgumentException("RtUnitProcedure must not be null");
    }
    final IMESRtOperation rtOperation = MESATObjectManager.createInstance(IMESRtOperation.class);
    rtOperation.setOperation(derivedFrom);
    rtOperation.setParent(parent);
    return rtOperation;
  }

  /**
   * Creates and saves a runtime operation from an operation runtime template, copying the
   * template's operation and runtime unit procedure. The count query and the save run while
   * holding the template object's monitor. As a result, two threads using the same object cannot
   * both read count N and both save N+1. Threads holding different objects for the same template
   * are not serialized by this lock.
   */
  @Transactional
  public IMESRtOperation createRtOperation(final IMESOperationRtTemplate operationRtTemplate)
  {
    if (operationRtTemplate == null)
    {
      throw new IllegalArgumentException("OperationRtTemplate must not be null");
    }
    final IMESRtOperation rtOperation = MESATObjectManager.createInstance(IMESRtOperation.class);
    rtOperation.setOperationRtTemplate(operationRtTemplate);
    rtOperation.setOperation(operationRtTemplate.getOperation());
    rtOperation.setParent(operationRtTemplate.getRtUnitProcedure());
    synchronized (operationRtTemplate)
    {
      // Example: if two runtime operations already reference this template under the same unit
      // procedure, the new one gets instance count 3.
      rtOperation.setInstanceCount(determineInstanceCountForNextRtOperation(operationRtTemplate));
      try
      {
        rtOperation.Save(null, null, PCContext.getDefaultAccessPrivilege());
      }
      catch (final DatasweepException e)
      {
        throw new MESRuntimeException("Saving runtime operation failed", e);
      }
    }
    return rtOperation;
  }

  @Override
  public IMESRtOperationFilter createRtOperationFilter()
  {
    return new MESRtOperationFilter();
  }

  @Override
  public IMESRtUnitProcedureFilter createRtUnitProcedureFilter()
  {
    return new MESRtUnitProcedureFilter();
  }

  /**
   * Creates and saves an operation runtime template. createTransientOperationRtTemplate runs
   * first, so a null operation or one without event triggered capability is rejected before
   * isNew() is called on it. An unsaved operation is then refused. The template count is worked
   * out and saved while holding the operation object's monitor.
   */
  @Transactional
  public IMESOperationRtTemplate createOperationRtTemplate(final IMESOperation derivedFrom,
      final IMESRtUnitProcedure rtUnitProcedure)
  {
    final IMESOperationRtTemplate ort = createTransientOperationRtTemplate(derivedFrom);
    if (derivedFrom.isNew())
    {
      throw new IllegalArgumentException("Operation must be persistent");
    }
    ort.setOperation(derivedFrom);
    ort.setRtUnitProcedure(rtUnitProcedure);
    synchronized (derivedFrom)
    {
      ort.setTemplateCount(determineTemplateCount(derivedFrom, rtUnitProcedure));
      try
      {
        ort.Save(null, null, PCContext.getDefaultAccessPrivilege());
      }
      catch (final DatasweepException e)
      {
        throw new MESRuntimeException("Saving runtime operation template failed", e);
      }
    }
    return ort;
  }

  /**
   * Builds an unsaved template that holds only the operation. It throws IllegalArgumentException
   * for null or for an operation without event triggered capability.
   */
  public IMESOperationRtTemplate createTransientOperationRtTemplate(final IMESOperation derivedFrom)
  {
    if (derivedFrom == null)
    {
      throw new IllegalArgumentException("Operation must not be null");
    }
    if (!derivedFrom.hasEventTriggeredCapability())
    {
      throw new IllegalArgumentException("Operation must have event triggered capability");
    }
    final IMESOperationRtTemplate ort = new MESOperationRtTemplate();
    ort.setOperation(derivedFrom);
    return ort;
  }

  /**
   * Counts the saved templates that match both the operation and the runtime unit procedure, then
   * adds one. The template being created is not saved yet, so it is not counted. For example, with
   * no earlier templates the result is 1, and with two it is 3.
   */
  private long determineTemplateCount(final IMESOperation op, final IMESRtUnitProcedure rtUnitProcedure)
  {
    final IMESOperationRtTemplateFilter filter = createOperationRtTemplateFilter();
    try
    {
      filter.forOperationEqualTo(op);
      filter.forRtUnitProcedureEqualTo(rtUnitProcedure);
      return filter.getCount() + 1;
    }
    catch (final DatasweepException e)
    {
      throw new MESRuntimeException("Failed reading template count", e);
    }
  }

  public IMESOperationRtTemplateFilter createOperationRtTemplateFilter()
  {
    return new MESOperationRtTemplateFilter();
  }

  public IMESOperationRtTemplate getOperationRtTemplate(final Long key)
  {
    return MESATObjectManager.getInstance(IMESOperationRtTemplate.class, key);
  }

  public List<IMESOperationRtTemplate> getOperationRtTemplates(final List<Long> keys)
  {
    return MESATObjectManager.getInstances(IMESOperationRtTemplate.class, keys);
  }

  /**
   * Returns the template for this operation and runtime unit procedure whose ended time is null,
   * or null when there is none. More than one open template raises IllegalStateException, so a
   * caller that creates a new template while an older one is still open will make this lookup
   * fail.
   */
  public IMESOperationRtTemplate getActiveOperationRtTemplate(final IMESOperation controlRecipeOperation,
      final IMESRtUnitProcedure rtUnitProcedure)
  {
    final IMESOperationRtTemplateFilter filter = createOperationRtTemplateFilter();
    try
    {
      filter.forOperationEqualTo(controlRecipeOperation);
      filter.forRtUnitProcedureEqualTo(rtUnitProcedure);
      filter.forEndedEqualTo(null);
      filter.addOrderATColumnBy("X_templateCount", (short) 1);
    }
    catch (final DatasweepException e)
    {
      throw new MESRuntimeException("Buildig filter for operation runtime template failed", e);
    }
    // The filter has already been narrowed to open templates, so size alone decides between none,
    // one and too many.
    final List templates = filter.getFilteredObjects();
    if (templates.isEmpty())
    {
      return null;
    }
    else if (templates.size() > 1)
    {
      throw new IllegalStateException("Only one active instance expected, but was " + templates.size()
          + " for operation" + controlRecipeOperation + " of RtUP " + rtUnitProcedure);
    }
    else
    {
      return (IMESOperationRtTemplate) templates.get(0);
    }
  }

  /**
   * The filter is cast to ATRowFilter, so an implementation that is not one raises
   * ClassCastException.
   */
  public long getFilteredRtOperationCount(final IMESRtOperationFilter filter)
  {
    return MESATObject.getFilteredMESATObjectCount((ATRowFilter) filter);
  }

  /**
   * Loads a full ControlRecipe for every result row, one lookup per row.
   * getKeysOfRunningControlRecipes returns only the keys from the same query.
   */
  @Deprecated
  public List<IMESControlRecipe> getRunningControlRecipies()
  {
    // The semantic property name selects which process order item states count as running; the
    // states come back as an SQL list for the {keys} placeholder.
    final String processOrderItemStatesAsString = getProcessOrderItemStatesAsString("processOrderItem.allow.OrderStep.start");
    final FastLaneReader flr = new FastLaneReader();
    final List<String[]> result = flr.executeQueryUnformatted(new ColumnDescriptor[]
    { new ColumnDescriptor("AT_X_RtProcedure.X_controlRecipe_113") }, true,
        DataBaseUtility.resolvePlaceHolder(SQL_RUNNING_CR_FROM, "keys", processOrderItemStatesAsString));
    final List<IMESControlRecipe> controlRecipes = new ArrayList<IMESControlRecipe>(result.size());
    for (final String[] row : result)
    {
      final long controlRecipeKey = Long.parseLong(row[0]);
      final ControlRecipe controlRecipe = PCContext.getFunctions().getControlRecipeByKey(controlRecipeKey);
      controlRecipes.add(new MESControlRecipe(controlRecipe));
    }
    return controlRecipes;
  }

  /**
   * Returns the keys of all running control recipies.
   */
  public List<Long> getKeysOfRunningControlRecipes()
  {
    return getKeysOfRunningControlRecipes(null);
  }

  /**
   * Returns the keys of all running control recipies. If the serverConfiguration is set, only those control
   * recipies are returned, which are relevant for the current server.
   */
  public List<Long> getKeysOfRunningControlRecipes(LoadBalancingConfiguration serverConfiguration)
  {
    final String processOrderItemStatesAsString = getProcessOrderItemStatesAsString("processOrderItem.allow.OrderStep.start");
    final FastLaneReader flr = new FastLaneReader();

    // The second column, poi.order_item_key, is read only for the server relevance check; the
    // first holds the control recipe key that is returned.
    final List<String[]> result = flr.executeQueryUnformatted(
        new ColumnDescriptor[]
        { new ColumnDescriptor("AT_X_RtProcedure.X_controlRecipe_113"),
            new ColumnDescriptor("poi.order_item_key") }, true,
        DataBaseUtility.resolvePlaceHolder(SQL_RUNNING_CR_FROM, "keys", processOrderItemStatesAsString));
    final List<Long> controlRecipeKeys = new ArrayList<>();
    // Example: with rows (10, 7) and (11, 8) and a configuration for which only order item 8 is
    // relevant, the result is [11]. With a null configuration both 10 and 11 are kept, in query
    // order.
    result.stream().filter((row) -> (serverConfiguration == null || serverConfiguration.isOrderRelevantForServer(Long.parseLong(row[1])))).forEachOrdered((row) ->
    {
      controlRecipeKeys.add(Long.parseLong(row[0]));
    });

    return controlRecipeKeys;
  }

  /**
   * Returns an SQL compatible list of the states of a process order item that have the given semantic property.
   * 
   * @return SQL list of states for POI
   */
  private String getProcessOrderItemStatesAsString(String semanticPropertyName)
  {
    // The result is put unchanged into the IN clause of SQL_RUNNING_CR_FROM via the {keys}
    // placeholder.
    return FSMConfigHelper.getStatesWithSemanticPropertyAsDataBaseString((short) 112, "orderStatus",
        semanticPropertyName);
  }

  /**
   * Visits the runtime procedures of the control recipe in creation order. Each one with a runtime
   * activity set is mapped to it, together with those of its latest runtime unit procedures that
   * carry their own set. A procedure without a set adds nothing, not even its unit procedures.
   */
  public Map<IRuntimeEntity, RuntimeActivitySet> getRuntimeActivitySets(final long controlRecipeKey)
  {
    final Map<IRuntimeEntity, RuntimeActivitySet> result = new HashMap<>();
    for (final IMESRtProcedure rtProc : getAllRtProcedures(controlRecipeKey))
    {
      final RuntimeActivitySet ras = rtProc.getRuntimeActivitySet();
      if (ras != null)
      {
        result.put(rtProc, ras);
        result.putAll(getReactivatedRtUnitProcedures(rtProc));
      }
    }
    return result;
  }

  /**
   * Only the latest instance of each unit procedure is looked at, and only those with a non-null
   * runtime activity set are put in the map.
   */
  public Map<IMESRtUnitProcedure, RuntimeActivitySet> getReactivatedRtUnitProcedures(final IMESRtProcedure rtProc)
  {
    final Map<IMESRtUnitProcedure, RuntimeActivitySet> result = new HashMap<>();
    for (final IMESRtUnitProcedure rtUnitProcedure : getYoungestRtUnitProcedures(rtProc))
    {
      if (rtUnitProcedure.getRuntimeActivitySet() != null)
      {
        result.put(rtUnitProcedure, rtUnitProcedure.getRuntimeActivitySet());
      }
    }
    return result;
  }

  /**
   * Every runtime procedure is mapped to its procedure's design-time activity set. A null set is
   * still stored, because HashMap accepts null values.
   */
  public Map<IMESRtProcedure, ActivitySet> getActivitySets(final long controlRecipeKey)
  {
    final List rtProcs = getAllRtProcedures(controlRecipeKey);
    final Map<IMESRtProcedure, ActivitySet> result = new HashMap<>(rtProcs.size());

    for (final Object rtProc : rtProcs)
    {
      final IMESRtProcedure imesRtProcedure = (IMESRtProcedure) rtProc;
      result.put(imesRtProcedure, imesRtProcedure.getProcedure().getActivitySet());
    }
    return result;
  }

  /**
   * Filters on the control recipe key and orders by creation time. The returned list is an
   * unmodifiable view, so callers must copy it before adding or removing.
   */
  public List<IMESRtProcedure> getAllRtProcedures(long controlRecipeKey)
  {
    final IMESRtProcedureFilter filter = new MESRtProcedureFilter();
    try
    {
      filter.forControlRecipeKeyEqualTo(controlRecipeKey);
    }
    catch (DatasweepException e)
    {
      throw new MESRuntimeException("Error when filtering runtime unit procedures of control recipe failed", e);
    }
    filter.addOrderByCreationTime((short) 1);

    return Collections.unmodifiableList(filter.getFilteredObjects());
  }

  /**
   * Stores the set, marks the procedure RUNNING and saves it, all in one transaction.
   */
  @Transactional
  public void setRuntimeActivitySet(final IMESRtProcedure rtProcedure, final RuntimeActivitySet rtAS)
  {
    rtProcedure.setRuntimeActivitySet(rtAS);
    rtProcedure.setState(S88RuntimeEntityState.RUNNING);
    saveRtProcedure(rtProcedure);
  }

  /**
   * A null stateAfter clears the set but leaves the state unchanged.
   */
  @Transactional
  public void resetRuntimeActivitySet(final IMESRtProcedure rtProcedure, final S88RuntimeEntityState stateAfter)
  {
    rtProcedure.setRuntimeActivitySet(null);
    // reset the state only if the runtime procedure is not in a final
    // state
    if ((stateAfter != null) && !S88RuntimeEntityState.isFinalState(rtProcedure.getRuntimeState()))
    {
      rtProcedure.setState(stateAfter);
    }
    saveRtProcedure(rtProcedure);
  }

  /**
   * Saves with the default access privilege and wraps any DatasweepException in
   * MESRuntimeException.
   */
  private void saveRtProcedure(final IMESRtProcedure rtProcedure)
  {
    try
    {
      rtProcedure.Save(null, null, PCContext.getDefaultAccessPrivilege());
    }
    catch (final DatasweepException e)
    {
      throw new MESRuntimeException("Saving runtime procedure failed", e);
    }
  }

  /**
   * Creates the runtime operation for a persisted operation step of a runtime activity set. It
   * finds the recipe operation by the step's recipe entity name within the unit procedure, then
   * creates, counts, saves and attaches the operation, and finally writes the operation key into
   * the step and persists the step. An unsaved step raises IllegalStateException.
   * DatasweepException from the lookup, save or step persist is passed to the caller.
   */
  @Transactional
  public IMESRtOperation createRtOperationForActivitySetStep(final IMESRtUnitProcedure startedRtUnitProcedure,
      final RuntimeActivitySetStep operationRtASStep) throws DatasweepException
  {
    if (operationRtASStep.isNew())
    {
      throw new IllegalStateException("Cannot create rtOperation for runtime activity set step '" + operationRtASStep
          + "' that has not been persisted. RtUnitProcedure: " + startedRtUnitProcedure);
    }
    final String operationName = MESNamedUDAActivitySetStep.getRecipeEntityName(operationRtASStep.getActivitySetStep());
    final IMESOperation operation = RECIPE_SERVICE.getOperationByName(operationName,
        startedRtUnitProcedure.getUnitProcedure());
    final IMESRtOperation rtOperation = createRtOperation(operation, startedRtUnitProcedure);
    // Uses the SQL-based count, which counts only earlier runtime operations whose activity set
    // step has been deactivated.
    rtOperation.setInstanceCount(determineInstanceCountForNextRtOperation(operation, startedRtUnitProcedure));
    // The operation is saved before it is attached and before its key is written to the step, so
    // the key stored in the step belongs to a saved row.
    rtOperation.Save(null, null, PCContext.getDefaultAccessPrivilege());
    attachRtOperation(rtOperation);
    MESNamedUDARuntimeActivitySetStep.setRtOperationKey(operationRtASStep, rtOperation.getKey());
    // persist the step together with the new rtOperation key UDA
    PCContext.getServerImpl().getRuntimeActivitySetManager().persistStepStateChanged(operationRtASStep,
        operationRtASStep.getPersistentState(), null, null, PCContext.getDefaultAccessPrivilege());
    return rtOperation;
  }

  /**
   * Attaches with the parent's work centre and attachment mode as they are. A null work centre is
   * passed to the attachment service unchanged, and the debug trace shows it.
   */
  private void attachRtOperation(final IMESRtOperation rtOperation) throws DatasweepException
  {
    final IMESRtUnitProcedure parent = rtOperation.getParent();
    final WorkCenter workCenter = parent.getWorkCenter();
    LOGGER.debug("attachRtOperation workCenter=" + workCenter);
    final IS88RtOperationAttachmentService attachmentService = ServiceFactory
        .getService(IS88RtOperationAttachmentService.class);
    attachmentService.attachRtOperationToWorkCenter(rtOperation, workCenter, parent.getAttachmentMode());
  }

  /**
   * Counts runtime operations of this operation under this parent whose linked step has a
   * deactivation time, then adds one. Example: three earlier operations of which two were
   * deactivated gives 3. Because the query runs without distinct, an operation joined to several
   * step rows adds one per joined row.
   */
  private long determineInstanceCountForNextRtOperation(final IMESOperation operation,
      final IMESRtUnitProcedure parent)
  {
    final FastLaneReader flr = new FastLaneReader();
    final List result = flr.executeQueryUnformatted(new ColumnDescriptor[]
    { new ColumnDescriptor("AT_X_RtOperation.atr_key") }, false,
        String.format(SQL_RT_OPERATION_INSTANCE_COUNT, operation.getKey(), parent.getKey()));
    return result.size() + 1;
  }

  /**
   * Unlike the SQL overload, this one counts every runtime operation of the template under its
   * unit procedure, whatever the state of any activity set step.
   */
  private long determineInstanceCountForNextRtOperation(final IMESOperationRtTemplate operationRtTemplate)
  {
    final MESRtOperationFilter filter = new MESRtOperationFilter();
    try
    {
      filter.forOperationRtTemplateEqualTo(operationRtTemplate);
      filter.forParentEqualTo(operationRtTemplate.getRtUnitProcedure());
      return filter.getCount() + 1;
    }
    catch (final DatasweepException e)
    {
      throw new MESRuntimeException("Failed reading instance count for next runtime operation", e);
    }
  }

  @Override
  public IMESRtOperation getRtOperation(final long rtOpKey)
  {
    return MESATObjectManager.getInstance(IMESRtOperation.class, rtOpKey);
  }

  /**
   * A null parent drops the parent condition, so runtime operations of the operation under every
   * unit procedure are returned.
   */
  @Override
  public List<IMESRtOperation> getAllRtOperations(final IMESOperation operation, final IMESRtUnitProcedure parent)
  {
    final IMESRtOperationFilter filter = ObjectFactory.getInstance().createObject(
        IMESRtOperationFilter.class);

    try
    {
      filter.forOperationEqualTo(operation);
      if (parent != null)
      {
        filter.forParentEqualTo(parent);
      }
    }
    catch (final DatasweepException e)
    {
      throw new MESRuntimeException("Cannot set the filter", e);
    }

    // Ordered as addOrderBy(5, 1) defines on the filter.
    filter.addOrderBy((short) 5, (short) 1);
    return filter.getFilteredObjects();
  }

  /**
   * Finds the operation or template that a reference points to. It resolves the runtime procedure,
   * then the unit procedure by name, then the latest runtime unit procedure of it. Among that
   * one's runtime operations or templates for the named operation, it picks the completed entry
   * with the highest instance count. A missing procedure, unit procedure or operation raises
   * MESRuntimeException. No runtime unit procedure yet, or no completed entry, gives null.
   */
  @Override
  public IRuntimeEntity getReferencedRtOperationOrTemplate(long rtProcedureKey, String unitProcedureName,
      String operationName, boolean isTemplateReference)
  {
    IRuntimeEntity referencedEntity = null;
    IMESRtProcedure rtProcedure = getRtProcedure(rtProcedureKey);
    if (rtProcedure == null)
    {
      throw new MESRuntimeException("No runtime procedure with key=" + rtProcedureKey);
    }
    IMESUnitProcedure unitProcedure = rtProcedure.getUnitProcedureByName(unitProcedureName);
    if (unitProcedure == null)
    {
      throw new MESRuntimeException("No unit procedure with name " + unitProcedureName + "in rtProcedure with key="
          + rtProcedureKey);
    }
    IMESRtUnitProcedure youngestRtUP = rtProcedure.getYoungestRtUnitProcedure(unitProcedure);
    if (youngestRtUP != null)
    {
      IMESOperation operation = unitProcedure.getOperationByName(operationName);
      if (operation == null)
      {
        throw new MESRuntimeException("No operation with name " + operationName + " in unit procedure with name "
            + unitProcedureName + "in rtProcedure with key=" + rtProcedureKey);
      }
      List<? extends IRuntimeEntity> rtEntities = isTemplateReference ? youngestRtUP
          .getOperationRtTemplatesForOperation(operation) : youngestRtUP.getRtOperationsForOperation(operation);
      List<? extends IRuntimeEntity> referencedRtEntities = rtEntities.stream()
          .filter((rtEntity) -> rtEntity.getBasicName().equals(operationName))
          .filter((rtEntity) -> rtEntity.getCompleted() != null).collect(Collectors.toList());
      // Example: entries with instance counts 1, 2 and 3, where 3 is not completed, return the one
      // with count 2.
      referencedEntity = referencedRtEntities.stream().max((rtEntity1, rtEntity2) -> Long.compare(
          rtEntity1.getInstanceCount(), rtEntity2.getInstanceCount())).orElse(null);
    }
    return referencedEntity;
  }

  /**
   * Wraps the platform control recipe looked up by key; nothing here checks it for null.
   */
  public IMESControlRecipe getControlRecipe(final long controlRecipeKey)
  {
    final ControlRecipe controlRecipe = PCContext.getFunctions().getControlRecipeByKey(controlRecipeKey);
    return new MESControlRecipe(controlRecipe);
  }

  /**
   * Returns the runtime station record for the current station and device, or null when there is
   * no current station or no record. A missing device identifier raises IllegalStateException, and
   * more than one matching record raises IllegalStateException.
   */
  public IMESRtStation getRtStation()
  {
    final Station currentStation = getStation();
    if (currentStation == null)
    {
      return null;
    }
    final String deviceIdentifier = getAndAssertDeviceIdentifier();
    final MESRtStationFilter filter = new MESRtStationFilter();
    try
    {
      filter.forStationEqualTo(currentStation);
      filter.forDeviceIdentifierEqualTo(deviceIdentifier);
    }
    catch (final DatasweepException e)
    {
      throw new MESRuntimeException("Can't build filter on X_RtStation!", e);
    }
    final List result = filter.getFilteredObjects();
    if (result.size() == 1)
    {
      return (IMESRtStation) result.get(0);
    }
    if (result.isEmpty())
    {
      return null;
    }
    throw new IllegalStateException("More than one X_RtStation exists for station: " + currentStation);
  }

  /**
   * Creates and saves the runtime station record for the current station and device. It returns
   * null when there is no current station and refuses when getRtStation already finds a record.
   * The station and device lookups are done again inside getRtStation.
   */
  @Transactional
  public IMESRtStation createAndSaveRtStation()
  {
    final Station currentStation = getStation();
    if (currentStation == null)
    {
      return null;
    }
    final String deviceIdentifier = getAndAssertDeviceIdentifier();
    if (getRtStation() != null)
    {
      throw new IllegalStateException("X_RtStation entry exists for current station: " + currentStation);
    }

    final IMESRtStation imesRtStation = new MESRtStation();
    imesRtStation.setStation(currentStation);
    imesRtStation.setDeviceIdentifier(deviceIdentifier);
    try
    {
      imesRtStation.Save(null, null, PCContext.getDefaultAccessPrivilege());
    }
    catch (final DatasweepException e)
    {
      throw new MESRuntimeException("Failed saving station: " + currentStation, e);
    }
    return imesRtStation;
  }

  /**
   * The device identifier comes from IDeviceIdentificationService; a null identifier raises
   * IllegalStateException instead of being stored or matched.
   */
  private String getAndAssertDeviceIdentifier()
  {
    final IDeviceIdentificationService service = ServiceFactory
        .getService(IDeviceIdentificationService.class);
    final String deviceIdentifier = service.getDeviceIdentifier();
    if (deviceIdentifier == null)
    {
      throw new IllegalStateException("No current device defined.");
    }
    return deviceIdentifier;
  }

  /**
   * A runtime unit procedure counts as interruptible when no runtime station names its key as the
   * uninterruptible one.
   */
  public boolean isInterruptible(final IMESRtUnitProcedure rtUnitProcedure)
  {
    return getRtStationsForUnInterruptibleRtUp(rtUnitProcedure).isEmpty();
  }

  /**
   * When several stations name this unit procedure, only the first in filter order supplies the
   * operation and unit procedure keys.
   */
  public InterruptibleInfo getInterruptibleInformation(final IMESRtUnitProcedure rtUnitProcedure)
  {
    final List unInterruptibleStations = getRtStationsForUnInterruptibleRtUp(rtUnitProcedure);
    if (unInterruptibleStations.isEmpty())
    {
      return new InterruptibleInfo(Boolean.TRUE, null, null);
    }
    final IMESRtStation station = (IMESRtStation) unInterruptibleStations.get(0);
    return new InterruptibleInfo(Boolean.FALSE, station.getUnInterruptibleRtUnitProcedureKey(),
        station.getUnInterruptibleRtOperationKey());
  }

  private List<IMESRtStation> getRtStationsForUnInterruptibleRtUp(final IMESRtUnitProcedure rtUnitProcedure)
  {
    final IMESRtStationFilter filter = ObjectFactory.getInstance().createObject(
        IMESRtStationFilter.class);
    try
    {
      filter.forUnInterruptibleRtUpEqualTo(rtUnitProcedure.getKey());
    }
    catch (final DatasweepException e)
    {
      throw new MESRuntimeException("Can't build filter on runtime unit procedure!", e);
    }
    return filter.getFilteredObjects();
  }

  /**
   * Loads the unit procedure with that key through MESATObjectManager.
   */
  public IMESUnitProcedure newUnitProcedure(final long key)
  {
    return MESATObjectManager.getInstance(IMESUnitProcedure.class, Long.valueOf(key));
  }

  /**
   * Resolves the recipe operation named by the step's recipe entity name within the unit
   * procedure. On a backend error the full message is logged and the error is then rethrown
   * wrapped.
   */
  public IMESOperation getOperation(final IMESUnitProcedure unitProcedure,
      final RuntimeActivitySetStep operationRtASStep)
  {
    final String operationName = MESNamedUDAActivitySetStep.getRecipeEntityName(operationRtASStep.getActivitySetStep());
    try
    {
      return RECIPE_SERVICE.getOperationByName(operationName, unitProcedure);
    }
    catch (final DatasweepException e)
    {
      final String errorMessage = "Unexpected backend issue while determining control recipe operation of RuntimeActivitySetStep "
          + operationRtASStep.getKey();
      final String logMessage = MESRuntimeException.buildMessage(errorMessage, e);
      LOGGER.error(logMessage, e);
      throw new MESRuntimeException(errorMessage, e);
    }
  }

  /**
   * Builds the exception record path for a runtime entity. The first matching type, checked in the
   * order phase, template, operation, unit procedure, decides the recipe level part. Any other
   * context type raises MESRuntimeException. The process order item name is then put in front when
   * the context has one.
   */
  public String getExceptionRecordContextString(final IS88ExceptionRecordContext context)
  {
    final String recipeLevelPath;
    if (context instanceof IMESRtPhase)
    {
      recipeLevelPath = getRtPhaseString((IMESRtPhase) context);
    }
    else if (context instanceof IMESOperationRtTemplate)
    {
      recipeLevelPath = getOperationRtTemplateString((IMESOperationRtTemplate) context);
    }
    else if (context instanceof IMESRtOperation)
    {
      recipeLevelPath = getRtOperationString((IMESRtOperation) context);
    }
    else if (context instanceof IMESRtUnitProcedure)
    {
      recipeLevelPath = getRtUnitProcedureString((IMESRtUnitProcedure) context);
    }
    else
    {
      throw new MESRuntimeException("unknown subclass of " + IS88ExceptionRecordContext.class.getSimpleName() + " "
          + context.getClass().getSimpleName() + ": " + context);
    }
    // now add the POI in front. The POI is not part of the entity
    // identifier
    final ProcessOrderItem poi = context.getProcessOrderItem();
    if (poi != null)
    {
      return RtRecipeEntityIdentifierHelper.getPath(poi.getName(), recipeLevelPath);
    }
    else
    {
      LOGGER.warn("Neither POI not set for " + IS88ExceptionRecordContext.class.getSimpleName() + " " + context);
      return recipeLevelPath;
    }
  }

  /**
   * The path is the runtime unit procedure's extended name followed by the template's extended
   * name.
   */
  private String getOperationRtTemplateString(final IMESOperationRtTemplate context)
  {
    final IMESRtUnitProcedure rtUnitProcedure = context.getRtUnitProcedure();
    return RtRecipeEntityIdentifierHelper
        .getPath(rtUnitProcedure.getExtendedName(), context.getExtendedName());
  }

  /**
   * The path is the parent runtime unit procedure's extended name followed by the operation's
   * extended name.
   */
  private String getRtOperationString(final IMESRtOperation rtOperation)
  {
    final IMESRtUnitProcedure rtUnitProcedure = rtOperation.getParent();
    return RtRecipeEntityIdentifierHelper
        .getPath(rtUnitProcedure.getExtendedName(), rtOperation.getExtendedName());
  }

  private String getRtUnitProcedureString(final IMESRtUnitProcedure rtUnitProcedure)
  {
    return RtRecipeEntityIdentifierHelper
        .getPath(rtUnitProcedure.getExtendedName());
  }

  /**
   * Splits a path built by getExceptionRecordContextString back into its parts, using the same
   * helper.
   */
  public String[] splitExceptionRecordContextString(final String entityPath)
  {
    return RtRecipeEntityIdentifierHelper.splitPath(entityPath);
  }

  /**
   * Sets the current server time as the end of every template of the given runtime unit procedures
   * that has no end yet; templates already ended keep their time. All loaded templates, changed or
   * not, are then handed to the bulk save.
   */
  @Transactional
  public void markOperationRtTemplatesAsTerminated(final List<IMESRtUnitProcedure> rtUnitProcedures)
  {
    final List<IMESOperationRtTemplate> allTemplates = getAllOperationRtTemplate(rtUnitProcedures);
    final Time systemTime = PCContext.getCurrentServerTime();
    for (final IMESOperationRtTemplate rtTemplate : allTemplates)
    {
      if (rtTemplate.getEnded() == null)
      {
        rtTemplate.setEnded(systemTime);
      }
    }
    try
    {
      BulkSaveableMESATObject.saveOptimized(allTemplates);
    }
    catch (final DatasweepException e)
    {
      final String message = "Error while terminating operation templates of runtime unit procedures:"
          + rtUnitProcedures;
      throw new MESRuntimeException(message, e);
    }
  }

  /**
   * Splits the runtime unit procedures into chunks and runs one query per chunk with an IN clause
   * on X_rtUnitProcedure_64. The template keys from all chunks are then loaded as refreshed
   * instances.
   */
  private List<IMESOperationRtTemplate> getAllOperationRtTemplate(final List<IMESRtUnitProcedure> rtUnitProcedures)
  {
    final FastLaneReader flr = new FastLaneReader();
    final ColumnDescriptor[] columnDescriptors = new ColumnDescriptor[]
    { new ColumnDescriptor("atr_key") };
    final List splittedEntityList = DataBaseUtility.splitUpElementList(rtUnitProcedures);
    final List<Long> templateKeys = new ArrayList<Long>(rtUnitProcedures.size());
    for (final Iterator splittedIter = splittedEntityList.iterator(); splittedIter.hasNext();)
    {
      final List currentList = (List) splittedIter.next();
      final String inQueryString = DataBaseUtility.constructSQLWithInOperatorForATObjects(
          "X_rtUnitProcedure_64", currentList);
      final List<String[]> singleQueryResult = flr.executeQueryUnformatted(columnDescriptors, true,
          SQL_TEMPLATE_KEYS_OF_RT_UNITPROCEDURE + inQueryString);
      for (final String[] row : singleQueryResult)
      {
        final long templateKey = Long.parseLong(row[0]);
        templateKeys.add(Long.valueOf(templateKey));
      }
    }
    return MESATObjectManager.getRefreshedInstances(IMESOperationRtTemplate.class, templateKeys);
  }

  /**
   * Creates an unsaved runtime unit procedure, links the order step whose number matches, and adds
   * it to the runtime procedure. The order step lookup runs before the add, so a missing order
   * step throws before the procedure is changed. The runnable handed to execute() removes the
   * added unit procedure again.
   */
  public IMESRtUnitProcedure createRtUnitProcedure(final IMESUnitProcedure unitProcedure, final IMESRtProcedure rtProcedure)
  {
    if (unitProcedure == null)
    {
      throw new IllegalArgumentException("UnitProcedure must not be null");
    }
    if (rtProcedure == null)
    {
      throw new IllegalArgumentException("RtProcedure must not be null");
    }
    final IMESRtUnitProcedure rtUnitProcedure = MESATObjectManager.createInstance(IMESRtUnitProcedure.class);
    rtUnitProcedure.setUnitProcedure(unitProcedure);
    rtUnitProcedure.setOrderStep(getOrderStep(unitProcedure, rtProcedure));
    rtProcedure.addRtUnitProcedure(rtUnitProcedure);
    AfterRollbackRunnable rollback = new AfterRollbackRunnable()
    {
      public void run()
      {
        rtProcedure.removeRtUnitProcedure(rtUnitProcedure);
      }

    };
    rollback.execute();
    return rtUnitProcedure;
  }

  /**
   * Builds an unsaved runtime procedure for the procedure and the control recipe; the instance
   * count is taken from the caller without any check.
   */
  public IMESRtProcedure createRtProcedure(final IMESProcedure derivedFrom, final IMESControlRecipe parent,
      final long instanceCount)
  {
    if (derivedFrom == null)
    {
      throw new IllegalArgumentException("Procedure must not be null");
    }
    if (parent == null)
    {
      throw new IllegalArgumentException("ControlRecipe must not be null");
    }
    final IMESRtProcedure rtProcedure = MESATObjectManager.createInstance(IMESRtProcedure.class);
    rtProcedure.setProcedure(derivedFrom);
    rtProcedure.setControlRecipe(parent.getControlRecipe());
    rtProcedure.setInstanceCount(instanceCount);
    return rtProcedure;
  }

  /**
   * Creates an unsaved runtime unit procedure with instance count set to saved instances plus one.
   * Example: two saved instances of this unit procedure under the procedure give 3. With a work
   * centre it is also started and set RUNNING; with none, no start time, work centre or state is
   * set here.
   */
  public IMESRtUnitProcedure createAndStartRtUnitProcedure(final IMESUnitProcedure unitProcedure,
      final IMESRtProcedure rtProcedure, final WorkCenter workCenter, final RtOperationAttachmentMode attachmentMode)
  {
    final IMESRtUnitProcedure rtUnitProcedure = createRtUnitProcedure(unitProcedure, rtProcedure);
    rtUnitProcedure.setInstanceCount(determineInstanceCountForNextRtUnitProcedure(unitProcedure, rtProcedure));
    if (workCenter != null)
    {
      // start the unit procedure right away when a work center is given
      rtUnitProcedure.setWorkCenter(workCenter);
      rtUnitProcedure.setInitialWorkCenter(workCenter);
      rtUnitProcedure.setStarted(PCContext.getCurrentServerTime());
      rtUnitProcedure.setAttachmentMode(attachmentMode);
      rtUnitProcedure.setState(S88RuntimeEntityState.RUNNING);
    }
    return rtUnitProcedure;
  }

  /**
   * Looks for the order step whose X_number is the control recipe name, a dash, then the unit
   * procedure name, for example "CR7-Mixing". When several match, the first is used, and none
   * raises MESRuntimeException.
   */
  private OrderStep getOrderStep(final IMESUnitProcedure unitProcedure, final IMESRtProcedure rtProcedure)
  {
    final OrderStepFilter filter = PCContext.getFunctions().createOrderStepFilter();
    filter.forControlRecipeKeyEqualTo(rtProcedure.getControlRecipeKey());
    final String unitProcedureName = unitProcedure.getName();
    filter.forUdaEqualTo("X_number", getPOIPrefix(rtProcedure) + unitProcedureName);
    try
    {
      final List orderStepList = filter.exec();
      if (orderStepList.isEmpty())
      {
        final String errorMessage = String.format("No OrderStep found for UnitProcedure '%s', within RtProcedure '%s'",
            S88ContextLogger.getUnitProcedureInfos(unitProcedure), S88ContextLogger.getRtProcedureInfos(rtProcedure));
        throw new MESRuntimeException(errorMessage);
      }
      return (OrderStep) orderStepList.get(0);
    }
    catch (final DatasweepException e)
    {
      throw new MESRuntimeException(e);
    }
  }

  /**
   * A null runtime procedure raises MESRuntimeException before any query. The result counts all
   * saved rows of this unit procedure under the procedure, then adds one.
   */
  private long determineInstanceCountForNextRtUnitProcedure(final IMESUnitProcedure unitProcedure,
      final IMESRtProcedure rtProcedure)
  {
    if (rtProcedure == null)
    {
      final String errorMessage = "No RtProcedure given, when determing instance count of next unit procedure: "
          + S88ContextLogger.getUnitProcedureInfos(unitProcedure);
      throw new MESRuntimeException(errorMessage);
    }
    final FastLaneReader flr = new FastLaneReader();
    final List result = flr.executeQueryUnformatted(new ColumnDescriptor[]
    { new ColumnDescriptor(AT_X_RT_UNITPROCEDURE + ".atr_key") }, false,
        String.format(SQL_RT_UNITPROCEDURE_INSTANCE_COUNT, unitProcedure.getKey(), rtProcedure.getKey()));
    return result.size() + 1;
  }

  /**
   * Sets the completion time and COMPLETE state and saves; cancelRtUnitProcedure differs only in
   * setting ABORTED.
   */
  public void completeRtUnitProcedure(final IMESRtUnitProcedure rtUnitProcedure) throws DatasweepException
  {
    rtUnitProcedure.setCompleted(PCContext.getCurrentServerTime());
    rtUnitProcedure.setState(S88RuntimeEntityState.COMPLETE);
    rtUnitProcedure.Save(null, null, PCContext.getDefaultAccessPrivilege());
  }

  public void cancelRtUnitProcedure(final IMESRtUnitProcedure rtUnitProcedure) throws DatasweepException
  {
    rtUnitProcedure.setCompleted(PCContext.getCurrentServerTime());
    rtUnitProcedure.setState(S88RuntimeEntityState.ABORTED);
    rtUnitProcedure.Save(null, null, PCContext.getDefaultAccessPrivilege());
  }

  /**
   * Loads the runtime unit procedure with that key through MESATObjectManager.
   */
  public IMESRtUnitProcedure getRtUnitProcedure(final long rtUPKey)
  {
    return MESATObjectManager.getInstance(IMESRtUnitProcedure.class, Long.valueOf(rtUPKey));
  }

  /**
   * The last element of the procedure's list for the order step is returned as the youngest, so
   * the result depends on that list being ordered oldest first; an empty list gives null. Zero
   * runtime procedures for the order step's control recipe raise MESRuntimeException, and several
   * raise IllegalStateException.
   */
  @Override
  public IMESRtUnitProcedure getYoungestRtUnitProcedure(final OrderStep orderStep)
  {
    try
    {
      final IMESRtProcedure rtProcedure = getSingleRtProcedure(orderStep);
      if (rtProcedure == null)
      {
        return null;
      }
      final List upList = rtProcedure.getAllRtUnitProceduresForOrderStep(orderStep);
      final int size = upList.size();
      final int indexOfLast = size - 1;
      if (indexOfLast >= 0)
      {
        return (IMESRtUnitProcedure) upList.get(indexOfLast);
      }
      return null;
    }
    catch (DatasweepException e)
    {
      throw new MESRuntimeException("Failed reading single runtime procedure", e);
    }
  }

  /**
   * Builds the control recipe entity of the process order item through the recipe service and
   * requires it to have exactly one runtime procedure.
   */
  @Override
  public IMESRtProcedure getSingleRtProcedure(final ProcessOrderItem poi)
  {
    final IS88RecipeService recipeService = ServiceFactory.getService(IS88RecipeService.class);
    final IMESControlRecipe controlRecipeEntity = recipeService.createControlRecipe(ProcessOrderHelper
        .getControlRecipe(poi));
    return getSingleRtProcedure(controlRecipeEntity);
  }

  public IMESRtProcedure getSingleRtProcedure(final IMESControlRecipe controlRecipeEntity)
  {
    return assertAndGetSingleRtProcedure(controlRecipeEntity.getAllRtProcedures());
  }

  private IMESRtProcedure getSingleRtProcedure(final OrderStep orderStep) throws DatasweepException
  {
    return assertAndGetSingleRtProcedure(getRtProceduresForOs(orderStep));
  }

  /**
   * Exactly one runtime procedure is returned. An empty list raises MESRuntimeException and a
   * longer one raises IllegalStateException, so these lookups must not be used on orders with
   * several runtime procedures.
   */
  private IMESRtProcedure assertAndGetSingleRtProcedure(final List<IMESRtProcedure> rtProcedures)
  {
    if (rtProcedures.size() == 1)
    {
      return rtProcedures.get(0);
    }
    else if (rtProcedures.isEmpty())
    {
      throw new MESRuntimeException("Empty list of RtProcedures for ProcessOrderItem or OrderStep.");
    }
    else
    {
      throw new IllegalStateException("This method must not be called on orders with multiple runtime procedures.");
    }
  }

  /**
   * The key is read from column index 1 because column 0 holds the parent key. The result holds
   * one row for each unit procedure's highest instance count under this runtime procedure.
   */
  public List<IMESRtUnitProcedure> getYoungestRtUnitProcedures(final IMESRtProcedure rtProcedure)
  {
    return getRtUnitProceduresBySQL(new ColumnDescriptor[]
    {
        new ColumnDescriptor("AT_X_RtUnitProcedure.X_parent_64"),
        new ColumnDescriptor("AT_X_RtUnitProcedure.atr_key"),
        new ColumnDescriptor("AT_X_RtUnitProcedure.X_instanceCount_I") },
        SQL_YOUNGEST_RT_UNITPROCEDURE_OF_RT_PROCEDURE, rtProcedure.getKey(), 1, false);
  }

  /**
   * The control recipe key is read from the order step's inner data object. All runtime procedures
   * of that recipe are returned, ordered by X_instanceCount.
   */
  public List<IMESRtProcedure> getRtProceduresForOs(final OrderStep orderStep) throws DatasweepException
  {
    final long controlRecipeKey = ((DOrderStep) ClientUtility.getInnerData(orderStep)).getControlRecipeKey();
    final IMESRtProcedureFilter filter = new MESRtProcedureFilter();
    filter.forControlRecipeKeyEqualTo(controlRecipeKey);
    filter.addOrderATColumnBy("X_instanceCount", (short) 1);
    return filter.getFilteredObjects();
  }

  /**
   * Matches the unit procedure name taken from the order step number against the procedure's unit
   * procedures. No match raises MESRuntimeException, which lists the order step number and the
   * unit procedures that were searched.
   */
  public IMESUnitProcedure getUnitProcedureForOrderStep(IMESRtProcedure rtProcedure, OrderStep orderStep)
      throws DatasweepException
  {
    String unitProcedureName = getUnitProcedureName(orderStep);
    List<IMESUnitProcedure> unitProcedures = rtProcedure.getProcedure().getAllUnitProcedures();
    for (IMESUnitProcedure unitProcedure : unitProcedures)
    {
      if (unitProcedureName.equals(unitProcedure.getName()))
      {
        return unitProcedure;
      }
    }
    throw new MESRuntimeException("No unit procedure found for order step "
        + MESNamedUDAOrderStep.getNumber(orderStep) + " in rtProcedure " + rtProcedure
        + " within the UP list " + unitProcedures);
  }

  /**
   * Strips the "<control recipe name>-" prefix that getOrderStep expects in the number. For
   * example, "CR7-Mixing" in recipe "CR7" gives "Mixing".
   */
  private String getUnitProcedureName(final OrderStep orderStep)
  {
    String orderStepNumber = MESNamedUDAOrderStep.getNumber(orderStep);
    ControlRecipe controlRecipe = orderStep.getControlRecipe();
    return orderStepNumber.substring(getPOIPrefix(controlRecipe).length());
  }

  private String getPOIPrefix(final IMESRtProcedure rtProcedure)
  {
    return rtProcedure.getControlRecipeName() + "-";
  }

  private String getPOIPrefix(final ControlRecipe controlRecipe)
  {
    return controlRecipe.getName() + "-";
  }

  /**
   * Returns every runtime unit procedure of the order step, without removing duplicates, ordered
   * by instance count.
   */
  public List<IMESRtUnitProcedure> getRtUnitProceduresForOrderStep(final OrderStep orderStep)
  {
    return getRtUnitProceduresBySQL(new ColumnDescriptor[]
    { new ColumnDescriptor("AT_X_RtUnitProcedure.atr_key") },
        SQL_RT_UNITPROCEDURE_OF_ORDERSTEP, orderStep.getKey(), false);
  }

  /**
   * Combines two filters with OR. Each requires the work centre and no completion time, and one
   * asks for RUNNING while the other asks for PAUSED.
   */
  public List<IMESRtUnitProcedure> getRunningAndPausedRtUnitProcedures(final WorkCenter workCenter)
      throws DatasweepException
  {
    final IMESRtUnitProcedureFilter runningRtUnitProcedureFilter = ObjectFactory
        .getInstance().createObject(IMESRtUnitProcedureFilter.class);
    runningRtUnitProcedureFilter.forWorkCenterEqualTo(workCenter);
    runningRtUnitProcedureFilter.forCompletedEqualTo(null);
    runningRtUnitProcedureFilter.forStateEqualTo(S88RuntimeEntityState.RUNNING.longValue());

    final IMESRtUnitProcedureFilter pausedRtUnitProcedureFilter = ObjectFactory
        .getInstance().createObject(IMESRtUnitProcedureFilter.class);
    pausedRtUnitProcedureFilter.forWorkCenterEqualTo(workCenter);
    pausedRtUnitProcedureFilter.forCompletedEqualTo(null);
    pausedRtUnitProcedureFilter.forStateEqualTo(S88RuntimeEntityState.PAUSED.longValue());

    runningRtUnitProcedureFilter.addOr(pausedRtUnitProcedureFilter);

    return runningRtUnitProcedureFilter.getFilteredObjects();
  }

  public List<IMESRtUnitProcedure> getHeldRtUnitProcedures() throws DatasweepException
  {
    // A null runtime procedure drops the parent condition, so held unit procedures of every
    // procedure are returned.
    return getHeldRtUnitProcedures(null);
  }

  public List<IMESRtUnitProcedure> getHeldRtUnitProcedures(IMESRtProcedure rtProcedure) throws DatasweepException
  {
    final IMESRtUnitProcedureFilter runningRtUnitProcedureFilter = ObjectFactory
        .getInstance().createObject(IMESRtUnitProcedureFilter.class);
    runningRtUnitProcedureFilter.forCompletedEqualTo(null);
    runningRtUnitProcedureFilter.forStateEqualTo(S88RuntimeEntityState.HELD.longValue());
    if (rtProcedure != null)
    {
      runningRtUnitProcedureFilter.forParentEqualTo(rtProcedure);
    }
    return runningRtUnitProcedureFilter.getFilteredObjects();
  }

  /**
   * Finds the runtime activity set that drives this runtime unit procedure. Among the sets of its
   * control recipe, a reactivated unit procedure entry matches when its key is this unit
   * procedure's key. A runtime procedure entry matches when it is the parent and has an active
   * unit procedure step of the same name. Map iteration order is not fixed, and the first non-null
   * match wins; null when nothing matches.
   */
  public RuntimeActivitySet getRuntimeActivitySetForActiveRtUnitProcedure(final IMESRtUnitProcedure rtUnitProcedure)
  {
    RuntimeActivitySet runtimeActivitySet = null;
    final IMESUnitProcedure sourceUnitProcedure = rtUnitProcedure.getUnitProcedure();
    final String unitProcedureName = sourceUnitProcedure.getUnitProcedureName();
    final IMESRtProcedure parent = rtUnitProcedure.getParent();
    final long controlRecipeKey = parent.getControlRecipeKey();
    final Map<IRuntimeEntity, RuntimeActivitySet> rtUnitProcedureMap = getRuntimeActivitySets(controlRecipeKey);
    final Set<Entry<IRuntimeEntity, RuntimeActivitySet>> entrySet = rtUnitProcedureMap.entrySet();
    for (final Entry<IRuntimeEntity, RuntimeActivitySet> entry : entrySet)
    {
      final IRuntimeEntity interimEntity = entry.getKey();
      if (interimEntity instanceof IMESRtUnitProcedure)
      {
        runtimeActivitySet = getRuntimeActivitySetOfRtUnitProcedure(rtUnitProcedure, entry,
            (IMESRtUnitProcedure) interimEntity);
      }
      else if (interimEntity instanceof IMESRtProcedure)
      {
        runtimeActivitySet = getRuntimeActivitySetOfRtProcedure(rtUnitProcedure, entry,
            (IMESRtProcedure) interimEntity, unitProcedureName);
      }
      else
      {
        continue;
      }
      if (runtimeActivitySet != null)
      {
        break;
      }
    }
    return runtimeActivitySet;
  }

  private RuntimeActivitySet getRuntimeActivitySetOfRtUnitProcedure(final IMESRtUnitProcedure rtUnitProcedure,
      final Map.Entry<IRuntimeEntity, RuntimeActivitySet> entry, final IMESRtUnitProcedure interimRtUnitProcedure)
  {
    RuntimeActivitySet runtimeActivitySet = null;
    // Key equality decides the match, so a different object for the same row still matches.
    if (interimRtUnitProcedure.getKey() == rtUnitProcedure.getKey())
    {
      runtimeActivitySet = entry.getValue();
    }
    return runtimeActivitySet;
  }

  /**
   * Searches only the active steps of the parent procedure's set. A matching step yields the
   * runtime activity set of its nested activity container; otherwise the result is null.
   */
  private RuntimeActivitySet getRuntimeActivitySetOfRtProcedure(final IMESRtUnitProcedure rtUnitProcedure,
      final Map.Entry<IRuntimeEntity, RuntimeActivitySet> entry, final IMESRtProcedure interimRtProcedure,
      final String unitProcedureName)
  {
    RuntimeActivitySet runtimeActivitySet = null;
    if (interimRtProcedure.getKey() == rtUnitProcedure.getParent().getKey())
    {
      final RuntimeActivitySet rt = entry.getValue();
      // itarate over all active steps
      Vector<RuntimeActivitySetStep> steps = rt.getActiveSteps();
      for (RuntimeActivitySetStep activeRuntimeActivitySetStep : steps)
      {
        ActivitySetStep activeActivitySetStep = activeRuntimeActivitySetStep.getActivitySetStep();
        // get type
        int activitySetStepType = activeActivitySetStep.getType();
        // get as unit procedure name
        String activitySetStepAsUnitProcedureName = MESNamedUDAActivitySetStep
            .getRecipeEntityName(activeActivitySetStep);
        // type 4 marks a unit procedure step
        if ((activitySetStepType == 4)
            && activitySetStepAsUnitProcedureName.equals(unitProcedureName))
        {
          return ((ActivitySetContainer) (Object) activeRuntimeActivitySetStep.getActivityContainer())
              .getRuntimeActivitySet();
        }
      }
    }
    return runtimeActivitySet;
  }

  /**
   * Returns the runtime unit procedure that holds this runtime activity set, or null when none
   * does. More than one raises MESRuntimeException. If the filter cannot be built, the error is
   * logged and the empty result list is used, which gives null.
   */
  public IMESRtUnitProcedure getReactivatedRtUnitProcedureForRuntimeActivitySet(final RuntimeActivitySet rtAS)
  {
    final IMESRtUnitProcedureFilter filter = ObjectFactory.getInstance()
        .createObject(IMESRtUnitProcedureFilter.class);
    List resultList = new ArrayList();
    final long rtASKey = rtAS.getKey();
    try
    {
      filter.forRuntimeActivitySetKeyEqualTo(rtASKey);
      resultList = filter.getFilteredObjects();
    }
    catch (final DatasweepException e)
    {
      final String errorMessage = MESRuntimeException.buildMessage("Cannot set the runtime activty set filter", e);
      LOGGER.error(errorMessage, e);
    }
    if (resultList.isEmpty())
    {
      return null;
    }
    if (resultList.size() != 1)
    {
      throw new MESRuntimeException("more than 1 (" + resultList.size() + ") RtUnitProcedure found for rtAS with key "
          + rtASKey);
    }
    return (IMESRtUnitProcedure) resultList.get(0);
  }

  /**
   * True when no runtime procedure of the control recipe is still without a completion time, which
   * includes the case where the recipe has no runtime procedures at all.
   */
  public boolean isControlRecipeCompleted(final IMESControlRecipe controlRecipeEntity)
  {
    final IMESRtProcedureFilter filter = new MESRtProcedureFilter();
    try
    {
      filter.forControlRecipeEqualTo(controlRecipeEntity.getControlRecipe());
      filter.forCompletedEqualTo(null);
      return filter.getCount() == 0;
    }
    catch (final DatasweepException e)
    {
      throw new MESRuntimeException("Unexcpected exception while fetching rtProcedures for controlRecipeEntity: "
          + controlRecipeEntity, e);
    }
  }

  /**
   * Same rule as the entity overload, keyed directly by the control recipe key.
   */
  public boolean isControlRecipeCompleted(final long controlRecipeKey)
  {
    final IMESRtProcedureFilter filter = new MESRtProcedureFilter();
    try
    {
      filter.forControlRecipeKeyEqualTo(controlRecipeKey);
      filter.forCompletedEqualTo(null);
      return filter.getCount() == 0;
    }
    catch (final DatasweepException e)
    {
      throw new MESRuntimeException("Unexcpected exception while fetching rtProcedures for controlRecipe key: "
          + controlRecipeKey, e);
    }
  }

  /**
   * Returns the runtime unit procedures of every runtime procedure of the control recipe, with
   * duplicate keys removed by the distinct flag.
   */
  public List<IMESRtUnitProcedure> getRtUnitProcedures(final long controlRecipeEntityKey)
  {
    return getRtUnitProceduresBySQL(new ColumnDescriptor[]
    {
        new ColumnDescriptor("AT_X_RtUnitProcedure.atr_key") }, SQL_RT_UNITPROCEDURE_OF_CONTROLRECIPE,
        controlRecipeEntityKey, true);
  }

  private List<IMESRtUnitProcedure> getRtUnitProceduresBySQL(final ColumnDescriptor[] columnDescriptors,
      final String sqlStatement, final long key, final boolean distinct)
  {
    return getRtUnitProceduresBySQL(columnDescriptors, sqlStatement, key, 0, distinct);
  }

  /**
   * Replaces the {key} placeholder with the key, reads the key of each row from the given column
   * index, and loads those keys as refreshed instances in query order.
   */
  private List<IMESRtUnitProcedure> getRtUnitProceduresBySQL(final ColumnDescriptor[] columnDescriptors,
      final String sqlStatement, final long key, final int resultColumnIndex, final boolean distinct)
  {
    final FastLaneReader reader = new FastLaneReader();
    final List<Long> keys = new ArrayList<Long>();
    final String query = DataBaseUtility.resolvePlaceHolder(sqlStatement, "key", Long.toString(key));
    final List<String[]> singleQueryResult = reader.executeQueryUnformatted(columnDescriptors, distinct,
        query);
    for (final String[] row : singleQueryResult)
    {
      final long index = Long.parseLong(row[resultColumnIndex]);
      keys.add(Long.valueOf(index));
    }
    return MESATObjectManager.getRefreshedInstances(IMESRtUnitProcedure.class, keys);
  }

  public IMESRtProcedure getRtProcedure(long rtProcedureKey)
  {
    return MESATObjectManager.getInstance(IMESRtProcedure.class, rtProcedureKey);
  }

  /**
   * Delegates to the recipe service with the recipe entity behind the runtime entity;
   * getReviewerExceptionTexts does the same for reviewer texts.
   */
  public DsList getOperatorExceptionTexts(IRuntimeEntity runtimeEntity)
  {
    return RECIPE_SERVICE.getOperatorExceptionTexts(runtimeEntity.getRecipeEntity());
  }

  public DsList getReviewerExceptionTexts(IRuntimeEntity runtimeEntity)
  {
    return RECIPE_SERVICE.getReviewerExceptionTexts(runtimeEntity.getRecipeEntity());
  }

  /**
   * Collects, across all runtime procedures of the item's control recipe, the runtime unit
   * procedures completed before the current client time. It sorts them newest completion first and
   * returns the first. Example: completions at 10:00 and 10:05 return the 10:05 one. With none,
   * the result is null.
   */
  public IMESRtUnitProcedure getLastCompletedRtUnitProcedure(final ProcessOrderItem poi)
  {
    final IS88RecipeService recipeService = ServiceFactory.getService(IS88RecipeService.class);
    final IMESControlRecipe controlRecipeEntity = recipeService.createControlRecipe(ProcessOrderHelper
        .getControlRecipe(poi));
    final List controlRecipesUP = new ArrayList();
    final List<IMESRtProcedure> rtProc = controlRecipeEntity.getAllRtProcedures();
    for (final IMESRtProcedure imesRtProcedure : rtProc)
    {
      final MESRtUnitProcedureFilter filter = new MESRtUnitProcedureFilter();
      try
      {
        filter.forParentEqualTo(imesRtProcedure);
        filter.forCompletedLessThan(PCContext.getCurrentClientTime());
      }
      catch (final DatasweepException e)
      {
        throw new MESRuntimeException("Unexpected exception, retrieval of runtime unit procedures for "
            + "runtime procedure: " + S88ContextLogger.getRtProcedureInfos(imesRtProcedure) + " failed.");
      }
      controlRecipesUP.addAll(filter.getFilteredObjects());
    }
    if (controlRecipesUP.isEmpty())
    {
      return null;
    }
    Collections.sort(controlRecipesUP, new Comparator<IMESRtUnitProcedure>()
    {
      public int compare(final IMESRtUnitProcedure c1, final IMESRtUnitProcedure c2)
      {
        return c2.getCompleted().compareTo(c1.getCompleted());
      }

    });
    return (IMESRtUnitProcedure) controlRecipesUP.get(0);
  }

  /**
   * Prefers all currently active phases of the operation. When there are none it falls back to the
   * last active phase alone, and it gives an empty list when that is missing too.
   */
  @Override
  public List<IMESRtPhase> getRtPhasesForDetachException(IMESRtOperation rtOperation)
  {
    List<IMESRtPhase> activeRtPhases = getAllActiveRtPhases(rtOperation);
    if (activeRtPhases.isEmpty())
    {
      // fall back to the last active phase when no phase is active
      activeRtPhases = getLastActivePhase(rtOperation);
    }
    return activeRtPhases;
  }

  /**
   * Wraps the single last active phase in a list, or returns an empty list when there is none.
   */
  private List<IMESRtPhase> getLastActivePhase(IMESRtOperation rtOperation)
  {
    IMESRtPhase lastActivePhase = getLastActiveRtPhases(rtOperation);
    if (lastActivePhase == null)
    {
      return Collections.emptyList();
    }
    else
    {
      List<IMESRtPhase> result = new ArrayList<>(1);
      result.add(lastActivePhase);
      return result;
    }
  }

  /**
   * Assigns every static final field once when the class is initialised. The recipe service is
   * looked up here, so ServiceFactory must be able to provide IS88RecipeService before this class
   * is first used.
   */
  static
  {
    LOGGER = LogFactory.getLog(S88ExecutionService.class);
    RECIPE_SERVICE = ServiceFactory.getService(IS88RecipeService.class);
    SQL_RUNNING_CR_FROM = "FROM AT_X_RtProcedure INNER JOIN CONTROL_RECIPE cr ON (cr."
        + "control_recipe_key = AT_X_RtProcedure.X_controlRecipe_113"
        + ") INNER JOIN PROCESS_ORDER_ITEM poi ON (poi.order_item_key = cr.order_item_key) "
        + "INNER JOIN OBJECT_STATE ON (OBJECT_STATE.object_key = poi.order_item_key AND OBJECT_STATE.object_type = "
        + "112) INNER JOIN STATE poi_state ON (poi_state.state_key = OBJECT_STATE.state_key"
        + ") WHERE poi_state.state_name IN ({keys})";

    SQL_RT_OPERATION_INSTANCE_COUNT = "FROM AT_X_RtOperation  inner join UDA_RuntimeActivitySetStep UDA_RASS on "
        + "AT_X_RtOperation.atr_key = UDA_RASS.X_rtOperationKey_I "
        + "inner join RT_ACTIVITY_SET_STEP RASS on RASS.rt_activity_set_step_key = UDA_RASS.object_key"
        + " where X_operation_64 = %s and AT_X_RtOperation.X_parent_64"
        + " = %s and RASS.deactivation_time is not null";

    SQL_TEMPLATE_KEYS_OF_RT_UNITPROCEDURE = "FROM AT_X_OperationRtTemplate WHERE ";

    SQL_RT_UNITPROCEDURE_INSTANCE_COUNT = "FROM AT_X_RtUnitProcedure WHERE "
        + "X_unitProcedure_64 = %s AND X_parent_64"
        + " = %s";

    SQL_YOUNGEST_RT_UNITPROCEDURE_OF_RT_PROCEDURE = new StringBuilder().append("FROM ")
        .append("AT_X_RtUnitProcedure").append(StringConstants.LINE_BREAK).append("WHERE ")
        .append("AT_X_RtUnitProcedure").append(".").append("X_parent_64")
        .append(" = {key} ").append(StringConstants.LINE_BREAK).append("AND ").append("AT_X_RtUnitProcedure")
        .append(".").append("X_instanceCount_I").append(" = (SELECT MAX(maxRtUp.")
        .append("X_instanceCount_I").append(")").append(StringConstants.LINE_BREAK).append("    FROM ")
        .append("AT_X_RtUnitProcedure").append(" maxRtUp").append(StringConstants.LINE_BREAK)
        .append("    WHERE maxRtUp.").append("X_parent_64").append("=")
        .append("AT_X_RtUnitProcedure").append(".").append("X_parent_64")
        .append(StringConstants.LINE_BREAK).append("    AND maxRtUp.").append("X_unitProcedure_64")
        .append(" = ").append("AT_X_RtUnitProcedure").append(".")
        .append("X_unitProcedure_64").append(StringConstants.LINE_BREAK)
        .append("    GROUP BY maxRtUp.").append("X_unitProcedure_64").append(")").toString();

    AT_X_RT_UNITPROCEDURE = "AT_X_RtUnitProcedure";

    SQL_RT_UNITPROCEDURE_OF_ORDERSTEP = new StringBuilder().append("FROM ").append("AT_X_RtUnitProcedure")
        .append(StringConstants.LINE_BREAK).append("WHERE ").append("X_orderStep_114").append(" = {key}")
        .append(StringConstants.LINE_BREAK).append("ORDER BY ").append("AT_X_RtUnitProcedure")
        .append(".").append("X_instanceCount_I").toString();

    SQL_RT_UNITPROCEDURE_OF_CONTROLRECIPE = "FROM AT_X_RtUnitProcedure INNER JOIN AT_X_RtProcedure ON "
        + "AT_X_RtUnitProcedure.X_parent_64 = AT_X_RtProcedure.atr_key AND "
        + "AT_X_RtProcedure.X_controlRecipe_113={key}";

  }
}
