package com.talvaria.mes.commons.parameter.textvalidation;

import com.datasweep.compatibility.client.Server;

public class MESParamTextValid0300Filter extends MESGeneratedParamTextValid0300Filter{

	/** Serial Version UID. */
	private static final long serialVersionUID = 1L;

	/**
	 * Create a filter for the given server.
	 *
	 * @param server
	 */
	public MESParamTextValid0300Filter(Server server) {
		// Uses the generated constructor, which fixes the definition to RS_ParamTextValid0300.
		super(server);
	}

	/**
	 * Create a filter with default server.
	 *
	 * @see PCContext#getServerImpl()
	 */
	public MESParamTextValid0300Filter() {
		// Server comes from PCContext.
		super();
	}

}
