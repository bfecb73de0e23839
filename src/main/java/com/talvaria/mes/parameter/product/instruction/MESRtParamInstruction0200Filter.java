package com.talvaria.mes.parameter.product.instruction;

import com.datasweep.compatibility.client.Server;

/**
 * This class has been generated from the "automation tier layer".
 * It contains the runtime-specific filter capabilities on a generic instruction block. 
 */
public class MESRtParamInstruction0200Filter extends MESGeneratedRtParamInstruction0200Filter {
	private static final long serialVersionUID = 1L;

	/**
	 * The class constructor. Allows to create a filter on instances of this class on that server.
	 */
	public MESRtParamInstruction0200Filter(Server server) {
		// Both constructors bind to RS_RtParInstruction0200 through the generated runtime filter.
		// The server-less one uses PCContext.
		super(server);
	}
	
	/**
	 * The class constructor. Allows to create a filter on instances of this class on the server context.
	 */
	public MESRtParamInstruction0200Filter() {
		super();
	}
}
