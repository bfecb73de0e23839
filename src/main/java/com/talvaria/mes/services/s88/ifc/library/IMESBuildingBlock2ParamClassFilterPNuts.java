package com.talvaria.mes.services.s88.ifc.library;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.services.s88.ifc.library.generated.IMESGeneratedBuildingBlock2ParamClassFilterPNuts;

/**
 * MESBuildingBlock2ParamClassFilterPNuts
 *
 * Filter for retrieval of {@link IMESBuildingBlock2ParamClass} objects by
 * property nuts.
 */
public interface IMESBuildingBlock2ParamClassFilterPNuts extends IMESGeneratedBuildingBlock2ParamClassFilterPNuts {

  /**
   * Add order by SortIndex
   * 
   * @param inAscending <code>true</code> for ascending order
   * @return the response of the call
   */
  public Response addOrderBySortIndex(final boolean inAscending);
}
