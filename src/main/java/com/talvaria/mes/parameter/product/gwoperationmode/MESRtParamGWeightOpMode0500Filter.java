/*
 * Makes the generated runtime filter instantiable; both constructors only delegate, so the queried
 * definition and result type stay fixed while mode conditions come from the parent filter.
 */
package com.talvaria.mes.parameter.product.gwoperationmode;

import com.datasweep.compatibility.client.Server;

/**
 * Concrete filter over RS_RtParGWeightOpMode0500. Results are built as MESRtParamGWeightOpMode0500.
 */
public class MESRtParamGWeightOpMode0500Filter extends MESGeneratedRtParamGWeightOpMode0500Filter {
	private static final long serialVersionUID = 1L;

	public MESRtParamGWeightOpMode0500Filter(final Server server) {
		super(server);
	}

    public MESRtParamGWeightOpMode0500Filter() {
        super();
    }

}
