/*
 * Queries run against the runtime table and yield runtime objects, while the inherited condition
 * methods stay unchanged.
 */
package com.talvaria.mes.parameter.allowedgraphtriggers;

import java.util.List;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

/**
 * Same column conditions as the parent, but run against RS_RtParEqAllowedTrig0100 through the
 * protected parent constructor.
 */
public abstract class MESGeneratedRtParamEqAllowedTrig0100Filter extends
		MESGeneratedParamEqAllowedTrig0100Filter {
	private static final long serialVersionUID = 1L;

	/**
	 * This field is separate from the parent's private one. It takes effect only because both
	 * constructors pass it to the protected parent constructor.
	 */
	private static final String ATDEFINITION_NAME = "RS_RtParEqAllowedTrig0100";

	public MESGeneratedRtParamEqAllowedTrig0100Filter(Server server) {
		super(server, ATDEFINITION_NAME);
	}

	public MESGeneratedRtParamEqAllowedTrig0100Filter() {
		super(PCContext.getServerImpl(), ATDEFINITION_NAME);
	}

	/**
	 * Keeps the parent's declared list type but builds MESRtParamEqAllowedTrig0100 rows.
	 */
	@Override
	public List<MESParamEqAllowedTrig0100> getFilteredObjects() {
		return MESATObject.getFilteredMESATObjectList(this,
				MESRtParamEqAllowedTrig0100.class);
	}
}
