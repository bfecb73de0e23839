/*
 * Concrete runtime filter bound to RS_RtParValueConf0100 by its parent constructors; its for...
 * methods return the generated base type.
 */
package com.talvaria.mes.parameter.expectedvalueconfiguration;

import com.datasweep.compatibility.client.Server;

public class MESRtParamValueConf0100Filter extends MESGeneratedRtParamValueConf0100Filter {
	private static final long serialVersionUID = 1L;

	public MESRtParamValueConf0100Filter(Server server) {
		super(server);
	}

	public MESRtParamValueConf0100Filter() {
		super();
	}
}
