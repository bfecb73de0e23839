package com.talvaria.mes.parameter.expectedvalueconfiguration;

import com.datasweep.compatibility.client.Server;

/**
 * Concrete class; the for... methods return it typed as the parent. It binds to
 * RS_ParamValueConf0100 through the parent constructors.
 */
public class MESParamValueConf0100Filter extends MESGeneratedParamValueConf0100Filter {
	private static final long serialVersionUID = 1L;

	public MESParamValueConf0100Filter(Server server) {
		super(server);
	}

	public MESParamValueConf0100Filter() {
		super();
	}
}
