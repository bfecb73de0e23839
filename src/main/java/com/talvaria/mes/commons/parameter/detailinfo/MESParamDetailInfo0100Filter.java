/*
 * Concrete filter for RS_ParamDetailInfo0100 rows; both constructors pass through, so the value
 * conditions and getFilteredObjects come unchanged from its parent.
 */
package com.talvaria.mes.commons.parameter.detailinfo;

import com.datasweep.compatibility.client.Server;

/**
 * Filter for {@link MESParamDetailInfo0100} 
 */
public class MESParamDetailInfo0100Filter extends MESGeneratedParamDetailInfo0100Filter {

	private static final long serialVersionUID = 1L;

	public MESParamDetailInfo0100Filter(Server server) {
		super(server);
	}

	public MESParamDetailInfo0100Filter() {
		super();
	}

}
