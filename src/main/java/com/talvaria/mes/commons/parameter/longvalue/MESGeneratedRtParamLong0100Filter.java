/*
 * Binds the same filter to the RS_RtParLong0100 definition through the parent's protected
 * constructor, so the parent's RS_Value conditions still apply.
 */
package com.talvaria.mes.commons.parameter.longvalue;

import java.util.List;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

public abstract class MESGeneratedRtParamLong0100Filter extends MESGeneratedParamLong0100Filter {

	private static final long serialVersionUID = 1L;
	private static final String ATDEFINITION_NAME = "RS_RtParLong0100";

	public MESGeneratedRtParamLong0100Filter(Server server) {
		super(server, ATDEFINITION_NAME);
	}

	public MESGeneratedRtParamLong0100Filter(){
		super(PCContext.getServerImpl(), ATDEFINITION_NAME);
	}

	/**
	 * The declared element type must stay MESParamLong0100 to match the parent, but the list is
	 * built with the MESRtParamLong0100 class.
	 */
	@Override
	public List<MESParamLong0100> getFilteredObjects() {
		return MESATObject.getFilteredMESATObjectList(this, MESRtParamLong0100.class);
	}
}
