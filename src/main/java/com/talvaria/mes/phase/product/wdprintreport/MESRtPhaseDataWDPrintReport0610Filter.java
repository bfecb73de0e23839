package com.talvaria.mes.phase.product.wdprintreport;

import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.services.s88.ifc.processdata.IMESRtPhaseDataFilter;

/**
 * Filter for the runtime phase data of the print report phase
 */
public class MESRtPhaseDataWDPrintReport0610Filter extends MESGeneratedRtPhaseDataWDPrintReport0610Filter
    implements IMESRtPhaseDataFilter {
  /** SVUID */
  private static final long serialVersionUID = 1L;

  /**
   * Constructor with parameter server
   * 
   * @param server Server
   */
  public MESRtPhaseDataWDPrintReport0610Filter(Server server) {
    // This class adds only the IMESRtPhaseDataFilter type. All column criteria come from the
    // generated base filter.
    super(server);
  }

  /**
   * Constructor using the default server
   */
  public MESRtPhaseDataWDPrintReport0610Filter() {
    // Uses the default server from PCContext.
    super();
  }
}
