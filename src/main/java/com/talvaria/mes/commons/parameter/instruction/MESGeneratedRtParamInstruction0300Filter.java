/*
 * Points the inherited column conditions at the runtime table RS_RtParInstruction0300 instead of
 * RS_ParamInstruction0300. It also builds MESRtParamInstruction0300 objects from the matching
 * rows.
 */
package com.talvaria.mes.commons.parameter.instruction;

import java.util.List;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

public class MESGeneratedRtParamInstruction0300Filter extends MESGeneratedParamInstruction0300Filter {

	private static final long serialVersionUID = 1L;

	/**
	 * This matches the name used by MESRtParamInstruction0300, so the filter and the objects it
	 * builds refer to one table.
	 */
	private static final String ATDEFINITION_NAME = "RS_RtParInstruction0300";
	
	public MESGeneratedRtParamInstruction0300Filter(Server server) {
		super(server, ATDEFINITION_NAME);
	}

	public MESGeneratedRtParamInstruction0300Filter() {
		super(PCContext.getServerImpl(), ATDEFINITION_NAME);
	}
	

	@Override
	public List<MESParamInstruction0300> getFilteredObjects() {
		// Each element is a MESRtParamInstruction0300, which the declared element type accepts as
		// a subclass of MESParamInstruction0300.
		return MESATObject.getFilteredMESATObjectList(this, MESRtParamInstruction0300.class);
	}
}
