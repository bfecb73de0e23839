package com.talvaria.mes.commons.parameter.station;

import com.datasweep.compatibility.client.Server;

/**
 * This class uses 'MESGeneratedRtParamStation0100Filter' to provide factory access to AT-Objects.
 * 
 */
public class MESRtParamStation0100Filter extends MESGeneratedRtParamStation0100Filter
{
	private static final long serialVersionUID = 1L;
	
	/**
	 * Use this empty constructor, if you construct the MESRtParamStation0100Filter to work
	 * against the CURRENT Server (what should be the most common use case)
	 */
	public MESRtParamStation0100Filter()
	{
		// Uses the current server from PCContext. Queries go to RS_RtParStation0100, and
		// getFilteredObjects yields MESRtParamStation0100 instances.
		super();
	}
	
	/**
	 * Only use this Constructor, if you want to construct the
	 * MESRtParamStation0100Filter to work against ANOTHER Server (what should be the very
	 * exceptional case)
	 */
	public MESRtParamStation0100Filter(Server server)
	{
		// The server is passed through unchanged to the base filter, which targets
		// RS_RtParStation0100.
		super(server);
	}
	
}
