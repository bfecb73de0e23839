package com.talvaria.mes.parameter.product.wdvisibilityconfig;

import com.datasweep.compatibility.client.Server;

/**
 * Queries RS_RtParWDVisibConfig0100 through its parent, and the no-argument constructor takes its
 * server from PCContext. Rows still come back as MESParamWDVisibConfig0100.
 */
@SuppressWarnings("serial")
public class MESRtParamWDVisibConfig0100Filter extends MESGeneratedRtParamWDVisibConfig0100Filter {

	private static final long serialVersionUID = 1L;

	/**
	 * Creates a MESRtParamWDVisibConfig0100Filter for the data of the specified {@link Server}.
	 *
	 * @param server the server for which a new MESRtParamWDVisibConfig0100Filter will be created
	 */
	public MESRtParamWDVisibConfig0100Filter(Server server) {
		super(server);
	}

	/**
	 * Creates a MESRtParamWDVisibConfig0100Filter.
	 */
	public MESRtParamWDVisibConfig0100Filter() {
	}

}
