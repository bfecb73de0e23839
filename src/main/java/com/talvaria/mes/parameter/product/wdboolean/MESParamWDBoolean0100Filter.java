package com.talvaria.mes.parameter.product.wdboolean;

import com.datasweep.compatibility.client.Server;

/**
 * createFilter returns this type. Put hand-written criteria here, not in the generated parent.
 */
public class MESParamWDBoolean0100Filter extends MESGeneratedParamWDBoolean0100Filter {

  /**
   * Default version ID.
   */
  private static final long serialVersionUID = 1L;
  
  // /////////////////////////////////////////////////////////////////////////////////////////
  // CONSTRUCTORS
  // /////////////////////////////////////////////////////////////////////////////////////////

  /**
   * Constructor
   */
  public MESParamWDBoolean0100Filter(Server aServer) {
    super(aServer);
  }

  /**
   * Creates a filter based on the current Server instance within the PCContext.
   */
  public MESParamWDBoolean0100Filter () {
    // This takes the server from PCContext at construction, as the generated parent does.
    super();
  }

  // /////////////////////////////////////////////////////////////////////////////////////////
  // FILTER METHODS
  // /////////////////////////////////////////////////////////////////////////////////////////

  // could be overridden if needed
  
}
