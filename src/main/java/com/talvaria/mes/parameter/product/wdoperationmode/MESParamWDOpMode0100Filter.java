package com.talvaria.mes.parameter.product.wdoperationmode;

import com.datasweep.compatibility.client.Server;

/**
 * Implementation class for the "RS_ParamWDOpMode0100" Filter.
 * 
 */

public class MESParamWDOpMode0100Filter extends MESGeneratedParamWDOpMode0100Filter {

	/**
	 * serialVersionUID is to make sure that serialized objects represent the same
	 * version.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Constructor with the given server.
	 * 
	 * @param server
	 *            The given server
	 */
	public MESParamWDOpMode0100Filter(Server server) {
		// Always filters RS_ParamWDOpMode0100. Use MESRtParamWDOpMode0100Filter for the other
		// definition.
		super(server);
	}

	/**
	 * Standard constructor. Uses the standard server (PCContext.getServerImpl()).
	 */
	public MESParamWDOpMode0100Filter() {
		// Uses PCContext.getServerImpl(), resolved in the parent constructor.
		super();
	}

}
