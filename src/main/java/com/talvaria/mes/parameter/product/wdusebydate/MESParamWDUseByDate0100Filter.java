/*
 * Concrete filter over RS_ParamWDUseByDate0100 rows; the days criteria and the object listing come
 * from its generated base.
 */
package com.talvaria.mes.parameter.product.wdusebydate;

import com.datasweep.compatibility.client.Server;

/**
 * Filter specialized for <code>RS_ParamWDUseByDate0100</code> object.
 * 
 */
public class MESParamWDUseByDate0100Filter extends MESGeneratedParamWDUseByDate0100Filter {
	
	private static final long serialVersionUID = 1L;

	public MESParamWDUseByDate0100Filter(Server server) {
		super(server);
	}
	
	/**
	 * Binds the filter to the default server from PCContext.
	 */
	public MESParamWDUseByDate0100Filter() {
		super();
	}
}
