package com.talvaria.mes.parameter.intervaldefinition;

import com.datasweep.compatibility.client.Server;

/**
 * Filter for <code>RS_ParamIntervallDef0100</code>
 */
public class MESParamIntervallDef0100Filter extends MESGeneratedParamIntervallDef0100Filter {
  /**
   * FOR INTERNAL USE ONLY
   */
  private static final long serialVersionUID = 1L;

  /**
   * Constructor
   */
  public MESParamIntervallDef0100Filter(Server server) {
    // Binds the filter to the "RS_ParamIntervallDef0100" table on the given server.
    super(server);
  }

  /**
   * Do <b>NOT</b> use this constructor<br>
   * This constructor is <b>FOR INTERNAL USE ONLY</b>, for Serialization<br>
   * I.e. re-creation after transfer from Client to Server and vice versa
   */
  public MESParamIntervallDef0100Filter() {
    // Uses the server from PCContext when the filter is constructed.
    super();
  }

}
