/*
 * Concrete runtime filter that queries AT RS_RtParGetBoolProp0200 and builds
 * MESRtParamGetBoolProp0200 objects. The no-argument constructor uses the PCContext default
 * server.
 */
package com.talvaria.mes.parameter.getbooleanproperty;

import com.datasweep.compatibility.client.Server;

public class MESRtParamGetBoolProp0200Filter extends
		MESGeneratedRtParamGetBoolProp0200Filter {

	private static final long serialVersionUID = 1L;

	public MESRtParamGetBoolProp0200Filter(Server server) {
		super(server);
	}

	public MESRtParamGetBoolProp0200Filter() {
		super();

	}

}
