package com.talvaria.mes.services.batchrecord.ifc.converter;

import com.datasweep.compatibility.client.ProcessOrderItem;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.services.s88.ifc.execution.IMESOrderToRtUnitProcedure;

/**
 * Mirrors IAssignedRtUnitProcedureConverter. Both overloads return a Response instead of the
 * converted type or list.
 */
public interface IAssignedRtUnitProcedureConverterPNuts extends
    IDataConverterPNuts
{

  /**
   * Response counterpart of the list-returning ProcessOrderItem overload.
   */
  public Response convert(ProcessOrderItem paramProcessOrderItem);

  /**
   * Converts a IMESOrderToRtUnitProcedure to an AssignedRtUnitProcedureType.
   * @param rtUnitProcedure the procedure
   * @return the response with the converted procedure
   */
  public Response convert(final IMESOrderToRtUnitProcedure rtUnitProcedure);

}
