/*
 * Concrete filter over RS_ParamWorkcenter0100 rows that adds only constructors, taking the server
 * from the caller or from PCContext.
 */
package com.talvaria.mes.commons.parameter.workcenter;

import com.datasweep.compatibility.client.Server;

public class MESParamWorkcenter0100Filter extends MESGeneratedParamWorkcenter0100Filter {
  private static final long serialVersionUID = 1L;

  public MESParamWorkcenter0100Filter(Server server) {
    super(server);
  }

  public MESParamWorkcenter0100Filter() {
    super();
  }
}
