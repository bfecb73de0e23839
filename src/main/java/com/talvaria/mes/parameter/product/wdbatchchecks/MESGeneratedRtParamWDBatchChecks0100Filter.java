package com.talvaria.mes.parameter.product.wdbatchchecks;

import java.util.List;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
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

	@Override
	public List<MESParamWDBatchChecks0100> getFilteredObjects() {
		List<MESParamWDBatchChecks0100> list = MESATObject.getFilteredMESATObjectList(this, MESRtParamWDBatchChecks0100.class);
		return list;
	}
}
