package com.talvaria.mes.phase.showvalues;

import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.services.s88.ifc.processdata.IMESRtPhaseOutputFilter;

/**
 * The user-modifyable base implementation for a real time phase output filter
 */
public class MESRtPhaseOutputShowValues0210Filter extends MESGeneratedRtPhaseOutputShowValues0210Filter
        implements IMESRtPhaseOutputFilter {

  /** {@inheritDoc} */
  private static final long serialVersionUID = 1L;

  /**
   * The user-modifyable base implementation for a real time phase output filter
   * 
   * @param server
   *          server
   */
  public MESRtPhaseOutputShowValues0210Filter(Server server) {
    // Only passes the server on; filtering by parent and serialized values comes from the
    // generated base.
    super(server);
  }

  /**
   * The user-modifyable base implementation for a real time phase output filter
   */
  public MESRtPhaseOutputShowValues0210Filter() {
    // Uses the server from PCContext through the generated base.
    super();
  }
}
