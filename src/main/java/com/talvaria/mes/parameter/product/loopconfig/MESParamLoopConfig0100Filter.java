/*
 * Queries the design-time definition RS_ParamLoopConfig0100; the no-argument constructor takes its
 * server from PCContext, the other uses the given server.
 */
package com.talvaria.mes.parameter.product.loopconfig;

import com.datasweep.compatibility.client.Server;

/**
 * Concrete design-time filter.
 */
@SuppressWarnings("javadoc")
public class MESParamLoopConfig0100Filter extends MESGeneratedParamLoopConfig0100Filter
{
	private static final long serialVersionUID = 1L;

	public MESParamLoopConfig0100Filter(Server server)
	{
		super(server);
	}

	public MESParamLoopConfig0100Filter()
	{
		super();
	}
}
