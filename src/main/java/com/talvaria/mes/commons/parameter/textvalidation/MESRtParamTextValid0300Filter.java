package com.talvaria.mes.commons.parameter.textvalidation;

import com.datasweep.compatibility.client.Server;

public class MESRtParamTextValid0300Filter extends MESGeneratedRtParamTextValid0300Filter{

	/** Serial Version UID. */
	private static final long serialVersionUID = 1L;

	/**
	 * Create a filter for the given server.
	 *
	 * @param server
	 */
	public MESRtParamTextValid0300Filter(Server server) {
		// Queries RS_RtParTextValid0300 on the given server.
		super(server);
	}

	/**
	 * Create a filter with default server.
	 *
	 * @see PCContext#getServerImpl()
	 */
	public MESRtParamTextValid0300Filter() {
		// Queries RS_RtParTextValid0300 using the PCContext server.
		super();
	}

}
