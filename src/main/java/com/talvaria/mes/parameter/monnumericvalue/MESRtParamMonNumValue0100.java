package com.talvaria.mes.parameter.monnumericvalue;

import com.datasweep.compatibility.client.ATRow;

public class MESRtParamMonNumValue0100 extends MESParamMonNumValue0100
{

	
	/**
	 * Define object by ATDefinition name
	 */
	protected static final String ATDEFINITION_NAME = "RS_RtParMonNumValue0100";
	/**
	 * Returns the AT Definitions internal name
	 *
	 * @return {@value #ATDEFINITION_NAME}
	 */
	@Override
	public String getATDefinitionName()
	{
		// Same columns as the parent, but objects are read and saved under the runtime definition
		// RS_RtParMonNumValue0100.
		return ATDEFINITION_NAME;
	}
	
	
	/**
	 * Constructs a {@linkplain MESRtParamMonNumValue0100} object for the given OID.
	 *
	 * @param oid the object's <i>pSequence</i> of the underlying {@linkplain ATRow}
	 */
	public MESRtParamMonNumValue0100(final long oid)
	{
		super(oid);
	}


	/**
	 * Copy Constructor.
	 * 
	 * @param object the {@linkplain MESRtParamMonNumValue0100} object to copy.
	 */
	public MESRtParamMonNumValue0100(final MESParamMonNumValue0100 object)
	{
		// Accepts any MESParamMonNumValue0100, so a non-runtime object can be copied into a
		// runtime one.
		super(object);
	}


	/**
	 * Constructs a new {@linkplain MESRtParamMonNumValue0100} for a given {@linkplain ATRow}.
	 * <p>
	 * NOTE: This method is intended for framework internal usage. Application code shouldn't call this method.
	 * 
	 * @param atRow the {@linkplain ATRow}.
	 */
	public MESRtParamMonNumValue0100(final ATRow atRow)
	{
		super(atRow);
	}


	/**
	 * Creates a new, empty {@linkplain MESRtParamMonNumValue0100}.
	 */
	public MESRtParamMonNumValue0100()
	{
		super();
	}
	
	
	

}
