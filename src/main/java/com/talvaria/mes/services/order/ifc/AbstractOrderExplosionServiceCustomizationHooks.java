package com.talvaria.mes.services.order.ifc;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.MFC;
import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.OrderStepInput;
import com.datasweep.compatibility.client.OrderStepOutput;
import com.datasweep.compatibility.client.ProcessOrderItem;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESIncompatibleUoMException;

import java.util.List;
import java.util.Map;

/**
 * Base for order explosion customizations. Subclasses must implement quantity conversion and
 * scaling and the creation of OrderStepInputs and OrderStepOutputs. Every other hook has an empty
 * body, so a subclass overrides only the steps it needs to change.
 */
public abstract class AbstractOrderExplosionServiceCustomizationHooks implements IOrderExplosionService
{
  /**
   * Converts the quantity of an OrderStepInput for the given MFC and scales it
   * according to the order scaling factor.
   *
   * @param mfc
   *          the MFC the quantity belongs to
   * @param quantity
   *          the quantity to convert and scale
   * @param orderScalingFactor
   *          the order quantity scaling factor
   * @return the converted and scaled quantity
   * @throws MESIncompatibleUoMException
   *           if the units of measure are incompatible
   */
  protected abstract MeasuredValue convertAndScaleOSIQuantity(MFC mfc, MeasuredValue quantity, MeasuredValue orderScalingFactor) throws MESIncompatibleUoMException;

  /**
   * Scales the quantity of an OrderStepOutput for the given MFC according to the
   * order scaling factor.
   *
   * @param mfc
   *          the MFC the quantity belongs to
   * @param quantity
   *          the quantity to scale
   * @param orderScalingFactor
   *          the order quantity scaling factor
   * @return the scaled quantity
   */
  protected abstract MeasuredValue scaleOSOQuantity(MFC mfc, MeasuredValue quantity, MeasuredValue orderScalingFactor);

  /**
   * Customize the calculated MFC quantities.
   * By default delegates to {@link #explCustomizeCalculatedMFCQuantities(Map, Map)}.
   *
   * @param poi
   *          ProcessOrderItem to be executed and orderSteps are about to be created
   * @param mfcInName2OSIQty
   *          map which maps the MFC name to the appropriate OrderStepInput quantity
   * @param mfcOutName2OSOQty
   *          map which maps the MFC name to the appropriate OrderStepOutput quantity
   * @param orderScalingFactor
   *          The order quantity scaling factor.
   */
  protected void explCustomizeCalculatedMFCQuantities(ProcessOrderItem poi, Map<String,MeasuredValue> mfcInName2OSIQty, Map<String,MeasuredValue> mfcOutName2OSOQty, MeasuredValue orderScalingFactor)
  {
    // Forwarding keeps subclasses that still override the deprecated two-map variant working, but
    // the poi and scaling factor are dropped on the way. An override of this method that does not
    // call super stops the deprecated hook from running. The maps are passed by reference, so
    // entries changed in the hook stay changed in the caller's maps.
    explCustomizeCalculatedMFCQuantities(mfcInName2OSIQty, mfcOutName2OSOQty);
  }

  /**
   * Customize the calculated MFC quantities.
   *
   * @param mfcInName2OSIQty
   *          map which maps the MFC name to the appropriate OrderStepInput quantity
   * @param mfcOutName2OSOQty
   *          map which maps the MFC name to the appropriate OrderStepOutput quantity
   * @deprecated as this method does not receive the ProcessOrderItem as parameter,
   *             customizations cannot rely on poi properties
   *             use {@link #explCustomizeCalculatedMFCQuantities(ProcessOrderItem, Map, Map, MeasuredValue)} instead.
   */
  @Deprecated
  protected void explCustomizeCalculatedMFCQuantities(Map<String,MeasuredValue> mfcInName2OSIQty, Map<String,MeasuredValue> mfcOutName2OSOQty)
  {
  }

  /**
   * Customize the created OrderSteps.
   *
   * @param poi
   *          the processed ProcessOrderItem
   * @param allOrderSteps
   *          The newly created order steps.
   */
  protected void explCustomizeCreatedOrderSteps(ProcessOrderItem poi, List<OrderStep> allOrderSteps)
  {
  }

  /**
   * Create all the OrderStepInput and OrderStepOutput for the order steps of the
   * order.
   *
   * @param poi
   *          the processed ProcessOrderItem
   * @param allOrderSteps
   *          the order steps of the order
   * @param mfcInName2OSIQty
   *          map which maps the MFC name to the appropriate OrderStepInput quantity
   * @param mfcOutName2OSOQty
   *          map which maps the MFC name to the appropriate OrderStepOutput quantity
   * @param orderScalingFactor
   *          The order quantity scaling factor.
   * @throws DatasweepException
   * @throws MESException
   */
  protected abstract void explCreateOSIAndOSO(ProcessOrderItem poi, List<OrderStep> allOrderSteps, Map<String,MeasuredValue> mfcInName2OSIQty, Map<String,MeasuredValue> mfcOutName2OSOQty, MeasuredValue orderScalingFactor) throws DatasweepException, MESException;

  /**
   * Customize created OrderStepInput.
   *
   * @param osi
   *          newly created OrderStepInput
   * @param mfcDescriptor
   *          descriptor with definition for osi
   * @param poi
   *          the processed ProcessOrderItem
   */
  protected void explCustomizeCreatedOSI(OrderStepInput osi, IMFCDescriptor mfcDescriptor, ProcessOrderItem poi)
  {
  }

  /**
   * Customize created {@link OrderStepOutput}.
   *
   * @param oso
   *          newly created {@link OrderStepOutput}
   * @param mfcDescriptor
   *          descriptor with definition for oso
   * @param poi
   *          the processed ProcessOrderItem
   * @param plannedQuantity
   *          quantity for oso
   */
  protected void explCustomizeCreatedOSO(OrderStepOutput oso, IMFCDescriptor mfcDescriptor, ProcessOrderItem poi, MeasuredValue plannedQuantity)
  {
  }

  /**
   * Customize newly created OrderStepInput and OrderStepOutput.
   *
   * @param poi
   *          the processed ProcessOrderItem
   * @param allOrderSteps
   *          the order steps of the order
   */
  protected void explCustomizeCreatedOSIAndOSO(ProcessOrderItem poi, List<OrderStep> allOrderSteps)
  {
  }

  /**
   * Customize created structures.
   *
   * @param poi
   *          processed PoI
   */
  protected void explCustomizeCreatedStructures(ProcessOrderItem poi)
  {
  }
}
