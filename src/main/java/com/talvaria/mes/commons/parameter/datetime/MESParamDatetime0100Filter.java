/*
 * Concrete filter over RS_ParamDatetime0100 rows. Its no-argument constructor implicitly reaches
 * the superclass constructor that takes its server from PCContext.
 */
package com.talvaria.mes.commons.parameter.datetime;

import com.datasweep.compatibility.client.Server;

public class MESParamDatetime0100Filter extends MESGeneratedParamDatetime0100Filter {

	private static final long serialVersionUID = 1L;

	public MESParamDatetime0100Filter(final Server server) {
		super(server);
	}

	public MESParamDatetime0100Filter() {
	}

}
