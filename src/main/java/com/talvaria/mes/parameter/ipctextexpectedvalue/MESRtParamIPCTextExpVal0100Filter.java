/*
 * Concrete filter whose two constructors only pass through to
 * MESGeneratedRtParamIPCTextExpVal0100Filter; the no-argument one names no server itself.
 */
package com.talvaria.mes.parameter.ipctextexpectedvalue;

import com.datasweep.compatibility.client.Server;

public class MESRtParamIPCTextExpVal0100Filter extends MESGeneratedRtParamIPCTextExpVal0100Filter {

	private static final long serialVersionUID = 1L;

	public MESRtParamIPCTextExpVal0100Filter(final Server server) {
		super(server);
	}

	public MESRtParamIPCTextExpVal0100Filter() {
		super();
	}

}
