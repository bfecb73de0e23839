/*
 * Query filter for building-block-to-dynamic-parameter-class rows. Beyond the generated filter it
 * only adds ordering by the "X_identifier" column.
 */
package com.talvaria.mes.services.s88.impl.library;

import com.datasweep.compatibility.client.FilterSortConstraint;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.services.s88.ifc.library.IMESBuildingBlock2DynParClsFilter;
import com.talvaria.mes.services.s88.impl.library.generated.MESGeneratedBuildingBlock2DynParClsFilter;

public class MESBuildingBlock2DynParClsFilter extends
                                             MESGeneratedBuildingBlock2DynParClsFilter 
                                             implements
                                             IMESBuildingBlock2DynParClsFilter {
  
  private static final long serialVersionUID = 1L;

  /**
   * Passes the server to the generated filter so the filter is bound to that server.
   */
  public MESBuildingBlock2DynParClsFilter(Server server) {
    super(server);
  }
  
  /**
   * Creates a new IMESBuildingBlock2DynParClsFilter without a server config.
   * @see com.datasweep.compatibility.client.Filter#Filter(Server)
   */
  public MESBuildingBlock2DynParClsFilter() {
    super();
  }

  @Override
  public FilterSortConstraint addOrderByIdentifier(final boolean ascending) {
    // The boolean is turned into the direction argument, 1 when ascending and 2 otherwise, and the
    // constraint returned by addOrderBy is handed back to the caller.
    return addOrderBy("X_identifier", (short) 7, ascending ? (short) 1 : (short) 2);
  }

}
