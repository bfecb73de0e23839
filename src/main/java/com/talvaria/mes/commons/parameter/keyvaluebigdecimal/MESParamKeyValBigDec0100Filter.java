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
	 * The shared column filter methods return this filter as its generated base type.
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
