/*
 * Concrete filter over RS_RtParWDUseByDate0100 rows; its inherited getFilteredObjects builds
 * MESRtParamWDUseByDate0100 instances within a list typed for the parameter class.
 */
package com.talvaria.mes.parameter.product.wdusebydate;

import com.datasweep.compatibility.client.Server;

/**
 * Filter specialized for <code>RS_RtParWDUseByDate0100</code> object.
 * 
 */
public class MESRtParamWDUseByDate0100Filter extends MESGeneratedRtParamWDUseByDate0100Filter {
	
	private static final long serialVersionUID = 1L;
	
	public MESRtParamWDUseByDate0100Filter(Server server) {
		super(server);
	}
	
	/**
	 * Uses the default server from PCContext.
	 */
	public MESRtParamWDUseByDate0100Filter() {
		super();
	}
}
