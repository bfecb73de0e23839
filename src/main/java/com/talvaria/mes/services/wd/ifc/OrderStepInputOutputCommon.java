/*
 * Gives order step inputs and outputs one shared view of planned quantities, position, completion,
 * master flag and work center, so calling code can handle both alike. Two nested adapters wrap
 * OrderStepInput and OrderStepOutput. Each has a static convert that wraps a collection and an
 * extractObjects that unwraps one, both building new ArrayLists in iteration order. The input
 * adapter resolves several attributes through IWDOrderStepInputService: completion and total
 * remaining quantity come from the master OSI, and setting the planned quantity also writes the
 * last OSI of the BOM item. The output adapter reads only the output itself, reports every output
 * as master and keeps no total remaining quantity.
 */
package com.talvaria.mes.services.wd.ifc;

import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.OrderStepInput;
import com.datasweep.compatibility.client.OrderStepOutput;
import com.datasweep.compatibility.client.WorkCenter;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAOrderStepInput;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAOrderStepOutput;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.MesClassUtility;
import com.talvaria.mes.services.commons.ifc.order.OSOPositionStatus;

import java.util.ArrayList;
import java.util.Collection;

/**
 * T is the wrapped type that getWrappedObject returns and that extractObjects collects.
 */
public interface OrderStepInputOutputCommon<T>
{
  MeasuredValue getOriginalPlannedQuantity();

  OrderStep getParentOrderStep();

  boolean isFixedQuantity();

  boolean isCompleted();

  boolean isMaster();

  String getPosition();

  MeasuredValue getPlannedQuantity();

  void setPlannedQuantity(MeasuredValue plannedQuantity);

  MeasuredValue getTotalRemainingQuantity();

  void setTotalRemainingQuantity(MeasuredValue totalRemainingQuantity);

  WorkCenter getWorkcenter();

  public T getWrappedObject();

  class OrderStepInputCommonAttributesAdapter implements OrderStepInputOutputCommon<OrderStepInput>
  {
    private final OrderStepInput orderStepInput;

    public OrderStepInputCommonAttributesAdapter(OrderStepInput orderStepInput)
    {
      this.orderStepInput = orderStepInput;
    }

    /**
     * An empty input collection yields an empty list; the list is presized from size(), so a null
     * collection fails before any element is wrapped.
     */
    public static Collection<OrderStepInputOutputCommon<OrderStepInput>> convert(final Collection<OrderStepInput> orderStepInputs)
    {
      Collection<OrderStepInputOutputCommon<OrderStepInput>> results = new ArrayList<>(orderStepInputs.size());
      for (OrderStepInput orderStepInput : orderStepInputs)
      {
        results.add(new OrderStepInputCommonAttributesAdapter(orderStepInput));
      }
      return results;
    }

    /**
     * Inverse of convert: the adapters are dropped and the wrapped inputs are returned in the same
     * order.
     */
    public static Collection<OrderStepInput> extractObjects(final Collection<OrderStepInputOutputCommon<OrderStepInput>> adaptedOrderStepInputs)
    {
      Collection<OrderStepInput> results = new ArrayList<>(adaptedOrderStepInputs.size());
      for (OrderStepInputOutputCommon<OrderStepInput> orderStepInputOutputCommon : adaptedOrderStepInputs)
      {
        results.add(orderStepInputOutputCommon.getWrappedObject());
      }
      return results;
    }

    @Override
    public MeasuredValue getOriginalPlannedQuantity()
    {
      return MESNamedUDAOrderStepInput.getOriginalPlannedQuantity(orderStepInput);
    }

    @Override
    public OrderStep getParentOrderStep()
    {
      return this.orderStepInput.getOrderStep();
    }

    @Override
    public MeasuredValue getPlannedQuantity()
    {
      return this.orderStepInput.getPlannedQuantity();
    }

    @Override
    public void setPlannedQuantity(MeasuredValue plannedQuantity)
    {
      // The quantity is set on this input first and then on the last input of the same BOM item,
      // which may be this same object, so the shared BOM item value follows the latest set.
      this.orderStepInput.setPlannedQuantity(plannedQuantity);

      //update the attribute for the last OSI of the BOM-Item
      IWDOrderStepInputService wdOrderStepInputService = ServiceFactory.getService(IWDOrderStepInputService.class);
      OrderStepInput lastOsi = wdOrderStepInputService.getLastOSIOfBomItem(this.orderStepInput);
      lastOsi.setPlannedQuantity(plannedQuantity);
    }

    @Override
    public boolean isFixedQuantity()
    {
      return MesClassUtility.isTrue(MESNamedUDAOrderStepInput.getQuantityFixed(this.orderStepInput));
    }

    @Override
    public boolean isCompleted()
    {
      IWDOrderStepInputService wdosiService = ServiceFactory.getService(IWDOrderStepInputService.class);
      // Completion is judged by the status of the master OSI rather than this input, so every
      // input resolving to the same master reports the same result.
      OrderStepInput masterOsi = wdosiService.getMasterOSIForOSI(this.orderStepInput);

      return OSIPositionStatus.COMPLETED_STATES.contains(OSIPositionStatus.get(masterOsi));
    }

    @Override
    public boolean isMaster()
    {
      IWDOrderStepInputService wdosiService = ServiceFactory.getService(IWDOrderStepInputService.class);
      return wdosiService.isMasterOsi(this.orderStepInput);
    }

    @Override
    public String getPosition()
    {
      return MESNamedUDAOrderStepInput.getPosition(this.orderStepInput);
    }

    @Override
    public String toString()
    {
      // super.toString() is Object's class-name-and-hash form, so the number and position are
      // appended to identify the wrapped input.
      return super.toString() + "; " + MESNamedUDAOrderStepInput.getNumber(this.orderStepInput) + "; " + MESNamedUDAOrderStepInput.getPosition(this.orderStepInput);
    }

    @Override
    public MeasuredValue getTotalRemainingQuantity()
    {
      IWDOrderStepInputService wdosiService = ServiceFactory.getService(IWDOrderStepInputService.class);
      // The total remaining quantity lives on the master OSI; reading and writing here both go
      // through the master, so a set via one split input is seen by every input sharing that
      // master.
      OrderStepInput master = wdosiService.getMasterOSIForOSI(this.orderStepInput);

      return MESNamedUDAOrderStepInput.getTotalRemainingQuantity(master);
    }

    @Override
    public void setTotalRemainingQuantity(MeasuredValue totalRemainingQuantity)
    {
      IWDOrderStepInputService wdosiService = ServiceFactory.getService(IWDOrderStepInputService.class);
      OrderStepInput master = wdosiService.getMasterOSIForOSI(this.orderStepInput);

      MESNamedUDAOrderStepInput.setTotalRemainingQuantity(master, totalRemainingQuantity);
    }

    @Override
    public OrderStepInput getWrappedObject() {
      return orderStepInput;
    }

    @Override
    public WorkCenter getWorkcenter() {
      return MESNamedUDAOrderStepInput.getWorkCenter(this.orderStepInput);
    }
  }

  /**
   * Unlike the input adapter, this one never calls IWDOrderStepInputService; every attribute is
   * read from or written to the wrapped output alone.
   */
  public class OrderStepOutputCommonAttributesAdapter implements OrderStepInputOutputCommon<OrderStepOutput>
  {
    private final OrderStepOutput orderStepOutput;

    public OrderStepOutputCommonAttributesAdapter(final OrderStepOutput orderStepOutput)
    {
      this.orderStepOutput = orderStepOutput;
    }

    public static Collection<OrderStepInputOutputCommon<OrderStepOutput>> convert(final Collection<OrderStepOutput> orderStepOutputs)
    {
      Collection<OrderStepInputOutputCommon<OrderStepOutput>> results = new ArrayList<>(orderStepOutputs.size());
      for (OrderStepOutput orderStepOutput : orderStepOutputs)
      {
        results.add(new OrderStepOutputCommonAttributesAdapter(orderStepOutput));
      }
      return results;
    }

    public static Collection<OrderStepOutput> extractObjects(final Collection<OrderStepInputOutputCommon<OrderStepOutput>> adaptedOrderStepOutputs)
    {
      Collection<OrderStepOutput> results = new ArrayList<>(adaptedOrderStepOutputs.size());
      for (OrderStepInputOutputCommon<OrderStepOutput> orderStepOutputOutputCommon : adaptedOrderStepOutputs)
      {
        results.add(orderStepOutputOutputCommon.getWrappedObject());
      }
      return results;
    }

    @Override
    public MeasuredValue getOriginalPlannedQuantity()
    {
      return MESNamedUDAOrderStepOutput.getOriginalPlannedQuantity(this.orderStepOutput);
    }

    @Override
    public OrderStep getParentOrderStep()
    {
      return this.orderStepOutput.getOrderStep();
    }

    @Override
    public MeasuredValue getPlannedQuantity()
    {
      return this.orderStepOutput.getPlannedQuantity();
    }

    @Override
    public void setPlannedQuantity(final MeasuredValue plannedQuantity)
    {
      // Only the output itself is updated; no other object receives the new quantity.
      this.orderStepOutput.setPlannedQuantity(plannedQuantity);
    }

    @Override
    public boolean isFixedQuantity()
    {
      return MesClassUtility.isTrue(MESNamedUDAOrderStepOutput.getQuantityFixed(this.orderStepOutput));
    }

    @Override
    public boolean isCompleted()
    {
      // Completion uses this output's own status, with no master lookup.
      return OSOPositionStatus.COMPLETED_STATES.contains(OSOPositionStatus.get(this.orderStepOutput));
    }

    @Override
    public boolean isMaster()
    {
      // all OrderStepOutputs are master!
      return true;
    }

    @Override
    public String getPosition()
    {
      return MESNamedUDAOrderStepOutput.getPosition(this.orderStepOutput);
    }

    @Override
    public String toString()
    {
      return super.toString() + "; " + MESNamedUDAOrderStepOutput.getNumber(this.orderStepOutput) + "; " + MESNamedUDAOrderStepOutput.getPosition(this.orderStepOutput);
    }

    @Override
    public MeasuredValue getTotalRemainingQuantity()
    {
      // Outputs have no total remaining quantity, so callers of the shared interface must handle
      // null here.
      return null;
    }

    /**
     * The value is discarded, so a later getTotalRemainingQuantity still returns null.
     */
    @Override
    public void setTotalRemainingQuantity(final MeasuredValue totalRemainingQuantity)
    {
    }

    @Override
    public OrderStepOutput getWrappedObject() {
      return orderStepOutput;
    }

    @Override
    public WorkCenter getWorkcenter() {
      return MESNamedUDAOrderStepOutput.getWorkCenter(this.orderStepOutput);
    }
  }
}
