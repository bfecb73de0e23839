package com.talvaria.mes.commons.parameter.booleandefinition;

import java.util.List;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

/**
 * This class represents a generated business object abstraction. It provides the actual getters and setters for the boolean parameter definition related search filter.
 */
public abstract class MESGeneratedRtParamBoolDef0100Filter extends MESGeneratedParamBoolDef0100Filter
{
	/**
	 * The version id.
	 */
	private static final long serialVersionUID = 1;

	/** String for {@link ATDefinition} name. */
	private static final String ATDEFINITION_NAME = "RS_RtParBoolDef0100";


	/**
	 * Constructor for {@link MESGeneratedRtParamBoolDef0100Filter} with a given {@link Server}.
	 * @param server
	 * Server that owns the filter.
	 */
	public MESGeneratedRtParamBoolDef0100Filter(final Server server)
	{
		// Passes the runtime definition name up through the protected constructor, so every
		// inherited column criterion queries "RS_RtParBoolDef0100" instead.
		super(server, ATDEFINITION_NAME);
	}


	/**
	 * Constructor for {@link MESGeneratedRtParamBoolDef0100Filter} on the current {@link Server}.
	 */
	public MESGeneratedRtParamBoolDef0100Filter()
	{
		// Same as above, but uses the server from the current context, resolved at construction.
		super(PCContext.getServerImpl(), ATDEFINITION_NAME);
	}

	@Override
	public List<MESParamBoolDef0100> getFilteredObjects()
	{
		return MESATObject.getFilteredMESATObjectList(this, MESRtParamBoolDef0100.class);
	}
}
