/*
 * Holds the same parameter in the runtime table "RS_RtParShowDocument0200". Only the definition
 * name differs, and columns and behaviour are inherited.
 */
package com.talvaria.mes.parameter.product.showdocument;

import com.datasweep.compatibility.client.ATRow;

public class MESRtParamShowDocument0200 extends MESParamShowDocument0200
{
	protected static final String ATDEFINITION_NAME = "RS_RtParShowDocument0200";

	@Override
	public String getATDefinitionName()
	{
		return ATDEFINITION_NAME;
	}
	
	public MESRtParamShowDocument0200(long dsRowId)
	{
		super(dsRowId);
	}

	/**
	 * Takes the base parameter type, so a definition-table object can be passed in.
	 */
	public MESRtParamShowDocument0200(MESParamShowDocument0200 mesRtParamShowDocument0200)
	{
		super(mesRtParamShowDocument0200);
	}

	public MESRtParamShowDocument0200(ATRow atRow)
	{
		super(atRow);
	}

	public MESRtParamShowDocument0200()
	{
		super();
	}
}
