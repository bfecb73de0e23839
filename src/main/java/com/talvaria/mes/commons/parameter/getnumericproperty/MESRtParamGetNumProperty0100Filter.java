package com.talvaria.mes.commons.parameter.getnumericproperty;

import com.datasweep.compatibility.client.Server;

/**
 * This class is the object filter for all RS_RtParGetNumProperty0200
 */
@SuppressWarnings("serial")
public class MESRtParamGetNumProperty0100Filter extends MESGeneratedRtParamGetNumProperty0200Filter {
	private static final long serialVersionUID = 1L;

	/**
	 * Constructor for the filter on the specified server.
	 * 
	 * @param server
	 *            The server that this filter will be associated with.
	 */
	public MESRtParamGetNumProperty0100Filter(Server server) {
		// The parent fixes the definition to RS_RtParGetNumProperty0200. This class passes the
		// server through unchanged and adds no selectors of its own.
		super(server);
	}

	/**
	 * Constructor for the filter on the server returned by
	 * {@link com.talvaria.mes.commons.base.ifc.services.PCContext#getServerImpl()}.
	 */
	public MESRtParamGetNumProperty0100Filter() {
		super();
	}

}
