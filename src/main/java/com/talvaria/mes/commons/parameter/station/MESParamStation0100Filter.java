package com.talvaria.mes.commons.parameter.station;

import com.datasweep.compatibility.client.Server;

/**
 * This class uses 'MESGeneratedParamStation0100Filter' to provide factory access to AT-Objects.
 * 
 */
public class MESParamStation0100Filter extends MESGeneratedParamStation0100Filter
{
	private static final long serialVersionUID = 1L;
	
	/**
	 * Use this empty constructor, if you construct the MESParamStation0100Filter to work
	 * against the CURRENT Server (what should be the most common use case)
	 */
	public MESParamStation0100Filter()
	{
		// The parent constructor resolves the server through PCContext and targets
		// RS_ParamStation0100.
		super();
	}
	
	/**
	 * Only use this Constructor, if you want to construct the
	 * MESParamStation0100Filter to work against ANOTHER Server (what should be the very
	 * exceptional case)
	 */
	public MESParamStation0100Filter(Server server)
	{
		// The server is passed through unchanged to the base filter for RS_ParamStation0100.
		super(server);
	}
	
}
