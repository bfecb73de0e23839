package com.talvaria.mes.parameter.allowedgraphtriggers;

import com.datasweep.compatibility.client.Server;

/**
 * Concrete filter for RS_ParamEqAllowedTrig0100. The parent's condition methods return it
 * typed as the generated base.
 */
public class MESParamEqAllowedTrig0100Filter extends MESGeneratedParamEqAllowedTrig0100Filter {
	private static final long serialVersionUID = 1L;

	/********************************************
	 * Standard Constructors
	 ********************************************/

	/** Constructor for the given server */
	public MESParamEqAllowedTrig0100Filter(Server server) {
		super(server);
	}

	/** Default Constructor */
	public MESParamEqAllowedTrig0100Filter() {
		super();
	}
}
