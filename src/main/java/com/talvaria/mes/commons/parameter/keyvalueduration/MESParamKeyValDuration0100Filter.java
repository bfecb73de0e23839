package com.talvaria.mes.commons.parameter.keyvalueduration;

import com.datasweep.compatibility.client.Server;

/**
 * Concrete filter type; it filters the RS_ParamKeyValDuration0100 template.
 */
public class MESParamKeyValDuration0100Filter extends MESGeneratedParamKeyValDuration0100Filter {

  private static final long serialVersionUID = 1L;

  /**
   * Creates a new filter instance with the specified server instance.
   * @param server the server instance required for the instantiation of the underlying filter instance
   */
  public MESParamKeyValDuration0100Filter(Server server) {
    super(server);
  }

  /**
   * Creates a new filter instance with the default server instance.
   */
  public MESParamKeyValDuration0100Filter() {
    // Server comes from PCContext.
    super();
  }

}
