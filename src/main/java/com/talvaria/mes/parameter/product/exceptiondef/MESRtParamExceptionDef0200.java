package com.talvaria.mes.parameter.product.exceptiondef;

import com.datasweep.compatibility.client.ATRow;

/**
 * MESRtParamExceptionDef0200
 */
public class MESRtParamExceptionDef0200 extends MESParamExceptionDef0200
{
	/**
	 * The unqualified integration name of the At definition.
	 */
	protected static final String ATDEFINITION_NAME = "RS_RtParExceptionDef0200";
	
	/**
	 * Var method returning the name of the At definition.
	 * @return the at definition name
	 */
	@Override
	public String getATDefinitionName()
	{
		// Needed because the parent's static name is hidden, not overridden; without it this
		// object would report the base definition.
		return ATDEFINITION_NAME;
	}
	
	/**
	 * Constructor
	 * @param id - the uid of this object
	 */
	public MESRtParamExceptionDef0200(long id)
	{
		// The risk-class default comes from the parent constructor.
		super(id);
	}

	/**
	 * Copy Constructor
	 * @param obj - MESParamExceptionDef0200 object to copy
	 */
	public MESRtParamExceptionDef0200(MESParamExceptionDef0200 obj)
	{
		super(obj);
	}

	/**
	 * Constructor with ATRow
	 * @param obj - ATRow
	 */
	public MESRtParamExceptionDef0200(ATRow obj)
	{
		super(obj);
	}

	/**
	 * Default constructor
	 */
	public MESRtParamExceptionDef0200()
	{
		
	}

	
}
