/*
 * Runtime unit procedure entity stored through a generated base class, one per unit procedure run
 * under a parent runtime procedure. Every constructor sets the state to IDLE when none is present.
 * The child runtime operations and operation runtime templates are found by filter queries that
 * select this entity as parent and then sort the results. The process order item, runtime activity
 * set and order step name are looked up from keys and related objects. A counter shared by all
 * instances stamps a creation index on the first save and a completion index on each completion.
 * Deleting the entity also removes it from its parent procedure.
 */
package com.talvaria.mes.services.s88.impl.execution;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.ControlRecipe;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.ProcessOrderItem;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.RuntimeActivitySet;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAOrderStep;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAProcessOrderItem;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.services.s88.ifc.IRecipeEntity;
import com.talvaria.mes.services.s88.ifc.S88ProcessingType;
import com.talvaria.mes.services.s88.ifc.execution.IMESOperationRtTemplate;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtProcedure;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;
import com.talvaria.mes.services.s88.ifc.execution.RtOperationAttachmentMode;
import com.talvaria.mes.services.s88.ifc.execution.S88RuntimeEntityState;
import com.talvaria.mes.services.s88.ifc.recipe.IMESOperation;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcedure;
import com.talvaria.mes.services.s88.ifc.recipe.IMESRecipe;
import com.talvaria.mes.services.s88.ifc.recipe.IMESUnitProcedure;
import com.talvaria.mes.services.s88.ifc.recipe.RtRecipeEntityIdentifierHelper;
import com.talvaria.mes.services.s88.ifc.utility.S88ContextLogger;
import com.talvaria.mes.services.s88.impl.execution.generated.MESGeneratedRtUnitProcedure;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

public class MESRtUnitProcedure extends MESGeneratedRtUnitProcedure implements IMESRtUnitProcedure
{
  /**
   * One in-memory counter shared by all instances. It starts at 1 each time the class is loaded.
   * Creation and completion stamps draw from the same sequence: creating A gives 1, creating B
   * gives 2, then completing A gives 3.
   */
  private static final AtomicLong SEQ_INDEX = new AtomicLong(1);
  /**
   * Lazily filled by getOrderStepName. Once set, this class never refreshes it.
   */
  private String orderStepName;

  public MESRtUnitProcedure(final long key)
  {
    super(key);
    initDefaults();
  }

  public MESRtUnitProcedure(final MESRtUnitProcedure source)
  {
    super(source);
    initDefaults();
  }

  public MESRtUnitProcedure(final ATRow baseATRow)
  {
    super(baseATRow);
    initDefaults();
  }

  public MESRtUnitProcedure()
  {
    initDefaults();
  }

  /**
   * Runs at the end of every constructor. A row loaded from storage, or a copy, keeps the state it
   * already has; only a missing state becomes IDLE.
   */
  private void initDefaults()
  {
    if (getState() == null)
    {
      setState(S88RuntimeEntityState.IDLE);
    }
  }

  @Override
  @SuppressFBWarnings(value = "NM_METHOD_NAMING_CONVENTION", justification = "super class")
  public void Delete(Time time, String comment, AccessPrivilege accessPrivilege) throws DatasweepException
  {
    super.Delete(time, comment, accessPrivilege);

    // The parent is detached only after the base delete returns normally. If that delete throws,
    // the parent still lists this entity.
    IMESRtProcedure rtProcedure = getParent();
    if (rtProcedure != null)
    {
      rtProcedure.removeRtUnitProcedure(this);
    }
  }

  @Override
  public IRecipeEntity getRecipeEntity()
  {
    return getUnitProcedure();
  }

  @Override
  public ProcessOrderItem getProcessOrderItem()
  {
    // Expects a parent procedure to be set. A parent without a control recipe gives a null order
    // item.
    ControlRecipe cR = getParent().getControlRecipe();
    if (cR == null)
    {
      return null;
    }
    return cR.getProcessOrderItem();
  }

  @Override
  public boolean isWorkflowOrder()
  {
    ProcessOrderItem poi = getProcessOrderItem();
    // Returns false when there is no order item, or when the item carries no processing type
    // value. Otherwise it compares the decoded type with WORKFLOW.
    Long value = (poi != null) ? MESNamedUDAProcessOrderItem.getProcessingTypeAsValue(poi) : null;
    return value != null ? S88ProcessingType.WORKFLOW.equals(S88ProcessingType.valueOf(value)) : false;
  }

  @Override
  public void markHasExceptionRecords()
  {}

  @Override
  public List<IMESRtOperation> getAllRtOperations() throws DatasweepException
  {
    // Returns regular and template-derived operations together. They are sorted by the X_operation
    // column, with creation time breaking ties within one operation.
    MESRtOperationFilter filter = new MESRtOperationFilter();
    filter.forParentEqualTo(this);
    filter.addOrderATColumnBy("X_operation", (short) 1);
    filter.addOrderByCreationTime((short) 1);
    return Collections.unmodifiableList(filter.getFilteredObjects());
  }

  @Override
  public List<IMESRtOperation> getRtOperationsForOperation(IMESOperation operation)
  {
    MESRtOperationFilter filter = new MESRtOperationFilter();
    // The filter setup throws a checked exception that this method does not declare, so it is
    // rethrown unchecked. The query itself runs outside the try block.
    try
    {
      filter.forParentEqualTo(this);
      filter.forOperationEqualTo(operation);
      // Several runtime instances of one operation come back in order of their X_instanceCount.
      filter.addOrderATColumnBy("X_instanceCount", (short) 1);
    }
    catch (DatasweepException ex)
    {
      throw new MESRuntimeException(ex);
    }
    return Collections.unmodifiableList(filter.getFilteredObjects());
  }

  @Override
  @SuppressFBWarnings(value = "NP_NULL_PARAM_DEREF_ALL_TARGETS_DANGEROUS", justification = "filter condition should check for null")
  public List<IMESRtOperation> getAllRtOperationsRegular() throws DatasweepException
  {
    MESRtOperationFilter filter = new MESRtOperationFilter();
    // A null template condition keeps only operations not created from an operation runtime
    // template. It is the complement of getAllRtOperationsDerivedFromOperationRtTemplate.
    filter.forOperationRtTemplateEqualTo(null);
    filter.forParentEqualTo(this);
    filter.addOrderATColumnBy("X_operation", (short) 1);
    filter.addOrderByCreationTime((short) 1);
    return Collections.unmodifiableList(filter.getFilteredObjects());
  }

  @Override
  public List<IMESOperationRtTemplate> getAllOperationRtTemplates() throws DatasweepException
  {
    MESOperationRtTemplateFilter filter = new MESOperationRtTemplateFilter();
    filter.forRtUnitProcedureEqualTo(this);
    filter.addOrderByCreationTime((short) 1);
    return Collections.unmodifiableList(filter.getFilteredObjects());
  }

  @Override
  public List<IMESOperationRtTemplate> getOperationRtTemplatesForOperation(IMESOperation operation)
  {
    MESOperationRtTemplateFilter filter = new MESOperationRtTemplateFilter();
    try
    {
      filter.forRtUnitProcedureEqualTo(this);
      filter.forOperationEqualTo(operation);
      filter.addOrderATColumnBy("X_instanceCount", (short) 1);
    }
    catch (DatasweepException ex)
    {
      throw new MESRuntimeException(ex);
    }
    return Collections.unmodifiableList(filter.getFilteredObjects());
  }

  public List<IMESRtOperation> getAllRtOperationsDerivedFromOperationRtTemplate() throws DatasweepException
  {
    MESRtOperationFilter filter = new MESRtOperationFilter();
    // Selects only operations that have a template. Sorting by the template column groups the
    // operations of each template together.
    filter.forOperationRtTemplateNotEqualTo(null);
    filter.forParentEqualTo(this);
    filter.addOrderATColumnBy("X_operationRtTemplate", (short) 1);
    filter.addOrderByCreationTime((short) 1);
    return Collections.unmodifiableList(filter.getFilteredObjects());
  }

  @Override
  public String getExtendedName()
  {
    return getRtUnitProcedureExtendedName();
  }

  @Override
  public String getBasicName()
  {
    return getUnitProcedureName();
  }

  private String getRtUnitProcedureExtendedName()
  {
    Long instanceCount = getInstanceCount();
    // The extended name is the basic unit procedure name plus a suffix built by the helper from
    // the instance count.
    return RtRecipeEntityIdentifierHelper.getIdentifierWithInstanceCountSuffix(getBasicName(), instanceCount);
  }

  @Override
  public String getUnitProcedureName()
  {
    IMESUnitProcedure unitProcedure = getUnitProcedure();
    // Gives an empty string, not null, when no unit procedure is linked.
    return unitProcedure != null ? unitProcedure.getName() : "";
  }

  public String getUniqueDisplayName()
  {
    return getUnitProcedureName();
  }

  @Override
  public RtOperationAttachmentMode getAttachmentMode()
  {
    return RtOperationAttachmentMode.fromPersistentValue(getAttachmentModeLong());
  }

  @Override
  public void setAttachmentMode(final RtOperationAttachmentMode mode)
  {
    setAttachmentModeLong(RtOperationAttachmentMode.toPersistentValue(mode));
  }

  @Override
  public void setRuntimeActivitySet(final RuntimeActivitySet runtimeActivitySet)
  {
    // Only the key is stored; passing null clears it. The getter resolves the object again from
    // this key.
    setRuntimeActivitySetKey(runtimeActivitySet != null ? runtimeActivitySet.getKey() : null);
  }

  @Override
  public RuntimeActivitySet getRuntimeActivitySet()
  {
    Long runtimeActivitySetKey = getRuntimeActivitySetKey();
    if (runtimeActivitySetKey == null)
    {
      return null;
    }

    try
    {
      // Not cached, so each call asks the server manager. A lookup failure is rethrown unchecked.
      return PCContext.getServerImpl().getRuntimeActivitySetManager().getRuntimeActivitySet(runtimeActivitySetKey);
    }
    catch (DatasweepException e)
    {
      throw new MESRuntimeException("Error when reading runtime activity set of runtime operation", e);
    }
  }

  @Override
  public S88RuntimeEntityState getRuntimeState()
  {
    return S88RuntimeEntityState.valueOf(getState());
  }

  /**
   * Because this is final, a subclass cannot change what the constructors' default-state call
   * does. A null state throws NullPointerException on getChoiceElement.
   */
  @Override
  public final void setState(final S88RuntimeEntityState state)
  {
    setState(state.getChoiceElement());
  }

  @Override
  public boolean isCompleted()
  {
    // Completion is judged only by whether a completion time is set, not by the state.
    return getCompleted() != null;
  }

  @Override
  public String toString()
  {
    IMESUnitProcedure uP = getUnitProcedure();
    String rtUnitProcedureName = getExtendedName();
    IMESProcedure p = uP.getParent();
    String procedureName = ((p == null) ? "null" : p.getName());
    long objectKey = getKey();
    IMESRecipe r = p == null ? null : p.getParent();
    String recipeName = r == null ? "null" : r.getName();
    // The path runs from recipe to procedure to this entity's extended name. A missing procedure
    // or recipe appears as the text "null".
    String path = RtRecipeEntityIdentifierHelper.getPath(new String[]
    { recipeName, procedureName, rtUnitProcedureName });
    String orderStepName = getOrderStepName();
    S88ProcessingType processingType = p == null ? null : p.getProcessingType();
    return String.format("MESRtUnitProcedure: [key=%s, %s, %s, state=%s, processingType=%s]", objectKey, orderStepName, path,
        getStateAsMeaning(), processingType);
  }

  @Override
  public String getRefType()
  {
    return this.getClass().getSimpleName();
  }

  @Override
  protected Response prepareATRowForSave()
  {
    Response response = super.prepareATRowForSave();

    // The creation index is assigned only when the row is first saved, so later saves keep the
    // original value.
    if (isNew())
    {
      setCreationSeqIndex(SEQ_INDEX.getAndIncrement());
    }

    return response;
  }

  @Override
  public void setCompleted(Time value)
  {
    // The index is taken on every call and before the time is set. A second completion therefore
    // replaces it with a higher value.
    setCompletionSeqIndex(SEQ_INDEX.getAndIncrement());
    super.setCompleted(value);
  }

  @Override
  public Long getCreationSequenceIndex()
  {
    return getCreationSeqIndex();
  }

  @Override
  public Long getCompletionSequenceIndex()
  {
    return getCompletionSeqIndex();
  }

  @Override
  public long getOrderStepKey()
  {
    // Read straight from the X_orderStep column of the row. A missing key throws rather than
    // returning a default.
    Long orderStepKey = (Long) getATRow().getValue("X_orderStep");
    if (orderStepKey == null)
    {
      throw new MESRuntimeException(
          String.format("RtUnitProcedure '%s' has no OrderStep.", S88ContextLogger.getRtUnitProcedureInfos(this)));
    }
    return orderStepKey.longValue();
  }

  @Override
  public String getOrderStepName()
  {
    if (orderStepName == null)
    {
      // The first call resolves the order step by its key and caches the step's number. A missing
      // order step key throws here, and nothing is cached.
      orderStepName = MESNamedUDAOrderStep
          .getNumber(PCContext.getFunctions().getOrderStepByKey(getOrderStepKey()));
    }
    return orderStepName;
  }
}
