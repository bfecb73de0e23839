package com.talvaria.mes.parameter.allowedtransitions;

import com.datasweep.compatibility.client.Server;

/**
 * Filter over RS_ParamEqAllowedTrans0100; the parent's for... methods return it as the parent type.
 */
public class MESParamEqAllowedTrans0100Filter extends MESGeneratedParamEqAllowedTrans0100Filter {

	private static final long serialVersionUID = 1L;

	public MESParamEqAllowedTrans0100Filter(Server server) {
		super(server);
	}

	public MESParamEqAllowedTrans0100Filter() {
		super();
	}

}
