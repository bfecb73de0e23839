/*
 * Builds chained column queries over the runtime definition: both constructors pass its name
 * upward, so every inherited column method narrows that definition, and getFilteredObjects builds
 * the matches as MESRtParamEqStatCheckDef0100.
 */
package com.talvaria.mes.parameter.eqmstatuscheckdef;

import java.util.List;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

/**
 * Same columns and conditions as the parent filter, but queried against RS_RtParEqStatCheckDef0100
 * through the protected parent constructor.
 */
public abstract class MESGeneratedRtParamEqStatCheckDef0100Filter extends MESGeneratedParamEqStatCheckDef0100Filter {

	private static final long serialVersionUID = 1L;
	/**
	 * This private constant shadows the parent's, which the parent's public constructors would use
	 * instead.
	 */
	private static final String ATDEFINITION_NAME = "RS_RtParEqStatCheckDef0100";

	public MESGeneratedRtParamEqStatCheckDef0100Filter(final Server server) {
		super(server, MESGeneratedRtParamEqStatCheckDef0100Filter.ATDEFINITION_NAME);
	}
	public MESGeneratedRtParamEqStatCheckDef0100Filter() {
		super(PCContext.getServerImpl(), MESGeneratedRtParamEqStatCheckDef0100Filter.ATDEFINITION_NAME);
	}

	@Override
	public List<MESParamEqStatCheckDef0100> getFilteredObjects() {
		// The runtime class replaces the parent's result class.
		return MESATObject.getFilteredMESATObjectList(this, MESRtParamEqStatCheckDef0100.class);
	}
}
