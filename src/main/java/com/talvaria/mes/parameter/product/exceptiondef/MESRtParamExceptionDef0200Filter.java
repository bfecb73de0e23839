package com.talvaria.mes.parameter.product.exceptiondef;

import com.datasweep.compatibility.client.Server;

/**
 * MESRtParamExceptionDef0200Filter
 */
public class MESRtParamExceptionDef0200Filter extends MESGeneratedRtParamExceptionDef0200Filter
{
	/**
	 * for class-serialization
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Constructor needed to get a filter by query with inheritance attribute not set to ALL.
	 * @param srv - Server object from WebClient
	 */
	public MESRtParamExceptionDef0200Filter(Server srv)
	{
		// Targets RS_RtParExceptionDef0200 through the generated parent constructor.
		super(srv);
	}
	
	/**
	 * Constructor needed to get a filter by query with inheritance attribute not set to ALL.
	 */
	public MESRtParamExceptionDef0200Filter()
	{
		// Takes the server from PCContext.
		super();
	}
}
