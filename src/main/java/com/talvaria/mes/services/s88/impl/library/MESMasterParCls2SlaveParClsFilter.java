/*
 * Query filter for master-to-slave parameter class link rows. It adds only constructors to the
 * generated filter.
 */
package com.talvaria.mes.services.s88.impl.library;

import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.services.s88.ifc.library.IMESMasterParCls2SlaveParClsFilter;
import com.talvaria.mes.services.s88.impl.library.generated.MESGeneratedMasterParCls2SlaveParClsFilter;

public class MESMasterParCls2SlaveParClsFilter extends
                                             MESGeneratedMasterParCls2SlaveParClsFilter 
                                             implements
                                             IMESMasterParCls2SlaveParClsFilter {
  
  private static final long serialVersionUID = 1L;

  public MESMasterParCls2SlaveParClsFilter(Server server) {
    // Passes the server to the generated filter so the filter is bound to that server.
    super(server);
  }
  
  /**
   * Creates a new IMESMasterParCls2SlaveParClsFilter without a server config.
   * @see com.datasweep.compatibility.client.Filter#Filter(Server)
   */
  public MESMasterParCls2SlaveParClsFilter() {
    // Leaves the filter without a server, as the inherited no-argument constructor does.
    super();
  }

}
