/*
 * Queries runtime value definition rows. Both constructors go through the runtime generated
 * filter, which binds the runtime AT definition name and returns rows wrapped as
 * MESRtParamValueDefiniton0100.
 */
package com.talvaria.mes.parameter.valuedefiniton;

import com.datasweep.compatibility.client.Server;

/**
 * !com.talvaria.mes.parameter.valuedefiniton.MESRtParamValueDefiniton0100Filter/!
 *
 */
public class MESRtParamValueDefiniton0100Filter extends MESGeneratedRtParamValueDefiniton0100Filter {

  /**
   * serialVersionUID long.
   */
  private static final long serialVersionUID = 1L;

  /**
   * {@inheritDoc}
   */
  public MESRtParamValueDefiniton0100Filter(Server server) {
    super(server);
  }

  /**
   * {@inheritDoc}
   */
  public MESRtParamValueDefiniton0100Filter() {
    // The parent takes the server from PCContext.
    super();
  }

}
