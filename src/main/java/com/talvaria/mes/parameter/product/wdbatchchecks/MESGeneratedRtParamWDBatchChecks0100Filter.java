package com.talvaria.mes.parameter.product.wdbatchchecks;

import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

public class MESGeneratedRtParamWDBatchChecks0100Filter extends MESGeneratedParamWDBatchChecks0100Filter {

	private static final long serialVersionUID = 1L;

	// @generated MF_PERSIST
	private static final String ATDEFINITION_NAME = MESRtParamWDBatchChecks0100.ATDEFINITION_NAME;


	public MESGeneratedRtParamWDBatchChecks0100Filter(Server server) {
		super(server, ATDEFINITION_NAME);
	}

	public MESGeneratedRtParamWDBatchChecks0100Filter() {
		super(PCContext.getServerImpl(), ATDEFINITION_NAME);
	}

}
