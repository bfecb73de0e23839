package com.talvaria.mes.parameter.product.wdoperationmode;

import com.datasweep.compatibility.client.Server;

/**
 * Implementation class for the "RS_RtParWDOpMode0100" Filter.
 * 
 */

public class MESRtParamWDOpMode0100Filter extends MESGeneratedRtParamWDOpMode0100Filter {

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
	public MESRtParamWDOpMode0100Filter(Server server) {
		// Filters RS_RtParWDOpMode0100, set by the generated parent.
		super(server);
	}

	/**
	 * Standard constructor. Uses the standard server (PCContext.getServerImpl()).
	 */
	public MESRtParamWDOpMode0100Filter() {
		// Server comes from PCContext.getServerImpl().
		super();
	}

}
