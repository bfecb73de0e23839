/*
 * Concrete filter for the runtime records; both constructors forward, and all query behavior comes
 * from its parent class.
 */
package com.talvaria.mes.parameter.eqmstatuscheckdef;

import com.datasweep.compatibility.client.Server;

public class MESRtParamEqStatCheckDef0100Filter extends MESGeneratedRtParamEqStatCheckDef0100Filter {

	private static final long serialVersionUID = 1L;

	public MESRtParamEqStatCheckDef0100Filter(final Server server) {
		super(server);
	}

	public MESRtParamEqStatCheckDef0100Filter() {
		super();
	}

}
