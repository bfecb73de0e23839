/*
 * Runtime variant of the station parameter record: it keeps every inherited identifier and station
 * accessor and changes only the definition name it reports.
 */
package com.talvaria.mes.commons.parameter.station;

import com.datasweep.compatibility.client.ATRow;

/**
 * This class accesses the AtDefinition 'RS_RtParStation0100'.<br>
 * <br>
 * <b>Your own methods should go here!<b>
 *  
 */
public class MESRtParamStation0100 extends MESParamStation0100
{

	protected static final String ATDEFINITION_NAME = "RS_RtParStation0100";
	
	/**
	 * Replaces the inherited RS_ParamStation0100 name with RS_RtParStation0100.
	 */
	@Override
	public String getATDefinitionName()
	{
		return ATDEFINITION_NAME;
	}

	public MESRtParamStation0100(long key)
	{
		super(key);
	}

	public MESRtParamStation0100(MESParamStation0100 sourceObj)
	{
		super(sourceObj);
	}

	public MESRtParamStation0100(ATRow atRow)
	{
		super(atRow);
	}

	public MESRtParamStation0100()
	{
		super();
	}
	
}
