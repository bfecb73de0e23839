package com.talvaria.mes.parameter.intervaldefinition;

import com.datasweep.compatibility.client.Server;

/**
 * Filter for <code>RS_RtParIntervallDef0100</code>
 */
public class MESRtParamIntervallDef0100Filter extends MESGeneratedRtParamIntervallDef0100Filter {
  /**
   * FOR INTERNAL USE ONLY
   */
  private static final long serialVersionUID = 1L;

  /**
   * Constructor
   */
  public MESRtParamIntervallDef0100Filter(Server server) {
    // The generated parent queries "RS_RtParIntervallDef0100", not the parameter table.
    super(server);
  }

  /**
   * Do <b>NOT</b> use this constructor<br>
   * This constructor is <b>FOR INTERNAL USE ONLY</b>, for Serialization<br>
   * I.e. re-creation after transfer from Client to Server and vice versa
   */
  public MESRtParamIntervallDef0100Filter() {
    // Same runtime table, on the server from PCContext.
    super();
  }

}
