/*
 * Applies the same column conditions as the design-time filter, but against
 * RS_RtParIPCDTValDef0210, and returns runtime parameter objects.
 */
package com.talvaria.mes.parameter.ipcdatetimevaluedefinition;

import java.util.List;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

public abstract class MESGeneratedRtParamIPCDTValDef0210Filter extends MESGeneratedParamIPCDTValDef0210Filter {

	private static final long serialVersionUID = 1L;

	/** The atDefinition name of the object. */
	private static final String ATDEFINITION_NAME = "RS_RtParIPCDTValDef0210";

	public MESGeneratedRtParamIPCDTValDef0210Filter(Server server) {
		super(server, ATDEFINITION_NAME);
	}

	public MESGeneratedRtParamIPCDTValDef0210Filter() {
		super(PCContext.getServerImpl(), ATDEFINITION_NAME);
	}

	/**
	 * Hands MESRtParamIPCDTValDef0210 to the list builder; the instances are still returned under
	 * the design-time type, which they extend.
	 */
	@Override
	public List<MESParamIPCDTValDef0210> getFilteredObjects() {
		return MESATObject.getFilteredMESATObjectList(this, MESRtParamIPCDTValDef0210.class);
	}
}
