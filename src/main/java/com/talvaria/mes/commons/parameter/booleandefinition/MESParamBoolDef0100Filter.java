package com.talvaria.mes.commons.parameter.booleandefinition;

import com.datasweep.compatibility.client.Server;

/**
 * This class represents a business object abstraction. It provides the actual getters and setters for the boolean parameter definition related search filter.
 * @see MESParamBoolDef0100
 */
public class MESParamBoolDef0100Filter extends MESGeneratedParamBoolDef0100Filter
{
	/** The version id. */
	private static final long serialVersionUID = 1;


	/**
	 * Constructor for {@link MESParamBoolDef0100Filter} with a given {@link Server}.
	 * @param server
	 * Server that owns the filter.
	 */
	public MESParamBoolDef0100Filter(final Server server)
	{
		// Binds to "RS_ParamBoolDef0100" through the generated parent. This class adds no criteria
		// of its own.
		super(server);
	}


	/** Constructor for {@link MESParamBoolDef0100Filter} on the current {@link Server}. */
	public MESParamBoolDef0100Filter()
	{
		// Same, using the server from the current context.
		super();
	}
}
