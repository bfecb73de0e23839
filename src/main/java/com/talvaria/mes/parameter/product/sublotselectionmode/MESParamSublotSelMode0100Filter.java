/*
 * Filter class that adds only two constructors, one passing a server and one passing nothing, to
 * its superclass.
 */
package com.talvaria.mes.parameter.product.sublotselectionmode;

import com.datasweep.compatibility.client.Server;

public class MESParamSublotSelMode0100Filter extends MESGeneratedParamSublotSelMode0100Filter {

	private static final long serialVersionUID = 1L;
	
	public MESParamSublotSelMode0100Filter(Server pDGTServer) {
		super(pDGTServer);
	}
	
	public MESParamSublotSelMode0100Filter() {
		super();
	}

}
