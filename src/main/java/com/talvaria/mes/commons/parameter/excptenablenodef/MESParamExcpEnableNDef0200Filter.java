package com.talvaria.mes.commons.parameter.excptenablenodef;

import com.datasweep.compatibility.client.Server;

/**
 * Filter Class for the filtering of RS_ParamExcpEnableNDef0200.
 */
public class MESParamExcpEnableNDef0200Filter extends MESGeneratedParamExcpEnableNDef0200Filter {
	private static final long serialVersionUID = 1L;

	/**
	 * Standard Constructor
	 */
	public MESParamExcpEnableNDef0200Filter(Server server) {
		// This is the concrete type that the generated for methods cast to, so chained calls work
		// on instances of this class.
		super(server);
	}

	/**
	 * Parameterless Constructor
	 */
	public MESParamExcpEnableNDef0200Filter() {
		super();
	}
}
