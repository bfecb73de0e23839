package com.talvaria.mes.commons.parameter.booleandefinition;

import com.datasweep.compatibility.client.Server;

/**
 * This class represents a business object abstraction. It provides the actual getters and setters for the boolean parameter definition related search filter.
 */
public class MESRtParamBoolDef0100Filter extends MESGeneratedRtParamBoolDef0100Filter
{
	/**
	 * The version id.
	 */
	private static final long serialVersionUID = 1;


	/**
	 * Constructor for {@link MESRtParamBoolDef0100Filter} with a given {@link Server}.
	 * @param server
	 * Server that owns the filter.
	 */
	public MESRtParamBoolDef0100Filter(final Server server)
	{
		// Binds to the runtime definition "RS_RtParBoolDef0100" through the generated parent.
		super(server);
	}


	/**
	 * Constructor for {@link MESRtParamBoolDef0100Filter} on the current {@link Server}.
	 */
	public MESRtParamBoolDef0100Filter()
	{
		// Same, using the server from the current context.
		super();
	}
}
