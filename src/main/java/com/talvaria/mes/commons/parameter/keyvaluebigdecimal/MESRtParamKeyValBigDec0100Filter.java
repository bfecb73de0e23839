/*
 * Concrete filter that adds no behaviour of its own: its two constructors forward to
 * MESGeneratedRtParamKeyValBigDec0100Filter, one with a given server and one without.
 */
package com.talvaria.mes.commons.parameter.keyvaluebigdecimal;

import com.datasweep.compatibility.client.Server;

/**
 * Class MESRtParamKeyValBigDec0100Filter<br>
 * <br>
 *
 * @createdFrom RS_RtParKeyValBigDec0100
 */
public class MESRtParamKeyValBigDec0100Filter extends MESGeneratedRtParamKeyValBigDec0100Filter
{
	private static final long serialVersionUID = 1L;

	public MESRtParamKeyValBigDec0100Filter(Server server)
	{
		super(server);
	}

	public MESRtParamKeyValBigDec0100Filter()
	{
		super();
	}
}
