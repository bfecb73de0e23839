/*
 * Narrows the inherited allowed-transitions filter to runtime rows: both constructors pass the
 * runtime definition name up, and result rows are built as MESRtParamEqAllowedTrans0100 under the
 * parent's list type.
 */
package com.talvaria.mes.parameter.allowedtransitions;

import java.util.List;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

/**
 * Same RS_AllowedTransitions queries, bound to RS_RtParEqAllowedTrans0100 through the protected
 * parent constructor.
 */
public class MESGeneratedRtParamEqAllowedTrans0100Filter extends MESGeneratedParamEqAllowedTrans0100Filter {

	private static final long serialVersionUID = 1L;
	private static final String ATDEFINITION_NAME = "RS_RtParEqAllowedTrans0100";

	public MESGeneratedRtParamEqAllowedTrans0100Filter(Server server) {
		super(server, ATDEFINITION_NAME);
	}

	/**
	 * Uses the protected parent constructor because the parent's no-argument one would bind to
	 * RS_ParamEqAllowedTrans0100 instead.
	 */
	public MESGeneratedRtParamEqAllowedTrans0100Filter() {
		super(PCContext.getServerImpl(), ATDEFINITION_NAME);
	}

	@Override
	public List<MESParamEqAllowedTrans0100> getFilteredObjects() {
		return MESATObject.getFilteredMESATObjectList(this, MESRtParamEqAllowedTrans0100.class);
	}
}
