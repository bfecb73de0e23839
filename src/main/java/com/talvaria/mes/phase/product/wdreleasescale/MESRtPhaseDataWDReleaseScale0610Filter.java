package com.talvaria.mes.phase.product.wdreleasescale;

import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.services.s88.ifc.processdata.IMESRtPhaseDataFilter;

/**
 * Filter object for {@link MESRtPhaseDataWDReleaseScale0610}
 */
public class MESRtPhaseDataWDReleaseScale0610Filter extends MESGeneratedRtPhaseDataWDReleaseScale0610Filter
    implements IMESRtPhaseDataFilter {

  private static final long serialVersionUID = 1L;

  /**
   * {@inheritDoc}
   */
  public MESRtPhaseDataWDReleaseScale0610Filter(final Server server) {

    // This is the concrete type that the generated filter methods cast to, so it must stay in that
    // hierarchy.
    super(server);
  }

  /**
   * Creates a filter object for the MESRtPhaseDataWDReleaseScale0610 object. <p/> The filter object is already configured to connect the
   * current application server.
   */
  public MESRtPhaseDataWDReleaseScale0610Filter() {

    // Uses the PCContext server.
    super();
  }
}
