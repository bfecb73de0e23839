package com.talvaria.mes.phase.eqaimonnumeric;

import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.services.s88.ifc.processdata.IMESRtPhaseDataFilter;

/**
 * Refines the generated RtPhaseData filter for type EqAIMonNumeric0100.
 */
public class MESRtPhaseDataEqAIMonNumeric0100Filter
  extends MESGeneratedRtPhaseDataEqAIMonNumeric0100Filter implements IMESRtPhaseDataFilter {

  /**
   * The generated filter's for... methods cast to this class, so filters meant for chaining must
   * be created as this type. It also supplies IMESRtPhaseDataFilter.
   */
  private static final long serialVersionUID = 1L;

  /**
   * Creates the filter using the given database connection.
   * 
   * @param server Database connection.
   */
  public MESRtPhaseDataEqAIMonNumeric0100Filter(Server server) {
    super(server);
  }

  /**
   * Creates the filter using the current server connection.
   */
  public MESRtPhaseDataEqAIMonNumeric0100Filter() {
    super();
  }
}
