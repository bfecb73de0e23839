package com.talvaria.mes.parameter.product.sublotselectionmode;

import com.datasweep.compatibility.client.Server;

/**
 * Concrete filter for the runtime definition. getFilteredObjects returns
 * MESRtParamSublotSelMode0100 objects.
 */
public class MESRtParamSublotSelMode0100Filter extends MESGeneratedRtParamSublotSelMode0100Filter {

	private static final long serialVersionUID = 1L;
	
	public MESRtParamSublotSelMode0100Filter(Server pDGTServer) {
		super(pDGTServer);
	}
	
	public MESRtParamSublotSelMode0100Filter() {
		super();
	}

}
