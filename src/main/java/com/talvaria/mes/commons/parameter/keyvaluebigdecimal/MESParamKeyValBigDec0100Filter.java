package com.talvaria.mes.commons.parameter.keyvaluebigdecimal;

import com.datasweep.compatibility.client.Server;

/**
 * Class MESParamKeyValBigDec0100Filter<br>
 * <br>
 *
 * @createdFrom RS_ParamKeyValBigDec0100
 */
public class MESParamKeyValBigDec0100Filter extends MESGeneratedParamKeyValBigDec0100Filter
{
	private static final long serialVersionUID = 1L;

	/**
	 * This is the concrete type that the shared column filter methods cast their results to.
	 */
	public MESParamKeyValBigDec0100Filter(Server server)
	{
		super(server);
	}

	public MESParamKeyValBigDec0100Filter()
	{
		super();
	}
}
