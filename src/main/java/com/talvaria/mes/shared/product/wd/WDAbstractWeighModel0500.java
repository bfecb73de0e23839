/*
 * Provides the model for a weighing phase, with its state kept per executor in
 * OperationContext0500 rather than in fields: the selected, split and tare OSIs, the keep-source
 * and keep-target flags, the summed actual quantity of the weigh cycle and the initial source
 * weight for removal weighing. The setters for the selected and split OSI read the old value
 * first, so they can fire a property change carrying both values. The weighing method is read from
 * each OSI's named attributes. It decides which tolerances apply, which weighing methods are
 * offered and whether the container counts as staying on the scale. Construction records whether
 * the operation is dispense or inline weighing, but only while the executor is active.
 */
package com.talvaria.mes.shared.product.wd;

import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.OrderStepInput;
import com.datasweep.compatibility.client.Sublot;
import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAOrderStepInput;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDASublot;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.MesClassUtility;
import com.talvaria.mes.services.eqm.ifc.MesWeighingMode;
import com.talvaria.mes.services.recipe.ifc.IMESRecipeService;
import com.talvaria.mes.services.recipe.ifc.weighing.EnumWeighingMethods;
import com.talvaria.mes.services.s88.ifc.processdata.IMESRtPhaseOSIData;
import com.talvaria.mes.services.wd.ifc.MESAllSplitOSIs;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 *
 *         This class is used as Model for weighing phases.
 */
public abstract class WDAbstractWeighModel0500<RtPhaseDataType extends IMESRtPhaseOSIData> extends
    WDOWAbstractWeighBaseModel0500<RtPhaseDataType> implements IWDCommonWeighModel0500<RtPhaseDataType>
{
  static final Log LOGGER = LogFactory.getLog(WDAbstractWeighModel0500.class);

  /** @see #getSelectedOSI() */
  public static final String PROPERTY_SELECTED_OSI = "selectedOSI";

  /** @see #getSplitOSI() */
  public static final String PROPERTY_SPLIT_OSI = "splitOSI";

  /**
   * This method calls the superclass constructor
   * 
   * @param executor The phase executor
   */
  protected WDAbstractWeighModel0500(WDAbstractWeighPhaseExecutor0500 executor)
  {
    super(executor);
    // Runs after the base constructor has taken the executor, because the context setup reads that
    // executor's status.
    initDispenseOrInlineWeighingContext(executor);
  }

  /**
   * Does nothing for an executor that is not active. Once either the dispense or the inline flag
   * reports true, the stored context is left as it is, so building the model again does not
   * overwrite the earlier decision.
   */
  private void initDispenseOrInlineWeighingContext(WDOWAbstractWeighPhaseBaseExecutor0500 executor)
  {
    if(!IPhaseExecutor.Status.ACTIVE.equals(executor.getStatus()))
    {
      return;
    }
    if(!isDispenseWeighing() && !isInlineWeighing())
    {
      setIsDispenseOrInline(WeighingOperationType0500.isDispense(executor));
      // Persists the flag just set into the executor's operation context.
      OperationContext0500.save(executor);
    }
  }

  @Override
  public final MesWeighingMode getCurrentWeighingMode()
  {
    // Uses campaign weighing when the runtime operation is flagged as campaign weighing, and
    // recipe weighing in every other case.
    return isCampaign() ? MesWeighingMode.CampaignWeighing : MesWeighingMode.RecipeWeighing;
  }

  @Override
  public IMESChoiceElement getWeighingMethod()
  {
    return MESNamedUDAOrderStepInput.getWeighingMethod(getSelectedOSI());
  }

  @Override
  public OrderStepInput getOSIByKey(long key)
  {
    // Zero and negative keys count as no OSI, and the order step is not queried for them.
    if(key <= 0)
    {
      return null;
    }
    final OrderStep os = getOrderStep();
    if(os == null)
    {
      return null;
    }
    return os.getOrderStepInput(key);
  }

  @Override
  public final OrderStepInput getSelectedOSI()
  {
    // Runs the status check under the property name before the OSI is read from the operation
    // context.
    verifyStatusActive(PROPERTY_SELECTED_OSI);
    return OperationContext0500.getSelectedOSI(executor);
  }

  @Override
  public final void setSelectedOSI(OrderStepInput selectedOSI)
  {
    // Reads the old value first so the change event carries both the previous and the new OSI.
    // Because this calls getSelectedOSI, the setter also goes through the status check.
    final OrderStepInput oldValue = getSelectedOSI();
    OperationContext0500.setSelectedOSI(executor, selectedOSI);
    propertyChangeSupport.firePropertyChange(PROPERTY_SELECTED_OSI, oldValue, selectedOSI);
  }

  @Override
  public final OrderStepInput getSplitOSI()
  {
    verifyStatusActive(PROPERTY_SPLIT_OSI);
    return OperationContext0500.getSplitOSI(executor);
  }

  @Override
  public final void setSplitOSI(OrderStepInput splitOSI)
  {
    final OrderStepInput oldValue = getSplitOSI();
    OperationContext0500.setSplitOSI(executor, splitOSI);
    propertyChangeSupport.firePropertyChange(PROPERTY_SPLIT_OSI, oldValue, splitOSI);
  }

  @Override
  public final void setTareOsi(OrderStepInput tareOSI)
  {
    // Unlike the selected and split OSI, setting the tare OSI fires no property change.
    OperationContext0500.setTareOSI(executor, tareOSI);
  }

  public final OrderStepInput getTareOsi()
  {
    return OperationContext0500.getTareOSI(executor);
  }

  /**
   * Returns the tare weight from the selected OSI, or null if no OSI is selected.
   */
  @Override
  public IMeasuredValue getTare()
  {
    // Returns null when no OSI is selected. Otherwise the context is looked up twice, once for the
    // check and once for the read.
    if(getSelectedOSI() != null)
    {
      return MESNamedUDAOrderStepInput.getTare(getSelectedOSI());
    }
    return null;
  }

  @Override
  public final IMeasuredValue getSumActualQtyOfWeighCycle()
  {
    return OperationContext0500.getSumActualQtyOfWeighCycle(executor);
  }

  @Override
  public final void setSumActualQtyOfWeighCycle(IMeasuredValue sumActualQtyOfWeighCycle)
  {
    OperationContext0500.setSumActualQtyOfWeighCycle(executor, sumActualQtyOfWeighCycle);
  }

  @Override
  public final boolean getKeepSource()
  {
    verifyStatusActive("keepSource");
    return OperationContext0500.getKeepSource(executor);
  }

  @Override
  public final void setKeepSource(boolean keepSource)
  {
    OperationContext0500.setKeepSource(executor, keepSource);
    // The flag is stored first. Only when the flag is set to true, the OSI uses removal weighing
    // and the operation is inline weighing is the runtime operation context also marked to carry
    // into the next runtime operation instance. Setting the flag back to false does not clear that
    // mark.
    if(keepSource && isRemovalWeighing() && WeighingOperationType0500.isInlineWeighing(executor))
    {
      OperationContext0500.setPopulateRtOperationContextIntoNextRtOperationInstance(executor);
    }
  }

  @Override
  public final boolean getKeepTarget()
  {
    verifyStatusActive("keepTarget");
    return OperationContext0500.getKeepTarget(executor);
  }

  /**
   * For example, removal weighing with keepSource true gives true, net weighing with keepTarget
   * true gives true, and removal weighing with only keepTarget set gives false.
   */
  @Override
  public boolean containerRemainsOnScale()
  {
    // Turn on the 'scale retained' state if the keep target flag is set and the weighing operation is NOT a
    // removal or turn on the state if the keep source flag is set and the weighing operation is a removal.
    return (!isRemovalWeighing() && getKeepTarget()) || (isRemovalWeighing() && getKeepSource());
  }

  /**
   * Checks the split number of the selected OSI.
   * 
   * @return true if the split number is not set or not 0
   */
  public boolean isSplitPosition()
  {
    Long split = MESNamedUDAOrderStepInput.getSplitNumber(getSelectedOSI());
    // A missing split number counts as a split position, and only an explicit 0 does not; a split
    // number of 2 gives true.
    return split == null || split.longValue() != 0;
  }

  /**
   * @return true if reference sublot is temporary, false otherwise
   */
  public final boolean isBatchIdentification()
  {
    // Needs a selected OSI, because getAttachSublot is called on it directly. A missing temporary
    // flag counts as false, and any non-zero value counts as true.
    Long value = MESNamedUDASublot.getTemporary(getSelectedOSI().getAttachSublot());
    return value == null ? false : value.longValue() != 0;
  }

  public void setKeepTarget(boolean keepTarget)
  {
    OperationContext0500.setKeepTarget(executor, keepTarget);
  }

  /**
   * Returns the nominal quantity from the selected OSI.
   */
  @Override
  public IMeasuredValue getNominalQuantity()
  {
    return getNominalQuantity(getSelectedOSI());
  }

  @Override
  public IMeasuredValue getNominalQuantity(OrderStepInput osi)
  {
    return MESNamedUDAOrderStepInput.getNominalQuantity(osi);
  }

  /**
   * @return if containerRemainsOnScale then the lower tolerance of the OSI from getTareOsi(); otherwise the lower
   *         tolerance of the selected OSI.
   */
  @Override
  public final IMeasuredValue getNominalLowerTolerance()
  {
    // When the container stays on the scale, the tolerance comes from the tare OSI instead of the
    // selected one.
    if(containerRemainsOnScale())
    {
      return getNominalLowerTolerance(getTareOsi());
    }

    return getNominalLowerTolerance(getSelectedOSI());
  }

  @Override
  public final IMeasuredValue getNominalLowerTolerance(OrderStepInput osi)
  {
    // Reads the absolute lower tolerance, not a relative one; the upper tolerance below is read
    // the same way.
    return MESNamedUDAOrderStepInput.getNominalLowerToleranceAbs(osi);
  }

  /**
   * @return if containerRemainsOnScale then the upper tolerance of the OSI from getTareOsi(); otherwise the upper
   *         tolerance of the selected OSI.
   */
  @Override
  public final IMeasuredValue getNominalUpperTolerance()
  {
    if(containerRemainsOnScale())
    {
      return getNominalUpperTolerance(getTareOsi());
    }

    return getNominalUpperTolerance(getSelectedOSI());
  }

  @Override
  public final IMeasuredValue getNominalUpperTolerance(OrderStepInput osi)
  {
    return MESNamedUDAOrderStepInput.getNominalUpperToleranceAbs(osi);
  }

  @Override
  public final boolean isCampaign()
  {
    // Read straight from the executor's runtime operation on each call, not cached.
    return executor.getRtOperation().isCampaignWeighing();
  }

  @Override
  public List<IMESChoiceElement> getAllowedWeighingMethods(OrderStepInput osi, boolean onlyNetDisplayMode)
  {
    List<IMESChoiceElement> result = new ArrayList<IMESChoiceElement>();

    // The restriction is worked out once per call, before the candidates are filtered.
    IMESChoiceElement restrictedWeighingMethod = getRestrictedWeighingMethod(osi);

    IMESRecipeService rs = ServiceFactory.getService(IMESRecipeService.class);

    // Take from the allowed weighing methods lists those weighing methods, that are allowed
    // for the given OSI.
    for(IMESChoiceElement weighingMethod : getAllWeighingMethods(onlyNetDisplayMode))
    {
      // A method survives only if the recipe service allows it for this OSI and it matches the
      // restriction, when one exists. For example, with the restriction REMOVAL_WEIGHING the
      // result holds at most that one method.
      if(!rs.isWeighingMethodAllowed(osi, weighingMethod.getValue()))
      {
        continue;
      }
      if(restrictedWeighingMethod == null || restrictedWeighingMethod.equals(weighingMethod))
      {
        result.add(weighingMethod);
      }
    }
    return result;
  }

  @Override
  public IMESChoiceElement getRestrictedWeighingMethod(OrderStepInput osi)
  {
    // A removal OSI is locked to removal weighing if either keep flag is set. Both getters run the
    // status check.
    if(isRemovalWeighing(osi) && (getKeepTarget() || getKeepSource()))
    {
      return EnumWeighingMethods.REMOVAL_WEIGHING;
    }
    // A net OSI is locked to net weighing only by keepTarget; keepSource alone leaves it
    // unrestricted, so null is returned.
    if(isNetWeighing(osi) && getKeepTarget())
    {
      return EnumWeighingMethods.NET_WEIGHING;
    }
    return null;
  }

  @Override
  public boolean isNetWeighing()
  {
    return isNetWeighing(getSelectedOSI());
  }

  public boolean isNetWeighing(OrderStepInput osi)
  {
    final IMESChoiceElement wm = MESNamedUDAOrderStepInput.getWeighingMethod(osi);
    return EnumWeighingMethods.NET_WEIGHING.equals(wm);
  }

  @Override
  public boolean isRemovalWeighing()
  {
    final OrderStepInput selectedOSI = getSelectedOSI();
    // With no selected OSI the answer is false, and the weighing method is not read.
    return selectedOSI == null ? false : isRemovalWeighing(selectedOSI);
  }

  @Override
  public boolean isRemovalWeighing(OrderStepInput osi)
  {
    final IMESChoiceElement wm = MESNamedUDAOrderStepInput.getWeighingMethod(osi);
    return EnumWeighingMethods.REMOVAL_WEIGHING.equals(wm);
  }

  public boolean isIdentificationOnly()
  {
    return isIdentificationOnly(getSelectedOSI());
  }

  @Override
  public boolean isIdentificationOnly(final OrderStepInput osi)
  {
    final IMESChoiceElement wm = MESNamedUDAOrderStepInput.getWeighingMethod(osi);
    return EnumWeighingMethods.IDENTIFICATION_ONLY.equals(wm);
  }

  public boolean isTargetSublotCreationEnabled()
  {
    return WeighingOperationType0500.getWeighingOperationType(executor).isTargetSublotCreationEnabled();
  }

  @Override
  public IMeasuredValue getInitialSourceWeightRemovalNet()
  {
    verifyStatusActive("initialSourceWeightRemovalNet");
    // Returns null for OSIs that are not removal weighing, even if a value was stored earlier.
    return isRemovalWeighing(getSelectedOSI()) ? OperationContext0500.getInitialSourceWeightRemovalNet(executor) : null;
  }

  @Override
  public void setInitialSourceWeightRemovalNet(IMeasuredValue initialSourceWeight)
  {
    // For OSIs that are not removal weighing the value is dropped silently, and the stored one
    // stays unchanged.
    if(isRemovalWeighing(getSelectedOSI()))
    {
      OperationContext0500.setInitialSourceWeightRemovalNet(executor, initialSourceWeight);
    }
  }

  /**
   * Returns the sorted split OSIs of the selected OSI.
   *
   * @return the split OSIs of the selected OSI
   */
  public List<OrderStepInput> getAllSplitOSIsOfSelectedOSI()
  {
    return getAllSplitOSIsOfOSI(getSelectedOSI(), true);
  }

  public List<OrderStepInput> getAllSplitOSIsOfOSI(OrderStepInput osi,
                                                   boolean takeParentIntoAccount)
  {
    // The split OSIs are built from the given OSI and sorted before the same object is returned as
    // the list.
    MESAllSplitOSIs result = new MESAllSplitOSIs(osi, takeParentIntoAccount);
    result.sort(false);
    return result;
  }

  public OrderStepInput getOsiForTargetSublot(OrderStepInput topSplit, Sublot targetSublot)
  {
    // Searches without the parent and returns the first split whose target sublot equals the given
    // one, or null if none does. targetSublot must not be null, because equals is called on it.
    for(OrderStepInput osi : getAllSplitOSIsOfOSI(topSplit, false))
    {
      if(targetSublot.equals(MESNamedUDAOrderStepInput.getTargetSublot(osi)))
      {
        return osi;
      }
    }
    return null;

  }

  /**
   * Checks if the target sublot was replaced.
   *
   * @param targetSublot -
   *          target sublot to check
   * @return true if the sublot is marked as replaced, false otherwise
   */
  public static boolean wasTargetSublotReplaced(Sublot targetSublot)
  {
    // Compares against LONG_TRUE, so a missing attribute gives false.
    return MesClassUtility.LONG_TRUE.equals(MESNamedUDASublot.getWasReplaced(targetSublot));
  }
}
