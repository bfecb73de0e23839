/*
 * Concrete filter over runtime parameter rows, whose results come back as
 * MESRtParamMasterWorkflow0100 objects.
 */
package com.talvaria.mes.commons.parameter.masterworkflow;

import com.datasweep.compatibility.client.Server;

public class MESRtParamMasterWorkflow0100Filter extends MESGeneratedRtParamMasterWorkflow0100Filter {
	private static final long serialVersionUID = 1L;

	public MESRtParamMasterWorkflow0100Filter(Server server) {
		super(server);
	}

	public MESRtParamMasterWorkflow0100Filter() {
		super();
	}
}
