package com.talvaria.mes.phase.product.wdreleasescale;

import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.services.s88.ifc.processdata.IMESRtPhaseOutputFilter;

/**
 * Filter object for {@link MESRtPhaseOutputWDReleaseScale0610}
 */
public class MESRtPhaseOutputWDReleaseScale0610Filter extends MESGeneratedRtPhaseOutputWDReleaseScale0610Filter
    implements IMESRtPhaseOutputFilter {

  private static final long serialVersionUID = 1L;

  /**
   * {@inheritDoc}
   */
  public MESRtPhaseOutputWDReleaseScale0610Filter(final Server server) {

    // This is the concrete type that the generated output filter methods cast to.
    super(server);
  }

  /**
   * Creates a filter object for the MESRtPhaseOutputWDReleaseScale0610 object. <p/> The filter object is already configured to connect the
   * current application server.
   */
  public MESRtPhaseOutputWDReleaseScale0610Filter() {

    super();
  }
}
