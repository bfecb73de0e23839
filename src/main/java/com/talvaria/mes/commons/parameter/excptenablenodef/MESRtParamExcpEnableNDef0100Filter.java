package com.talvaria.mes.commons.parameter.excptenablenodef;

import com.datasweep.compatibility.client.Server;

/**
 * Filter class for the ATDefinition RS_RtParExcpEnableNDef0100 (sub class of MESParamExcpEnableNDef0100)
 */

public class MESRtParamExcpEnableNDef0100Filter extends MESGeneratedRtParamExcpEnableNDef0100Filter {

	private static final long serialVersionUID = 1L;


	/**
	 * Constructor for the given server.
	 * 
	 * @param server The server.
	 */
	public MESRtParamExcpEnableNDef0100Filter(Server server) {
		// The parent constructor supplies the RS_RtParExcpEnableNDef0100 name. Only the server is
		// chosen here.
		super(server);
	}

	/**
	 * Default constructor for the filter class.
	 */
	public MESRtParamExcpEnableNDef0100Filter() {
		super();
	}

}
