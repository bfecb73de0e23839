package com.talvaria.mes.services.s88.ifc.library;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.services.s88.ifc.library.generated.IMESGeneratedBuildingBlock2DynParClsFilterPNuts;

/**
 <h3>MESBuildingBlock2DynParClsFilterPNuts</h3>

 <div>
 Filter for retrieval of {@link IMESBuildingBlock2DynParCls}
 objects by property nuts.
 </div>
 */
public interface IMESBuildingBlock2DynParClsFilterPNuts extends IMESGeneratedBuildingBlock2DynParClsFilterPNuts {

  /**
   * Adds ordering by identifier, ascending when true and descending when false; the result comes
   * back as a Response.
   */
  public Response addOrderByIdentifier(final boolean inAscending);
}
