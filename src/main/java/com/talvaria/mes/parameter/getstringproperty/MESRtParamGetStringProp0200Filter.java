/*
 * Concrete runtime filter: both constructors go through the runtime base, so queries target
 * RS_RtParGetStringProp0200 and return runtime parameter objects.
 */
package com.talvaria.mes.parameter.getstringproperty;

import com.datasweep.compatibility.client.Server;

public class MESRtParamGetStringProp0200Filter extends MESGeneratedRtParamGetStringProp0200Filter {

	/** Serial version UID for the filter class */
	private static final long serialVersionUID = 1L;
	
	public MESRtParamGetStringProp0200Filter(Server server) {
		super(server);
	}
	public MESRtParamGetStringProp0200Filter() {
		super();
	}

}
