/*
 * Reuses every column condition of the parent filter but queries RS_RtParValueConf0100 and fetches
 * runtime objects.
 */
package com.talvaria.mes.parameter.expectedvalueconfiguration;

import java.util.List;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

public class MESGeneratedRtParamValueConf0100Filter extends MESGeneratedParamValueConf0100Filter {
	private static final long serialVersionUID = 1L;
	private static final String ATDEFINITION_NAME = "RS_RtParValueConf0100";
	
	public MESGeneratedRtParamValueConf0100Filter(Server server) {
		super(server, ATDEFINITION_NAME);
	}
	
	public MESGeneratedRtParamValueConf0100Filter() {
		super(PCContext.getServerImpl(), ATDEFINITION_NAME);
	}

	/**
	 * The list keeps the base element type, which MESRtParamValueConf0100 extends, so both filters
	 * share one signature.
	 */
	@Override
	public List<MESParamValueConf0100> getFilteredObjects() {
		return MESATObject.getFilteredMESATObjectList(this, MESRtParamValueConf0100.class);
	}
}
