package com.talvaria.mes.commons.parameter.expectedvalueconfiguration;

import com.datasweep.compatibility.client.Server;

/**
 * An EXTENSION IS ALLOWED HERE!
 * This class is also a filter for the class(es) extending it!
 */
public class MESParamValueConf0200Filter extends MESGeneratedParamValueConf0200Filter {

	private static final long serialVersionUID = 1L;

	public MESParamValueConf0200Filter(final Server server) {
		// Queries RS_ParamValueConf0200. This is the type every generated filter method returns.
		super(server);
	}

	public MESParamValueConf0200Filter() {
		super();
	}
}
