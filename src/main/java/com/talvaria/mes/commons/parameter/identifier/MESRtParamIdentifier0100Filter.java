/*
 * Concrete runtime filter that inherits the RS_Identifier conditions from the parameter filter,
 * while its generated parent passes the runtime AT-definition name to the shared protected
 * constructor.
 */
package com.talvaria.mes.commons.parameter.identifier;

import com.datasweep.compatibility.client.Server;

/**
 * Queries RS_RtParIdentifier0100. getFilteredObjects builds MESRtParamIdentifier0100
 * instances.
 */
public class MESRtParamIdentifier0100Filter extends MESGeneratedRtParamIdentifier0100Filter {

	/** Serialization UID. */
	private static final long serialVersionUID = 1L;

	////////////////////////////////////////////////////////////////////////////////
	// Constructors
	////////////////////////////////////////////////////////////////////////////////

	public MESRtParamIdentifier0100Filter(Server server) {
		super(server);
	}

	/**
	 * The server is taken from PCContext, so a server context must exist before construction.
	 */
	public MESRtParamIdentifier0100Filter() {
		super();
	}

}
