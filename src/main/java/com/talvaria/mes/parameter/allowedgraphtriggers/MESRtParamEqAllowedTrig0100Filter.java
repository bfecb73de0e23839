/*
 * A concrete filter for the runtime definition. Its two constructors hand the server, or nothing,
 * straight to MESGeneratedRtParamEqAllowedTrig0100Filter.
 */
package com.talvaria.mes.parameter.allowedgraphtriggers;

import com.datasweep.compatibility.client.Server;

public class MESRtParamEqAllowedTrig0100Filter extends MESGeneratedRtParamEqAllowedTrig0100Filter {
	private static final long serialVersionUID = 1L;

	/********************************************
	 * Standard Constructors
	 ********************************************/

	/** Constructor for the given server */
	public MESRtParamEqAllowedTrig0100Filter(Server server) {
		super(server);
	}

	/** Default Constructor */
	public MESRtParamEqAllowedTrig0100Filter() {
		super();
	}
}
