/*
 * Concrete filter over RS_ParamGetStringProp0200 rows; the no-argument constructor takes its
 * server from PCContext, the other one is given a server.
 */
package com.talvaria.mes.parameter.getstringproperty;

import com.datasweep.compatibility.client.Server;

public class MESParamGetStringProp0200Filter extends MESGeneratedParamGetStringProp0200Filter {

	/** Serial version UID for the filter class */
	private static final long serialVersionUID = 1L;
	
	public MESParamGetStringProp0200Filter(Server server)
	{
		super(server);
	}
	public MESParamGetStringProp0200Filter()
	{
		super();
	}

}
