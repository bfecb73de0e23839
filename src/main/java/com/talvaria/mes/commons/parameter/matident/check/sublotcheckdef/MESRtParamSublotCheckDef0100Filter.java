package com.talvaria.mes.commons.parameter.matident.check.sublotcheckdef;

import com.datasweep.compatibility.client.Server;

/**
 * Filter to retrieve MESParamSublotCheckDef0100 instances.
 */
public class MESRtParamSublotCheckDef0100Filter extends MESGeneratedRtParamSublotCheckDef0100Filter{


	private static final long serialVersionUID = 1L;
	
	/** {@inheritDoc} */
	public MESRtParamSublotCheckDef0100Filter(Server server) {
		// Bound to RS_RtParSublotCheckDef0100 through the parent constructor.
		super(server);
	}
	
	/** Default constructor for {@link MESATObjectFilter}. Uses the current server. */
	public MESRtParamSublotCheckDef0100Filter() {
		super();
	}

}
