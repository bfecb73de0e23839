/*
 * Builds GxP context maps that carry the current station and device and, when given, an order
 * step, its input or output, and a weighing mode. Each create method starts from
 * createGxPContextMapForDevice, which makes a new map holding the station and device keys.
 * createGxPContextForOrderStep then adds the step key together with the batch, process order and
 * product found through the step's process order item. The input, output and weighing-mode
 * variants layer their own entries onto that same map. A null argument does not stop the chain:
 * the matching entries are passed null, and the order-derived items stay null.
 */
package com.talvaria.mes.services.eqm.impl;

import com.datasweep.compatibility.client.Batch;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.OrderStepInput;
import com.datasweep.compatibility.client.OrderStepOutput;
import com.datasweep.compatibility.client.Part;
import com.datasweep.compatibility.client.ProcessOrder;
import com.datasweep.compatibility.client.ProcessOrderItem;
import com.datasweep.compatibility.client.Station;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAOrderStepInput;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAProcessOrderItem;
import com.talvaria.mes.commons.base.ifc.objects.IMESDevice;
import com.talvaria.mes.commons.base.ifc.objects.IMESDeviceService;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.eqm.ifc.GxPContextItemClass;
import com.talvaria.mes.services.eqm.ifc.GxPContextMap;
import com.talvaria.mes.services.eqm.ifc.IGxPContextMapService;
import com.talvaria.mes.services.eqm.ifc.MesWeighingMode;
import com.talvaria.mes.services.order.ifc.IMESOrderService;
import com.talvaria.mes.services.s88.ifc.MESMaterialUtility;
import com.talvaria.mes.services.s88.ifc.S88ProcessingType;

import java.util.Objects;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Implementation of {@link IGxPContextMapService}.
 */
public class GxPContextMapService implements IGxPContextMapService
{
  private static final Log LOGGER = LogFactory.getLog(GxPContextMapService.class);

  /**
   * Combines the step-level context with the weighing mode, then adds the input's own entries; all
   * three steps write into one map, so the input's key and MaterialPart sit next to the step's
   * order data.
   */
  public GxPContextMap createGxPContextForOrderStepInput(final OrderStepInput orderStepInput, final MesWeighingMode weighingMode)
  {
    // A null input gives a null step, which still yields a map with station, device and null order
    // entries rather than failing.
    final OrderStep orderStep = (orderStepInput == null ? null : orderStepInput.getOrderStep());
    final GxPContextMap gxpContext = createGxPContextForOrderStep(orderStep, weighingMode);
    addGxPContextForOrderStepInput(gxpContext, orderStepInput);    
    return gxpContext;
  }
  
  public GxPContextMap createGxPContextForOrderStepInput(OrderStepInput orderStepInput)
  {
    final OrderStep orderStep = (orderStepInput == null ? null : orderStepInput.getOrderStep());
    final GxPContextMap gxpContext = createGxPContextForOrderStep(orderStep);
    addGxPContextForOrderStepInput(gxpContext, orderStepInput);
    return gxpContext;
  }
  
  /**
   * Adds the input's key, its weighing type read from a named UDA and its part as MaterialPart to
   * an existing map; gxpContext must not be null, while a null input passes null for all three
   * items.
   */
  public void addGxPContextForOrderStepInput(final GxPContextMap gxpContext, final OrderStepInput orderStepInput)
  {
    gxpContext.putKey(GxPContextItemClass.OrderStepInput, (orderStepInput == null ? null : orderStepInput.getKey()));
    gxpContext.putChoiceElement(GxPContextItemClass.WeighingType, (orderStepInput != null ? MESNamedUDAOrderStepInput.getWeighingType(orderStepInput) : null));
    gxpContext.putKeyed(GxPContextItemClass.MaterialPart, (orderStepInput != null ? orderStepInput.getPart() : null));
  }
  
  /**
   * Same chain as for an input, but it records the output key and the output's part as
   * MaterialPart, and no weighing entries are added.
   */
  public GxPContextMap createGxPContextForOrderStepOutput(final OrderStepOutput orderStepOutput)
  {
    final OrderStep orderStep = (orderStepOutput == null ? null : orderStepOutput.getOrderStep());
    final GxPContextMap gxpContext = createGxPContextForOrderStep(orderStep);
    gxpContext.putKey(GxPContextItemClass.OrderStepOutput, (orderStepOutput == null ? null : orderStepOutput.getKey()));
    gxpContext.putKeyed(GxPContextItemClass.MaterialPart, (orderStepOutput != null ? orderStepOutput.getPart() : null));
    return gxpContext;
  }

  /**
   * A null weighing mode still puts a WeighingMode item, with a null choice element.
   */
  public GxPContextMap createGxPContextForOrderStep(final OrderStep orderStep, final MesWeighingMode weighingMode)
  {
    GxPContextMap gxpContextMap = createGxPContextForOrderStep(orderStep);
    final IMESChoiceElement element = (weighingMode == null ? null : weighingMode.getChoiceElement());
    gxpContextMap.putChoiceElement(GxPContextItemClass.WeighingMode, element);
    return gxpContextMap;
  }
  
  public GxPContextMap createGxPContextForOrderStep(final OrderStep orderStep)
  {
    // Station and device entries go in first, so every step-based map also carries them.
    GxPContextMap gxpContextMap = createGxPContextMapForDevice();

    gxpContextMap.putKey(GxPContextItemClass.OrderStep, (orderStep == null ? null : orderStep.getKey()));

    ProcessOrderItem poi = null;
    Batch batch = null;
    ProcessOrder processOrder = null;
    Part product = null;
    IMESChoiceElement processingType = null;

    if (orderStep != null)
    {
      IMESOrderService orderService = ServiceFactory.getService(IMESOrderService.class);
      // The step is resolved to its process order item; when none is found, batch, process order,
      // product and processing type all stay null.
      poi = orderService.getOrderForOrderStep(orderStep);
      if (poi != null)
      {
        batch = MESNamedUDAProcessOrderItem.getBatch(poi);
        // The item's parent is cast to ProcessOrder, so the order item must hang under a process
        // order.
        processOrder = (ProcessOrder) poi.getParent();
        product = poi.getPart();
        processingType = MESNamedUDAProcessOrderItem.getProcessingType(poi);
      }
    }

    // For workflow orders the batch is only put into the context if one is set.
    if (batch != null || !S88ProcessingType.WORKFLOW.is(processingType))
    {
      // Trace: a workflow order without a batch skips this put, so the map gets no Batch item at
      // all; a non-workflow order without a batch still puts Batch with a null value; any order
      // with a batch puts it.
      gxpContextMap.putObject(GxPContextItemClass.Batch, batch);
    }

    gxpContextMap.putObject(GxPContextItemClass.ProcessOrder, processOrder);

    // For workflow orders the generic produced material is not put into the context as product.
    Part orderGenericProduct = MESMaterialUtility.getOrCreateProducedMaterialForMasterWorkflow();
    // The product is left out only when both hold: the processing type is workflow and the product
    // equals the generic produced material of the master workflow. That material is fetched or
    // created on every call, even when orderStep is null.
    if (!Objects.equals(orderGenericProduct, product) || !S88ProcessingType.WORKFLOW.is(processingType))
    {
      gxpContextMap.putObject(GxPContextItemClass.ProductPart, product);
    }
    return gxpContextMap;
  }

  public GxPContextMap createGxPContextMapForDevice()
  {
    // A fresh map per call, so maps handed to different callers share no state.
    GxPContextMap gxpContextMap = new GxPContextMap();
    Station station = PCContext.getFunctions().getStation();    
    gxpContextMap.putKey(GxPContextItemClass.Station, (station == null ? null : station.getKey()));

    // Add the current device to the context; a failure is only logged
    try
    {
      // Only DatasweepException is caught; in that case the Device item is not put at all and the
      // map is returned with just the station entry.
      IMESDeviceService deviceService = ServiceFactory.getService(IMESDeviceService.class);
      IMESDevice currentDevice = deviceService.getCurrentDevice();
      gxpContextMap.putKey(GxPContextItemClass.Device, (currentDevice == null ? null : currentDevice.getKey()));
    }
    catch (DatasweepException e)
    {
      String errorMessage = MESRuntimeException.buildMessage("Cannot get current device to bind/unbind scale.", e);
      LOGGER.error(errorMessage, e);
    }

    return gxpContextMap;
  }
}
