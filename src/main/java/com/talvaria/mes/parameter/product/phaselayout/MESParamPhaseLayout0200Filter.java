package com.talvaria.mes.parameter.product.phaselayout;

import com.datasweep.compatibility.client.Server;

/**
 * Filter class for MESParamPhaseLayout0200
 */
 public class MESParamPhaseLayout0200Filter extends MESGeneratedParamPhaseLayout0200Filter {
  /** The class version for this serializable class. */
  private static final long serialVersionUID = 1L;

  /**
   * Constructor with server in order to be able to set a remote server.
   */
  public MESParamPhaseLayout0200Filter(Server server) {
    // Delegates to the generated filter, which binds RS_ParamPhaseLayout0200.
    super(server);
  }

  /**
   * Constructor.
   */
  public MESParamPhaseLayout0200Filter() {
    super();
  }
  
}
