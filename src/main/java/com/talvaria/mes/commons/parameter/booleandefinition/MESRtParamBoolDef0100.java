package com.talvaria.mes.commons.parameter.booleandefinition;

import com.datasweep.compatibility.client.ATRow;

/** The runtime business object for parameter boolean definitions used for recipe parameters. */
public class MESRtParamBoolDef0100 extends MESParamBoolDef0100
{
	/** String for {@link ATDefinition} name. */
	protected static final String ATDEFINITION_NAME = "RS_RtParBoolDef0100";

	/** {@inheritDoc} */
	@Override
	public String getATDefinitionName()
	{
		// Static fields are hidden, not overridden. Only calls through this method see the runtime
		// definition. Code that reads MESGeneratedParamBoolDef0100.ATDEFINITION_NAME directly
		// still gets "RS_ParamBoolDef0100".
		return ATDEFINITION_NAME;
	}


	/**
	 * Constructor for {@link MESRtParamBoolDef0100} with a given object id.
	 * @param nObjID
	 * The object id.
	 */
	public MESRtParamBoolDef0100(final long nObjID)
	{
		super(nObjID);
	}


	/**
	 * Constructor for {@link MESRtParamBoolDef0100} with a given {@link MESParamBoolDef0100} to copy.
	 * @param paramBoolDef
	 * The given {@link MESParamBoolDef0100}.
	 */
	public MESRtParamBoolDef0100(final MESParamBoolDef0100 paramBoolDef)
	{
		super(paramBoolDef);
	}


	/**
	 * Constructor for {@link MESRtParamBoolDef0100} with a given {@link ATRow}.
	 * @param row
	 * The parameter boolean definition.
	 */
	public MESRtParamBoolDef0100(final ATRow row)
	{
		super(row);
	}


	/** Constructor for {@link MESRtParamBoolDef0100} that creates a new object. */
	public MESRtParamBoolDef0100()
	{
		// Inherits the localized true and false defaults set by the parent's no-argument
		// constructor.
		super();
	}
}
