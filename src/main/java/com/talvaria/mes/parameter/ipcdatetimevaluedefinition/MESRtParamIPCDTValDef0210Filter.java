/*
 * Concrete runtime filter whose no-argument constructor takes the server from PCContext through
 * its base class.
 */
package com.talvaria.mes.parameter.ipcdatetimevaluedefinition;

import com.datasweep.compatibility.client.Server;

public class MESRtParamIPCDTValDef0210Filter extends MESGeneratedRtParamIPCDTValDef0210Filter {

	private static final long serialVersionUID = 1L;

	public MESRtParamIPCDTValDef0210Filter(Server server) {
		super(server);
	}

	public MESRtParamIPCDTValDef0210Filter() { }
}
