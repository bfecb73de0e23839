/*
 * Query filter for building-block-to-parameter-class rows. Beyond the generated filter it only
 * adds ordering by the "X_index" column.
 */
package com.talvaria.mes.services.s88.impl.library;

import com.datasweep.compatibility.client.FilterSortConstraint;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.services.s88.ifc.library.IMESBuildingBlock2ParamClassFilter;
import com.talvaria.mes.services.s88.impl.library.generated.MESGeneratedBuildingBlock2ParamClassFilter;

public class MESBuildingBlock2ParamClassFilter extends
                                             MESGeneratedBuildingBlock2ParamClassFilter 
                                             implements
                                             IMESBuildingBlock2ParamClassFilter {
  
  private static final long serialVersionUID = 1L;

  /**
   * Passes the server to the generated filter so the filter is bound to that server.
   */
  public MESBuildingBlock2ParamClassFilter(Server server) {
    super(server);
  }
  
  /**
   * Creates a new IMESBuildingBlock2ParamClassFilter without a server config.
   * @see com.datasweep.compatibility.client.Filter#Filter(Server)
   */
  public MESBuildingBlock2ParamClassFilter() {
    super();
  }

  @Override
  public FilterSortConstraint addOrderBySortIndex(final boolean ascending) {
    // The boolean is turned into the direction argument, 1 when ascending and 2 otherwise, and the
    // constraint returned by addOrderBy is handed back to the caller.
    return addOrderBy("X_index", (short) 7, ascending ? (short) 1 : (short) 2);
  }

}
