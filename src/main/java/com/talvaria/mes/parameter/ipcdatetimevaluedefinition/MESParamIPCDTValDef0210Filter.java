package com.talvaria.mes.parameter.ipcdatetimevaluedefinition;

import com.datasweep.compatibility.client.Server;

/**
 * The design-time filter; the column conditions return it as the generated base type.
 */
public class MESParamIPCDTValDef0210Filter extends MESGeneratedParamIPCDTValDef0210Filter {

	private static final long serialVersionUID = 1L;

	public MESParamIPCDTValDef0210Filter(Server server) {
		super(server);
	}

	public MESParamIPCDTValDef0210Filter() { }
}
