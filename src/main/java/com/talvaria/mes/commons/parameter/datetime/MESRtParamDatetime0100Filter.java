/*
 * Concrete runtime filter that only forwards its constructors to
 * MESGeneratedRtParamDatetime0100Filter. The no-argument form implicitly calls that class's
 * no-argument constructor.
 */
package com.talvaria.mes.commons.parameter.datetime;

import com.datasweep.compatibility.client.Server;

public class MESRtParamDatetime0100Filter extends MESGeneratedRtParamDatetime0100Filter {

	private static final long serialVersionUID = 1L;

	public MESRtParamDatetime0100Filter(final Server server) {
		super(server);
	}

	public MESRtParamDatetime0100Filter() {
	}

}
