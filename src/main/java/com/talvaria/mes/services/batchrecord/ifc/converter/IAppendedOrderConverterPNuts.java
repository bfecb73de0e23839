/*
 * Exposes the conversions of IAppendedOrderConverter with the same parameters, but every method
 * returns a Response instead of the B2MML type.
 */
package com.talvaria.mes.services.batchrecord.ifc.converter;

import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.ProcessOrderItem;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;

public interface IAppendedOrderConverterPNuts extends IDataConverterPNuts
{

  /**
   * The typed counterpart yields a list of appended orders for the step.
   */
  public Response convert(final OrderStep paramOrderStep);

  public Response convert(final ProcessOrderItem paramProcessOrderItem,
      final IMESRtUnitProcedure paramIMESRtUnitProcedure);

}
