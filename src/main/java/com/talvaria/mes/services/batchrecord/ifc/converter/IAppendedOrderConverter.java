package com.talvaria.mes.services.batchrecord.ifc.converter;

import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.ProcessOrderItem;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;

import java.util.List;

import org.mesa.xml.b2MMLV0600AllExtensions.AppendedOrderType;

/**
 * Converts order data to AppendedOrderType. An OrderStep can give several appended orders, so it
 * returns a list; an order together with its unit procedure gives a single one.
 */
public interface IAppendedOrderConverter extends IDataConverter
{
  /**
   * Creates AppendedOrderType objects from a OrderStep
   * @param orderStep the MES object
   * @return a list of AppendedOrderType objects
   */
  public List<AppendedOrderType> convert(final OrderStep orderStep);

  /**
   * Converts an order and the operations to appended Order.
   * @param processOrderItem the order
   * @param mesRtUnitProcedure the operations
   * @return the appended Order
   */
  public AppendedOrderType convert(final ProcessOrderItem processOrderItem, final IMESRtUnitProcedure mesRtUnitProcedure);

}
