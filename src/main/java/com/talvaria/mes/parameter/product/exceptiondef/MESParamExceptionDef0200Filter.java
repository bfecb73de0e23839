package com.talvaria.mes.parameter.product.exceptiondef;

import com.datasweep.compatibility.client.Server;

/**
 * MESParamExceptionDef0200Filter
 */
public class MESParamExceptionDef0200Filter extends MESGeneratedParamExceptionDef0200Filter
{
	/**
	 * for class-serialization
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Constructor needed to get a filter by query with inheritance attribute not set to ALL.
	 * @param srv - Server object from WebClient
	 */
	public MESParamExceptionDef0200Filter(Server srv)
	{
		// The generated criterion methods return this filter as the generated base type.
		super(srv);
	}
	
	/**
	 * Constructor needed to get a filter by query with inheritance attribute not set to ALL.
	 */
	public MESParamExceptionDef0200Filter()
	{
		super();
	}
	
}
