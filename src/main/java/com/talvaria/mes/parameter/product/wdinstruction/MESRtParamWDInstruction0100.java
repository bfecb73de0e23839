/*
 * Keeps the same three columns as MESParamWDInstruction0100 but stores them under a separate AT
 * definition, chosen by overriding getATDefinitionName.
 */
package com.talvaria.mes.parameter.product.wdinstruction;

import com.datasweep.compatibility.client.ATRow;

public class MESRtParamWDInstruction0100 extends MESParamWDInstruction0100
{
	/**
	 * This field hides the parent's static field and does not override it. The change takes effect
	 * only through the getATDefinitionName override below.
	 */
	protected static final String ATDEFINITION_NAME = "RS_RtParWDInstruction0100";
	
	@Override
	public String getATDefinitionName()
	{
		return ATDEFINITION_NAME;
	}
	
	
	
	public MESRtParamWDInstruction0100(long obid)
	{
		super(obid);
	}
	
	public MESRtParamWDInstruction0100(MESParamWDInstruction0100 source)
	{
		super(source);
	}
	
	public MESRtParamWDInstruction0100(ATRow atRow)
	{
		super(atRow);
	}
	
	public MESRtParamWDInstruction0100()
	{
		super();
	}
	
}
