package com.talvaria.mes.parameter.ipctextexpectedvalue;

import com.datasweep.compatibility.client.Server;

/**
 * Concrete filter; every generated condition method returns it as the generated base type.
 */
public class MESParamIPCTextExpVal0100Filter extends MESGeneratedParamIPCTextExpVal0100Filter {

	private static final long serialVersionUID = 1L;

	public MESParamIPCTextExpVal0100Filter(final Server server) {
		super(server);
	}

	public MESParamIPCTextExpVal0100Filter() {
		super();
	}

}
