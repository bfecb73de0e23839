/*
 * Concrete runtime filter whose constructors only pass the server, or none, to its generated base
 * class.
 */
package com.talvaria.mes.parameter.product.loopconfig;

import com.datasweep.compatibility.client.Server;

@SuppressWarnings("javadoc")
public class MESRtParamLoopConfig0100Filter extends MESGeneratedRtParamLoopConfig0100Filter
{
	private static final long serialVersionUID = 1L;

	public MESRtParamLoopConfig0100Filter(Server server)
	{
		super(server);
	}

	public MESRtParamLoopConfig0100Filter()
	{
		super();
	}
}
