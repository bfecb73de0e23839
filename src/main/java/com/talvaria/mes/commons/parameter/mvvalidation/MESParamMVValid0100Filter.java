package com.talvaria.mes.commons.parameter.mvvalidation;

import com.datasweep.compatibility.client.Server;

/**
 * Filter holding the logic to filter for MESParamMVValid0100 objects.
 */
public class MESParamMVValid0100Filter extends MESGeneratedParamMVValid0100Filter {


    /** The serial version UID. */
    private static final long serialVersionUID = 1L;

	/**
	 * Constructor
	 * @param server specify the server connection to use
	 */
	public MESParamMVValid0100Filter(Server server) {
		// Concrete filter returned by createFilter. It adds nothing beyond the generated column
		// filters.
		super(server);
	}


	/**
	 * Constructor
	 */
	public MESParamMVValid0100Filter() {
		// Uses the server from PCContext.
		super();
	}


	
}
