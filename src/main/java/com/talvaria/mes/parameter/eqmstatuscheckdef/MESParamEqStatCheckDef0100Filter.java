/*
 * Concrete filter for RS_ParamEqStatCheckDef0100 rows; it adds two public constructors and
 * inherits every query method.
 */
package com.talvaria.mes.parameter.eqmstatuscheckdef;

import com.datasweep.compatibility.client.Server;

public class MESParamEqStatCheckDef0100Filter extends MESGeneratedParamEqStatCheckDef0100Filter {

	private static final long serialVersionUID = 1L;

	public MESParamEqStatCheckDef0100Filter(final Server server) {
		super(server);
	}

	public MESParamEqStatCheckDef0100Filter() {
		super();
	}

}
