/*
 * Concrete filter for runtime parameter detail rows; its constructors pass through, and results
 * come back as MESRtParamDetailInfo0100 objects.
 */
package com.talvaria.mes.commons.parameter.detailinfo;

import com.datasweep.compatibility.client.Server;

/**
 * Filter for runtime parameter detail information.
 */
public class MESRtParamDetailInfo0100Filter extends MESGeneratedRtParamDetailInfo0100Filter {

	private static final long serialVersionUID = 1L;

	public MESRtParamDetailInfo0100Filter(Server server) {
		super(server);
	}

	public MESRtParamDetailInfo0100Filter() {
		super();
	}

}
