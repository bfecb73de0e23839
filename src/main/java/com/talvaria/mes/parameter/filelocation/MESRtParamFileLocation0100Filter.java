/*
 * Run-time filter whose constructors only delegate to the generated run-time filter, so
 * getFilteredObjects builds MESRtParamFileLocation0100 elements.
 */
package com.talvaria.mes.parameter.filelocation;

import com.datasweep.compatibility.client.Server;

public class MESRtParamFileLocation0100Filter extends MESGeneratedRtParamFileLocation0100Filter {
	
	private static final long serialVersionUID = 1L;

	public MESRtParamFileLocation0100Filter(Server server) {
		super(server);
	}

	public MESRtParamFileLocation0100Filter() {
		super();
	}

}
