package com.talvaria.mes.parameter.phaseidentificationmode;

import com.datasweep.compatibility.client.Server;

/**
 * The concrete filter over RS_ParamIdentMode0100; the criteria methods return it as the base type.
 */
public class MESParamIdentMode0100Filter extends MESGeneratedParamIdentMode0100Filter
{
	private static final long serialVersionUID = 1L;

	public MESParamIdentMode0100Filter(Server iServer)
	{
		super(iServer);
	}

	public MESParamIdentMode0100Filter()
	{
		super();
	}
}
