/*
 * Concrete filter over RS_RtParKeyValLong0100 rows whose inherited getFilteredObjects yields
 * MESRtParamKeyValLong0100 objects; with no argument it uses the server from PCContext.
 */
package com.talvaria.mes.commons.parameter.keyvaluelong;

import com.datasweep.compatibility.client.Server;

/**
 * Generated class of filter for AT RS_RtParKeyValLong0100.
 * 
 */
public class MESRtParamKeyValLong0100Filter extends MESGeneratedRtParamKeyValLong0100Filter {
	private static final long serialVersionUID = 1L;

	public MESRtParamKeyValLong0100Filter(final Server server) {
		super(server);
	}

	public MESRtParamKeyValLong0100Filter() {
		super();
	}
}
