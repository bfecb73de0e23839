/*
 * Adds nothing to its parent filter: both constructors forward to the parent's, so queries run
 * against RS_ParamInstruction0300 and yield MESParamInstruction0300 objects.
 */
package com.talvaria.mes.commons.parameter.instruction;

import com.datasweep.compatibility.client.Server;

/**
 * Concrete filter type that createFilter returns.
 */
public class MESParamInstruction0300Filter extends MESGeneratedParamInstruction0300Filter {

	private static final long serialVersionUID = 1L;

	public MESParamInstruction0300Filter(Server server) {
		super(server);
	}

	public MESParamInstruction0300Filter() {
		super();
	}
}
