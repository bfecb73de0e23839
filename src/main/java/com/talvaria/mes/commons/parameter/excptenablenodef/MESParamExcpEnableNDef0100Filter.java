package com.talvaria.mes.commons.parameter.excptenablenodef;

import com.datasweep.compatibility.client.Server;

/**
 * Filter class for the ATDefinition RS_ParamExcpEnableNDef0100.
 */

public class MESParamExcpEnableNDef0100Filter extends MESGeneratedParamExcpEnableNDef0100Filter {

	private static final long serialVersionUID = 1L;

	/**
	 * Constructor for the given server.
	 * 
	 * @param server The server.
	 */
	public MESParamExcpEnableNDef0100Filter(Server server) {
		// The ATDefinition is fixed by the parent as RS_ParamExcpEnableNDef0100. Only the server
		// is chosen here.
		super(server);
	}

	/**
	 * Default constructor for the filter class.
	 */
	public MESParamExcpEnableNDef0100Filter() {
		super();
	}

}
