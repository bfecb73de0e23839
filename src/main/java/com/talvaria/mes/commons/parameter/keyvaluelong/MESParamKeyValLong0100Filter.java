/*
 * Concrete filter over RS_ParamKeyValLong0100 rows that runs against the given server or, with no
 * argument, the one from PCContext.
 */
package com.talvaria.mes.commons.parameter.keyvaluelong;

import com.datasweep.compatibility.client.Server;

/**
 * Generated class of filter for AT RS_ParamKeyValLong0100.
 * 
 */
public class MESParamKeyValLong0100Filter extends MESGeneratedParamKeyValLong0100Filter {
	
	private static final long serialVersionUID = 1L;

	public MESParamKeyValLong0100Filter(final Server server) {
		super(server);
	}

	public MESParamKeyValLong0100Filter() {
		super();
	}	
}
