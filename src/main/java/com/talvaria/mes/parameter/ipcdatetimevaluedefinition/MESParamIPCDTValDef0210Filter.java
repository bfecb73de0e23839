package com.talvaria.mes.parameter.ipcdatetimevaluedefinition;

import com.datasweep.compatibility.client.Server;

/**
 * This is the concrete type that the column conditions cast to and return.
 */
public class MESParamIPCDTValDef0210Filter extends MESGeneratedParamIPCDTValDef0210Filter {

	private static final long serialVersionUID = 1L;

	public MESParamIPCDTValDef0210Filter(Server server) {
		super(server);
	}

	public MESParamIPCDTValDef0210Filter() { }
}
