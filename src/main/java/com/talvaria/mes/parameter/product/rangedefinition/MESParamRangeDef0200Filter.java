/*
 * Filter type for these range-definition rows, whose two constructors only pass an optional Server
 * on to the generated superclass.
 */
package com.talvaria.mes.parameter.product.rangedefinition;

import com.datasweep.compatibility.client.Server;

public class MESParamRangeDef0200Filter extends MESGeneratedParamRangeDef0200Filter {

    /**
	 * Mandatory serial version UID
	 */
	private static final long serialVersionUID = 1L;

	public MESParamRangeDef0200Filter(Server s) {
		super(s);
	}

	public MESParamRangeDef0200Filter() {
		super();
	}

}
