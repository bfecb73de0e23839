package com.talvaria.mes.phase.showvalues;

import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.services.s88.ifc.processdata.IMESRtPhaseDataFilter;

/**
 * 
 * The user-modifyable implementation for a real time phase data filter
 */
public class MESRtPhaseDataShowValues0210Filter extends MESGeneratedRtPhaseDataShowValues0210Filter
        implements IMESRtPhaseDataFilter {
  
  /** {@inheritDoc} */
  private static final long serialVersionUID = 1L;

  /**
   * The user-modifyable implementation for a real time phase data filter
   * 
   * @param server
   *          server
   */
  public MESRtPhaseDataShowValues0210Filter(Server server) {
    // This adds no conditions of its own. All filtering comes from the generated base filter.
    super(server);
  }

  /**
   * The user-modifyable implementation for a real time phase data filter
   */
  public MESRtPhaseDataShowValues0210Filter() {
    // Server selection is left to the generated base's no-argument constructor.
    super();
  }
 
}
