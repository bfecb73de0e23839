package com.talvaria.mes.parameter.product.wdvisibilityconfig;

import com.datasweep.compatibility.client.Server;

/**
 * Concrete filter returned by createFilter. The no-argument constructor takes its server from
 * PCContext through the parent.
 */
@SuppressWarnings("serial")
public class MESParamWDVisibConfig0100Filter extends MESGeneratedParamWDVisibConfig0100Filter {

	private static final long serialVersionUID = 1L;

	/**
	 * Creates a MESParamWDVisibConfig0100Filter for the data of the specified {@link Server}.
	 *
	 * @param server the server for which a new MESParamWDVisibConfig0100Filter will be created
	 */
	public MESParamWDVisibConfig0100Filter(Server server) {
		super(server);
	}

	/**
	 * Creates a MESParamWDVisibConfig0100Filter.
	 */
	public MESParamWDVisibConfig0100Filter() {
	}
}
