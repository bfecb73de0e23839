package com.talvaria.mes.parameter.product.rangevalidation;

import com.datasweep.compatibility.client.Server;

/**
 * Concrete filter for RS_RtParRangeValid0201. It is not a subtype of MESParamRangeValid0201Filter.
 */
public class MESRtParamRangeValid0201Filter
	extends MESGeneratedRtParamRangeValid0201Filter {
	
	private static final long serialVersionUID = 1L;

	/**
	  * Creates a new Filter based on server
	  * @param server 
	  */
	public    MESRtParamRangeValid0201Filter(Server server) {
		super(server);
	}
	
	/**
	  * Creates a new Filter based on PCContext
	  */
	public MESRtParamRangeValid0201Filter() {
		super();
	}
}
