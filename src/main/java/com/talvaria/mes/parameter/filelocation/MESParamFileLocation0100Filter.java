package com.talvaria.mes.parameter.filelocation;

import com.datasweep.compatibility.client.Server;

/**
 * The design-time filter; the generated helpers return it as its generated base type.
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
