/*
 * Concrete filter type that the generated filter's methods cast to; it adds only the
 * IMESRtPhaseDataFilter interface and constructors.
 */
package com.talvaria.mes.phase.product.owtare;

import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.services.s88.ifc.processdata.IMESRtPhaseDataFilter;

public class MESRtPhaseDataOWTare0610Filter extends MESGeneratedRtPhaseDataOWTare0610Filter implements IMESRtPhaseDataFilter {

  private static final long serialVersionUID = 1L;

  public MESRtPhaseDataOWTare0610Filter(Server server) {
    super(server);
  }

  /**
   * Implicitly calls the no-argument super constructor, which takes the server from PCContext.
   */
  public MESRtPhaseDataOWTare0610Filter() {
  }
}
