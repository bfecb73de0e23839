package com.talvaria.mes.phase.getvalues;

import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.services.s88.ifc.processdata.IMESRtPhaseOutputFilter;

/**
 * Query filter for get values phase output records. Every constructor only delegates to the
 * generated superclass.
 */
public class MESRtPhaseOutputGetValues0210Filter extends MESGeneratedRtPhaseOutputGetValues0210Filter implements IMESRtPhaseOutputFilter {

  private static final long serialVersionUID = 1L;

  /**
   * Constructor.
   * Build a filter instance based on a server side
   * remote component object.
   */
  public MESRtPhaseOutputGetValues0210Filter(Server server) {
    super(server);
  }

  /**
   * Default Constructor.
   * Initializes an empty filter which must be
   * provided with initialize()-Method.
   */
  public MESRtPhaseOutputGetValues0210Filter() {
    super();
  }
}
