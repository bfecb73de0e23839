package com.talvaria.mes.commons.parameter.excptenablenodef;

import com.datasweep.compatibility.client.Server;

/**
 * Filter Class for the filtering of RS_RtParExcpEnableNDef0200.
 */
public class MESRtParamExcpEnableNDef0200Filter extends MESGeneratedRtParamExcpEnableNDef0200Filter {
	private static final long serialVersionUID = 1L;

	/**
	 * Standard Constructor
	 */
	public MESRtParamExcpEnableNDef0200Filter(Server server) {
		// The runtime definition name is supplied by the generated parent filter.
		super(server);
	}

	/**
	 * Parameterless Constructor
	 */
	public MESRtParamExcpEnableNDef0200Filter() {
		super();
	}
}
