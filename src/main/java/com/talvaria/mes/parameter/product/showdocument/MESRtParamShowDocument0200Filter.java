/*
 * Concrete filter for the runtime parameter table, whose two constructors only forward to the
 * generated runtime filter.
 */
package com.talvaria.mes.parameter.product.showdocument;

import com.datasweep.compatibility.client.Server;

public class MESRtParamShowDocument0200Filter extends	MESGeneratedRtParamShowDocument0200Filter {

	private static final long serialVersionUID = 1L;

	public MESRtParamShowDocument0200Filter(Server aServer) {
		super(aServer);
	}

	public MESRtParamShowDocument0200Filter() {
		super();
	}

}
