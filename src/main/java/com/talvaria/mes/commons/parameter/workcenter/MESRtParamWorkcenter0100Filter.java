/*
 * Concrete runtime filter whose only members are constructors that hand the caller's server, or
 * none, to MESGeneratedRtParamWorkcenter0100Filter.
 */
package com.talvaria.mes.commons.parameter.workcenter;

import com.datasweep.compatibility.client.Server;

public class MESRtParamWorkcenter0100Filter extends MESGeneratedRtParamWorkcenter0100Filter {
  private static final long serialVersionUID = 1L;

  public MESRtParamWorkcenter0100Filter(Server server) {
    super(server);
  }

  public MESRtParamWorkcenter0100Filter() {
    super();
  }
}
