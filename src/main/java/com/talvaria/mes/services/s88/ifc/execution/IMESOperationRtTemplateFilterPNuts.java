package com.talvaria.mes.services.s88.ifc.execution;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.services.s88.ifc.execution.generated.IMESGeneratedOperationRtTemplateFilterPNuts;

/**
 * Pnuts view of the operation runtime template filter. The ordering call reports its result as a
 * Response rather than returning a typed value.
 */
public interface IMESOperationRtTemplateFilterPNuts
    extends IMESGeneratedOperationRtTemplateFilterPNuts
{

  /**
   * Use this method add an order to the given filter criteria.
   * @param sortOrder the sort order {@link SortOrder#ASC} or {@link SortOrder#DESC}.
   * @return the addOrderByEndedTime reply
   */
  public Response addOrderByEndedTime(short sortOrder);
}
