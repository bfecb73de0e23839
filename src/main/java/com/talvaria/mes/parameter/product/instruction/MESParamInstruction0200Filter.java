package com.talvaria.mes.parameter.product.instruction;

import com.datasweep.compatibility.client.Server;

 /** This class contains the filter capabilities on a generic instruction block */

public class MESParamInstruction0200Filter extends MESGeneratedParamInstruction0200Filter {
	private static final long serialVersionUID = 1L;

	/**
	 * Both constructors bind to RS_ParamInstruction0200.
	 */
	public MESParamInstruction0200Filter(Server server) {
		super(server);
	}
	
	public MESParamInstruction0200Filter() {
		super();
	}

}
