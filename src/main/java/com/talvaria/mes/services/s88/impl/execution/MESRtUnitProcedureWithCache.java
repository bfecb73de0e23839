/*
 * Wraps a runtime unit procedure and answers the operation and template list queries from lists
 * injected in advance instead of database filters. Callers must populate a list before its getter
 * is used, or the getter throws the cache-not-populated exception; the combined list needs both
 * the regular and the template-derived list. The parent is kept in this wrapper. All other
 * attributes shown here, such as state, order step, stations and activity set, are read and
 * written on the wrapped entity.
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
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtProcedure;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedureWithCache;
import com.talvaria.mes.services.s88.ifc.execution.RtOperationAttachmentMode;
import com.talvaria.mes.services.s88.ifc.execution.S88RuntimeEntityState;
import com.talvaria.mes.services.s88.ifc.recipe.IMESOperation;
import com.talvaria.mes.services.s88.ifc.recipe.IMESUnitProcedure;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

public class MESRtUnitProcedureWithCache extends AbstractRuntimeEntityWithCache<IMESRtUnitProcedure>
    implements IMESRtUnitProcedureWithCache, INamedMESObject
{

  /**
   * Null means not populated. An injected empty list counts as populated and yields empty results.
   */
  private List<IMESRtOperation> allRtOperationsRegularInjected;
  private List<IMESOperationRtTemplate> allOperationRtTemplatesInjected;
  private List<IMESRtOperation> allRtOperationsDerivedFromOperationRtTemplateInjected;
  /**
   * Held only in this wrapper. Setting it does not change the wrapped entity's parent.
   */
  private IMESRtProcedure parent;

  public MESRtUnitProcedureWithCache()
  {
    // Wraps a new persistent instance, which starts in state IDLE.
    super(new MESRtUnitProcedure());
  }

  public MESRtUnitProcedureWithCache(final IMESRtUnitProcedure innerRtUP)
  {
    super(innerRtUP);
  }

  /**
   * Fixed public entry point. Subclasses may change how regular operations are stored by
   * overriding the protected method.
   */
  public final void populateCache(final List<IMESRtOperation> regularRtOperations)
  {
    populateCacheRegularRtOperations(regularRtOperations);
  }

  protected void populateCacheRegularRtOperations(final List<IMESRtOperation> regularRtOperations)
  {
    // Copies the caller's list, so later changes to it do not reach the cache. Passing null
    // returns the cache to the not-populated state.
    allRtOperationsRegularInjected = regularRtOperations != null ? new ArrayList<>(regularRtOperations) : null;
  }

  public void populateCacheOperationRuntimeTemplate(final List<IMESOperationRtTemplate> allOpRtTempl)
  {
    allOperationRtTemplatesInjected = allOpRtTempl != null ? new ArrayList<>(allOpRtTempl) : null;
  }

  public void populateCacheTemplateDerived(final List<IMESRtOperation> allRtOps)
  {
    allRtOperationsDerivedFromOperationRtTemplateInjected = allRtOps != null ? new ArrayList<>(allRtOps) : null;
  }

  @Override
  public List<IMESRtOperation> getAllRtOperations()
  {
    // Both lists are required. The result holds all regular operations first, then the derived
    // ones, each in its injected order. For example, two regular and one derived give three
    // entries in that sequence. This is not the column and creation-time sort the persistent class
    // applies.
    if ((allRtOperationsRegularInjected != null) && (allRtOperationsDerivedFromOperationRtTemplateInjected != null))
    {
      List<IMESRtOperation> result = new ArrayList<>(allRtOperationsRegularInjected);
      result.addAll(allRtOperationsDerivedFromOperationRtTemplateInjected);
      return Collections.unmodifiableList(result);
    }

    throw createCacheNotPopulatedException();
  }

  @Override
  public List<IMESRtOperation> getRtOperationsForOperation(IMESOperation operation)
  {
    // Filters in memory with equals on each operation. Results keep the order of
    // getAllRtOperations rather than being sorted by instance count, and the returned list is
    // modifiable.
    return getAllRtOperations().stream().filter(rtOperation -> rtOperation.getOperation().equals(operation))
        .collect(Collectors.toList());
  }

  @Override
  public List<IMESRtOperation> getAllRtOperationsRegular() throws DatasweepException
  {
    if (allRtOperationsRegularInjected != null)
    {
      // A fresh unmodifiable copy on each call, so callers cannot alter the cached list.
      return Collections.unmodifiableList(new ArrayList<>(allRtOperationsRegularInjected));
    }

    throw createCacheNotPopulatedException();
  }

  @Override
  public List<IMESOperationRtTemplate> getAllOperationRtTemplates()
  {
    if (allOperationRtTemplatesInjected != null)
    {
      return Collections.unmodifiableList(new ArrayList<>(allOperationRtTemplatesInjected));
    }

    throw createCacheNotPopulatedException();
  }

  @Override
  public List<IMESOperationRtTemplate> getOperationRtTemplatesForOperation(IMESOperation operation)
  {
    // Same in-memory selection as for operations. It also throws when templates were never
    // populated.
    return getAllOperationRtTemplates().stream().filter(rtTemplate -> rtTemplate.getOperation().equals(operation))
        .collect(Collectors.toList());
  }

  public List<IMESRtOperation> getAllRtOperationsDerivedFromOperationRtTemplate() throws DatasweepException
  {
    if (allRtOperationsDerivedFromOperationRtTemplateInjected != null)
    {
      return Collections.unmodifiableList(new ArrayList<>(allRtOperationsDerivedFromOperationRtTemplateInjected));
    }

    throw createCacheNotPopulatedException();
  }

  @Override
  public IMESRtProcedure getParent()
  {
    // Null until setParent is called; this does not fall back to the wrapped entity.
    return parent;
  }

  @Override
  public void setParent(IMESRtProcedure value)
  {
    parent = value;
  }

  @Override
  public IMESUnitProcedure getUnitProcedure()
  {
    // From here on, calls read or write the wrapped entity, so persistent behaviour such as lazy
    // lookups and exceptions applies unchanged.
    return getWrappedRuntimeEntity().getUnitProcedure();
  }

  @Override
  public void setUnitProcedure(IMESUnitProcedure value)
  {
    getWrappedRuntimeEntity().setUnitProcedure(value);
  }

  @Override
  public OrderStep getOrderStep()
  {
    return getWrappedRuntimeEntity().getOrderStep();
  }

  @Override
  public boolean isWorkflowOrder()
  {
    return getWrappedRuntimeEntity().isWorkflowOrder();
  }

  @Override
  public String getUnitProcedureName()
  {
    return getWrappedRuntimeEntity().getUnitProcedureName();
  }

  @Override
  public Long getAttachmentModeLong()
  {
    return getWrappedRuntimeEntity().getAttachmentModeLong();
  }

  @Override
  public RtOperationAttachmentMode getAttachmentMode()
  {
    return getWrappedRuntimeEntity().getAttachmentMode();
  }

  @Override
  public void setAttachmentMode(RtOperationAttachmentMode mode)
  {
    getWrappedRuntimeEntity().setAttachmentMode(mode);
  }

  @Override
  public void setAttachmentModeLong(Long value)
  {
    getWrappedRuntimeEntity().setAttachmentModeLong(value);
  }

  @Override
  public RuntimeActivitySet getRuntimeActivitySet()
  {
    return getWrappedRuntimeEntity().getRuntimeActivitySet();
  }

  @Override
  public ProcessOrderItem getProcessOrderItem()
  {
    return getWrappedRuntimeEntity().getProcessOrderItem();
  }

  @Override
  public void setRuntimeActivitySet(RuntimeActivitySet runtimeActivitySet)
  {
    getWrappedRuntimeEntity().setRuntimeActivitySet(runtimeActivitySet);
  }

  @Override
  public void setCompleted(Time value)
  {
    // The wrapped entity stamps a new completion sequence index as part of this call.
    getWrappedRuntimeEntity().setCompleted(value);
  }

  @Override
  public S88RuntimeEntityState getRuntimeState()
  {
    return getWrappedRuntimeEntity().getRuntimeState();
  }

  @Override
  public void setState(S88RuntimeEntityState state)
  {
    getWrappedRuntimeEntity().setState(state);
  }

  @Override
  public void markHasExceptionRecords()
  {
    getWrappedRuntimeEntity().markHasExceptionRecords();
  }

  @Override
  public void setInstanceCount(Long value)
  {
    getWrappedRuntimeEntity().setInstanceCount(value);
  }

  @Override
  public void setOrderStep(OrderStep value)
  {
    getWrappedRuntimeEntity().setOrderStep(value);
  }

  @Override
  public Long getRuntimeActivitySetKey()
  {
    return getWrappedRuntimeEntity().getRuntimeActivitySetKey();
  }

  @Override
  public void setRuntimeActivitySetKey(Long value)
  {
    getWrappedRuntimeEntity().setRuntimeActivitySetKey(value);
  }

  @Override
  public Time getStarted()
  {
    return getWrappedRuntimeEntity().getStarted();
  }

  @Override
  public void setStarted(Time value)
  {
    getWrappedRuntimeEntity().setStarted(value);
  }

  @Override
  public IMESChoiceElement getState()
  {
    return getWrappedRuntimeEntity().getState();
  }

  @Override
  public void setState(IMESChoiceElement value)
  {
    getWrappedRuntimeEntity().setState(value);
  }

  @Override
  public Station getStation()
  {
    return getWrappedRuntimeEntity().getStation();
  }

  @Override
  public void setStation(Station value)
  {
    getWrappedRuntimeEntity().setStation(value);
  }

  @Override
  public Long getUpStartable()
  {
    return getWrappedRuntimeEntity().getUpStartable();
  }

  @Override
  public void setUpStartable(Long value)
  {
    getWrappedRuntimeEntity().setUpStartable(value);
  }

  @Override
  public WorkCenter getWorkCenter()
  {
    return getWrappedRuntimeEntity().getWorkCenter();
  }

  @Override
  public void setWorkCenter(WorkCenter value)
  {
    getWrappedRuntimeEntity().setWorkCenter(value);
  }

  @Override
  public String getStateAsMeaning()
  {
    return getWrappedRuntimeEntity().getStateAsMeaning();
  }

  @Override
  public Long getStateAsValue()
  {
    return getWrappedRuntimeEntity().getStateAsValue();
  }

  @Override
  public void setStateAsMeaning(String value)
  {
    getWrappedRuntimeEntity().setStateAsMeaning(value);
  }

  @Override
  public void setStateAsValue(Long value)
  {
    getWrappedRuntimeEntity().setStateAsValue(value);
  }

  @Override
  public WorkCenter getInitialWorkCenter()
  {
    return getWrappedRuntimeEntity().getInitialWorkCenter();
  }

  @Override
  public void setInitialWorkCenter(WorkCenter value)
  {
    getWrappedRuntimeEntity().setInitialWorkCenter(value);
  }

  public void clearReferencesOnCompletedToAllowGarbageCollection()
  {
    // Always throws, whatever the entity's state.
    throw new IllegalStateException(
        "clearReferencesOnCompletedToAllowGarbageCollection is not allowed in MESRtUnitProcedure with cache.");
  }

  @Override
  public long getOrderStepKey()
  {
    return getWrappedRuntimeEntity().getOrderStepKey();
  }

  @Override
  public String getOrderStepName()
  {
    return getWrappedRuntimeEntity().getOrderStepName();
  }

  public Time getCompletionTime()
  {
    return getCompleted();
  }

  public String getUnitProcedureNameRecipeRelated()
  {
    return getUnitProcedureName();
  }

  public String getUnitProcedureNameWorkflowRelated()
  {
    return getUnitProcedureName();
  }

  public String getDescription()
  {
    // Requires a linked unit procedure; with none, this throws NullPointerException.
    return this.getUnitProcedure().getDescription();
  }

  public String getDescriptionRecipeRelated()
  {
    // The recipe-related and workflow-related variants of the name and description return the same
    // value.
    return this.getDescription();
  }

  public String getDescriptionWorkflowRelated()
  {
    return this.getDescription();
  }

  public String getUniqueDisplayName()
  {
    // Uses the extended name, whereas the persistent class's getUniqueDisplayName returns the
    // plain unit procedure name.
    return this.getExtendedName();
  }

}
