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
		// The generated for methods cast to the generated base type, so chained calls work on this
		// class and on the runtime filter.
		super(server);
	}

	/**
	 * Parameterless Constructor
	 */
	public MESParamExcpEnableNDef0200Filter() {
		super();
	}
}
