package com.talvaria.mes.phase.getvalues;

import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.services.s88.ifc.processdata.IMESRtPhaseDataFilter;

/**
 * Query filter for get values phase data records. Every constructor only delegates to the
 * generated superclass.
 */
public class MESRtPhaseDataGetValues0210Filter extends MESGeneratedRtPhaseDataGetValues0210Filter implements IMESRtPhaseDataFilter{

  private static final long serialVersionUID = 1L;

  /**
   * Constructor.
   * Build a filter instance based on a server side
   * remote component object.
   */
  public MESRtPhaseDataGetValues0210Filter(Server server) {
    super(server);
  }

  /**
   * Default Constructor.
   * Initializes an empty filter which must be
   * provided with initialize()-Method.
   */
  public MESRtPhaseDataGetValues0210Filter() {
    super();
  }

}
