/*
 * Adds only constructors to the generated filter, keeping its column conditions and
 * getFilteredObjects, which builds MESParamWDBatchChecks0100 objects.
 */
package com.talvaria.mes.parameter.product.wdbatchchecks;

import com.datasweep.compatibility.client.Server;

/**
 * Concrete design-time filter type.
 */
public class MESParamWDBatchChecks0100Filter extends MESGeneratedParamWDBatchChecks0100Filter {

	private static final long serialVersionUID = 1L;

	public MESParamWDBatchChecks0100Filter(Server server) {
		super(server);
	}

	/**
	 * The parent's no-argument constructor takes its server from PCContext.getServerImpl().
	 */
	public MESParamWDBatchChecks0100Filter() {
		super();
	}
}
