package com.talvaria.mes.commons.parameter.keyvaluebigdecimal;

import com.datasweep.compatibility.client.ATRow;

/**
 * Class MESRtParamKeyValBigDec0100<br>
 * <br>
 *
 * @createdFrom RS_RtParKeyValBigDec0100
 */
public class MESRtParamKeyValBigDec0100 extends MESParamKeyValBigDec0100
{
	/**
	 * A static field is not overridden, so code that reads the parent's constant still sees
	 * RS_ParamKeyValBigDec0100. Only getATDefinitionName returns the runtime name.
	 */
	protected static final String ATDEFINITION_NAME = "RS_RtParKeyValBigDec0100";

	@Override
	public String getATDefinitionName()
	{
		return ATDEFINITION_NAME;
	}

	public MESRtParamKeyValBigDec0100(long key)
	{
		super(key);
	}

	/**
	 * "Copy Constructor" Constructor to init the cached properties from a given object.
	 *
	 * @param sourceObj the source object
	 */
	public MESRtParamKeyValBigDec0100(MESParamKeyValBigDec0100 sourceObj)
	{
		// This accepts any MESParamKeyValBigDec0100, so a base object can be copied into the
		// runtime type.
		super(sourceObj);
	}

	public MESRtParamKeyValBigDec0100(ATRow baseATRow)
	{
		super(baseATRow);
	}

	/**
	 * Constructor to create a new, empty object.
	 */
	public MESRtParamKeyValBigDec0100()
	{
		super();
	}
}
