package com.talvaria.mes.commons.parameter.getnumericproperty;

import com.datasweep.compatibility.client.Server;

/**
 * This class is the object filter for all RS_ParamGetNumProperty0200
 */
@SuppressWarnings("serial")
public class MESParamGetNumProperty0200Filter extends MESGeneratedParamGetNumProperty0200Filter {
	private static final long serialVersionUID = 1L;

	
	/**
	 * Constructor for the filter on the specified server.
	 * 
	 * @param server
	 *            The server that this filter will be associated with.
	 */
	public MESParamGetNumProperty0200Filter(Server server) {
		// Delegates to the parent constructor that fixes the definition to
		// RS_ParamGetNumProperty0200. No other table can be chosen through this class.
		super(server);
	}

	/**
	 * Constructor for the filter on the server returned by
	 * {@link com.talvaria.mes.commons.base.ifc.services.PCContext#getServerImpl()}.
	 */
	public MESParamGetNumProperty0200Filter() {
		super();
	}
	

}
