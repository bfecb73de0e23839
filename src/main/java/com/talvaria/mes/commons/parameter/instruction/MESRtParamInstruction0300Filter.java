/*
 * Offers the runtime filter under a plain class name, adding no behaviour beyond the generated
 * runtime filter's.
 */
package com.talvaria.mes.commons.parameter.instruction;

import com.datasweep.compatibility.client.Server;

public class MESRtParamInstruction0300Filter extends MESGeneratedRtParamInstruction0300Filter {

	private static final long serialVersionUID = 1L;

	public MESRtParamInstruction0300Filter(Server server) {
		super(server);
	}

	public MESRtParamInstruction0300Filter() {
		super();
	}
	
}
