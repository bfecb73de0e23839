package com.talvaria.mes.commons.parameter.excptenablenodef;

import java.util.List;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

/**
 * Filter base class for the ATDefinition RS_RtParExcpEnableNDef0100 (sub class of MESParamExcpEnableNDef0100)
 */

abstract public class MESGeneratedRtParamExcpEnableNDef0100Filter extends MESGeneratedParamExcpEnableNDef0100Filter {

	private static final long serialVersionUID = 1L;

	/**
	 * This is handed to the parent's protected constructor, so queries run against the Rt
	 * ATDefinition while the Enabled, Message and RiskAssessment criteria are inherited.
	 */
	private static final String ATDEFINITION_NAME = "RS_RtParExcpEnableNDef0100";

	/**
	 * Constructor for the given server.
	 * 
	 * @param server The server.
	 */
	public MESGeneratedRtParamExcpEnableNDef0100Filter(Server server) {
		super(server, ATDEFINITION_NAME);
	}

	/**
	 * Default constructor for the filter class.
	 */
	public MESGeneratedRtParamExcpEnableNDef0100Filter() {
		super(PCContext.getServerImpl(), ATDEFINITION_NAME);
	}

	@Override
	public List<MESParamExcpEnableNDef0100> getFilteredObjects() {
		return MESATObject.<MESParamExcpEnableNDef0100>getFilteredMESATObjectList(this,
				MESRtParamExcpEnableNDef0100.class);
	}
}
