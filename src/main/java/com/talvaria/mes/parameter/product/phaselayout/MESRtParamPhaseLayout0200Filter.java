package com.talvaria.mes.parameter.product.phaselayout;

import com.datasweep.compatibility.client.Server;

/**
 * Filter class for MESRtParamPhaseLayout0200
 */
 public class MESRtParamPhaseLayout0200Filter extends MESGeneratedRtParamPhaseLayout0200Filter {
  /** The class version for this serializable class. */
  private static final long serialVersionUID = 1L;

  /**
   * Constructor with server in order to be able to set a remote server.
   */
  public MESRtParamPhaseLayout0200Filter(Server server) {
    // Queries RS_RtParPhaseLayout0200 through its generated parent; this class does not extend
    // MESParamPhaseLayout0200Filter.
    super(server);
  }

  /**
   * Constructor.
   */
  public MESRtParamPhaseLayout0200Filter() {
    super();
  }
  
}
