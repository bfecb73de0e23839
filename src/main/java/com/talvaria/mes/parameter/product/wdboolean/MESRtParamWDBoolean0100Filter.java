package com.talvaria.mes.parameter.product.wdboolean;

import com.datasweep.compatibility.client.Server;

/**
 * The parent chain passes RS_RtParWDBoolean0100, so queries target the runtime definition. This
 * class does not extend MESParamWDBoolean0100Filter.
 */
public class MESRtParamWDBoolean0100Filter extends MESGeneratedRtParamWDBoolean0100Filter {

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
  public MESRtParamWDBoolean0100Filter(Server aServer) {
    super(aServer);
  }

  /**
   * Creates a filter based on the current Server instance within the PCContext.
   */
  public MESRtParamWDBoolean0100Filter () {
    // The server comes from PCContext at construction time.
    super();
  }

  // /////////////////////////////////////////////////////////////////////////////////////////
  // FILTER METHODS
  // /////////////////////////////////////////////////////////////////////////////////////////

  // could be overridden if needed
  
}
