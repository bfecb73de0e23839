package com.talvaria.mes.parameter.filelocation;

import com.datasweep.compatibility.client.Server;

/**
 * This is the type that the generated helpers cast their results to.
 */
public class MESParamFileLocation0100Filter extends MESGeneratedParamFileLocation0100Filter {
	
	private static final long serialVersionUID = 1L;

	public MESParamFileLocation0100Filter(Server server) {
		super(server);
	}

	public MESParamFileLocation0100Filter() {
		super();
	}

}
