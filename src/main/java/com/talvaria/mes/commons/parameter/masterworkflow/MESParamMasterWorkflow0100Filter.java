/*
 * Concrete filter for "RS_ParamMasterWorkflow0100" rows. The no-argument constructor takes its
 * server from PCContext.
 */
package com.talvaria.mes.commons.parameter.masterworkflow;

import com.datasweep.compatibility.client.Server;

public class MESParamMasterWorkflow0100Filter extends MESGeneratedParamMasterWorkflow0100Filter {
	private static final long serialVersionUID = 1L;

	public MESParamMasterWorkflow0100Filter(Server server) {
		super(server);
	}

	public MESParamMasterWorkflow0100Filter() {
		super();
	}
}
