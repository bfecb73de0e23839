/*
 * Concrete filter over the parameter table with nothing added. Its constructors pass either the
 * given server or the PCContext server to the generated filter.
 */
package com.talvaria.mes.parameter.product.gwoperationmode;

import com.datasweep.compatibility.client.Server;

public class MESParamGWeightOpMode0500Filter extends MESGeneratedParamGWeightOpMode0500Filter {
	private static final long serialVersionUID = 1L;

	public MESParamGWeightOpMode0500Filter(final Server server) {
		super(server);
	}

    public MESParamGWeightOpMode0500Filter() {
        super();
    }
}
