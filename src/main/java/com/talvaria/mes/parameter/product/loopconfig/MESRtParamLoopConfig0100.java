/*
 * Runtime form of the loop configuration parameter, saved under the RS_RtParLoopConfig0100 AT
 * definition and otherwise behaving like its parent.
 */
package com.talvaria.mes.parameter.product.loopconfig;

import com.datasweep.compatibility.client.ATRow;

public class MESRtParamLoopConfig0100 extends MESParamLoopConfig0100
{
	protected static final String ATDEFINITION_NAME = "RS_RtParLoopConfig0100"; //$NON-NLS-1$

	@Override
	public String getATDefinitionName()
	{
		return ATDEFINITION_NAME;
	}

	public MESRtParamLoopConfig0100(long key)
	{
		super(key);
	}

	public MESRtParamLoopConfig0100(MESParamLoopConfig0100 source)
	{
		super(source);
	}

	public MESRtParamLoopConfig0100(ATRow baseATRow)
	{
		super(baseATRow);
	}

	public MESRtParamLoopConfig0100()
	{
		// Still starts at NO_LOOP through the parent's no-arg constructor.
		super();
	}
}
