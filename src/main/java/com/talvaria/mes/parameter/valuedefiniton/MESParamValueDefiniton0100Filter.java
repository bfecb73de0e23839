/*
 * Queries the non-Rt AT definition: both constructors reach the generated parent, whose
 * getFilteredObjects wraps rows as MESParamValueDefiniton0100.
 */
package com.talvaria.mes.parameter.valuedefiniton;

import com.datasweep.compatibility.client.Server;

/**
 * ! com.talvaria.mes.parameter.valuedefiniton.MESParamValueDefiniton0100Filter/!
 *
 */
public class MESParamValueDefiniton0100Filter extends MESGeneratedParamValueDefiniton0100Filter {

  /**
   * serialVersionUID long.
   */
  private static final long serialVersionUID = 1L;

  /**
   * {@inheritDoc}
   */
  public MESParamValueDefiniton0100Filter(Server server) {
    // Uses the non-Rt AT definition.
    super(server);
  }

  /**
   * {@inheritDoc}
   */
  public MESParamValueDefiniton0100Filter() {
    // The server comes from PCContext, so one must be set there.
    super();
  }

}
