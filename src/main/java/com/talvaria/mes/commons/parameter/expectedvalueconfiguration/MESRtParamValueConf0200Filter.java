/*
 * Concrete runtime filter that queries RS_RtParValueConf0200 and returns MESRtParamValueConf0200
 * instances through the inherited override of getFilteredObjects.
 */
package com.talvaria.mes.commons.parameter.expectedvalueconfiguration;

import com.datasweep.compatibility.client.Server;

public class MESRtParamValueConf0200Filter extends MESGeneratedRtParamValueConf0200Filter {
	
	private static final long serialVersionUID = 1L;
	
	public MESRtParamValueConf0200Filter(final Server server) {
		super(server);
	}

	public MESRtParamValueConf0200Filter() {
		super();
	}
}
