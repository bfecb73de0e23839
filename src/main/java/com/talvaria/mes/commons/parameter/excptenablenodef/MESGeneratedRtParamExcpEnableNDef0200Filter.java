/*
 * Points the inherited filter at the runtime table RS_RtParExcpEnableNDef0200, keeping every
 * column condition of the parent. Results are wrapped as MESRtParamExcpEnableNDef0200, which
 * extends MESParamExcpEnableNDef0200, so the inherited list type still fits.
 */
package com.talvaria.mes.commons.parameter.excptenablenodef;

import java.util.List;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

/**
 * Filter Class for the filtering of RS_RtParExcpEnableNDef0200.
 */
@SuppressWarnings({ "javadoc", "unused" })
public abstract class MESGeneratedRtParamExcpEnableNDef0200Filter extends MESGeneratedParamExcpEnableNDef0200Filter {
	private static final long serialVersionUID = 1L;

	// Separate from the parent's private constant of the same name; it reaches the query only
	// through the protected parent constructor.
	private static final String ATDEFINITION_NAME = "RS_RtParExcpEnableNDef0200";

	/**
	 * Standard Constructor
	 */
	public MESGeneratedRtParamExcpEnableNDef0200Filter(Server server) {
		super(server, ATDEFINITION_NAME);
	}

	/**
	 * Parameterless Constructor
	 */
	public MESGeneratedRtParamExcpEnableNDef0200Filter() {
		super(PCContext.getServerImpl(), ATDEFINITION_NAME);
	}

	@Override
	public List<MESParamExcpEnableNDef0200> getFilteredObjects() {
		return MESATObject.getFilteredMESATObjectList(this, MESRtParamExcpEnableNDef0200.class);
	}
}
