package com.talvaria.mes.parameter.product.rangedefinition;

import com.datasweep.compatibility.client.Server;

/**
 * Filters RS_RtParRangeDef0200 rows; the inherited getFilteredObjects builds
 * MESRtParamRangeDef0200 instances from them.
 */
public class MESRtParamRangeDef0200Filter extends MESGeneratedRtParamRangeDef0200Filter {

    /**
	 * Mandatory serial version UID
	 */
	private static final long serialVersionUID = 1L;

	public MESRtParamRangeDef0200Filter(Server server) {
		super(server);
	}

	public MESRtParamRangeDef0200Filter() {
		super();
	}

}
