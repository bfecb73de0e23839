/*
 * Gives the runtime filter a plain name, and both constructors only pass on, the no-argument one
 * leaving server lookup to the parent.
 */
package com.talvaria.mes.parameter.product.wdbatchchecks;

import com.datasweep.compatibility.client.Server;

public class MESRtParamWDBatchChecks0100Filter extends MESGeneratedRtParamWDBatchChecks0100Filter {

	private static final long serialVersionUID = 1L;

	public MESRtParamWDBatchChecks0100Filter(Server server) {
		super(server);
	}

	public MESRtParamWDBatchChecks0100Filter() {
		super();
	}

}
