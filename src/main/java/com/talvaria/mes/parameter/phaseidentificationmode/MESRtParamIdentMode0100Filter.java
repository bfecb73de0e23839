/*
 * Concrete filter that only passes both constructors to MESGeneratedRtParamIdentMode0100Filter and
 * adds no criteria of its own.
 */
package com.talvaria.mes.parameter.phaseidentificationmode;

import com.datasweep.compatibility.client.Server;

public class MESRtParamIdentMode0100Filter extends MESGeneratedRtParamIdentMode0100Filter
{
	private static final long serialVersionUID = 1L;

	public MESRtParamIdentMode0100Filter(Server iServer)
	{
		super(iServer);
	}

	public MESRtParamIdentMode0100Filter()
	{
		super();
	}

}
