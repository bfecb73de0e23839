package com.talvaria.mes.parameter.product.rangevalidation;

import com.datasweep.compatibility.client.Server;

/**
 * Concrete filter for RS_ParamRangeValid0201.
 */
public class MESParamRangeValid0201Filter
	extends MESGeneratedParamRangeValid0201Filter {
	
	private static final long serialVersionUID = 1L;

	/**
	  * Creates a new Filter based on server
	  * @param server 
	  */
	public    MESParamRangeValid0201Filter(Server server) {
		super(server);
	}
	
	/**
	  * Creates a new Filter based on PCContext
	  */
	public MESParamRangeValid0201Filter() {
		super();
	}
}
