package com.talvaria.mes.parameter.monnumericvalue;

import java.util.List;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

/**
 * MESGeneratedRtParamMonNumValue0100Filter offers 'typesafe' access to the attributes of {@linkplain ATDefinition} {@value #ATDEFINITION_NAME}.
 * Its attributes are used to configure a filter that restricts the query results to a subset.
 *
 */
@SuppressWarnings({"serial"})
public class MESGeneratedRtParamMonNumValue0100Filter extends MESGeneratedParamMonNumValue0100Filter
{
	private static final long serialVersionUID = 1L;

	/**
	 * Constant for the AT Definitions internal name.
	 */
	private static final String ATDEFINITION_NAME = "RS_RtParMonNumValue0100";


	/**
	 * Creates a new {@linkplain MESGeneratedRtParamMonNumValue0100Filter} that is linked via the given {@link Datasweep Server}, and related to
	 * the given Datasweep object instance.
	 * 
	 * @param server the Datasweep server that is used to run the query
	 */
	public MESGeneratedRtParamMonNumValue0100Filter(final Server server)
	{
		// Same columns and for...() methods as the parent, but queries the runtime definition
		// RS_RtParMonNumValue0100 through the protected constructor.
		super(server, ATDEFINITION_NAME);
	}


	/**
	 * Creates a new {@linkplain MESGeneratedRtParamMonNumValue0100Filter}, using the connection that the Server from
	 * {@linkplain PCContext#getServerImpl()} is linked with.
	 */
	public MESGeneratedRtParamMonNumValue0100Filter()
	{
		// Uses the current PCContext server with the runtime definition, not
		// RS_ParamMonNumValue0100.
		super(PCContext.getServerImpl(), ATDEFINITION_NAME);
	}


	@Override
	public List<MESParamMonNumValue0100> getFilteredObjects()
	{
		return MESATObject.getFilteredMESATObjectList(this, MESRtParamMonNumValue0100.class);
	}
}
