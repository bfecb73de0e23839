package com.talvaria.mes.commons.parameter.keyvalueduration;

import com.datasweep.compatibility.client.Server;

/**
 * Concrete filter over the runtime template RS_RtParKeyValDuration0100, with all the parent's key
 * and value conditions.
 */
public class MESRtParamKeyValDuration0100Filter extends MESGeneratedRtParamKeyValDuration0100Filter {

  private static final long serialVersionUID = 1L;

  /**
   * Creates a new filter instance with the specified server instance.
   * @param server the server instance required for the instantiation of the underlying filter instance
   */
  public MESRtParamKeyValDuration0100Filter(Server server) {
    super(server);
  }

  /**
   * Creates a new filter instance with the default server instance.
   */
  public MESRtParamKeyValDuration0100Filter() {
    // Server comes from PCContext.
    super();
  }

}
