package com.talvaria.mes.parameter.product.exceptiondef;

import java.util.List;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

//ATDefinition RS_RtParExceptionDef0200
/**
 * MESGeneratedRtParamExceptionDef0200Filter
 * 
 * @see MESRtParamExceptionDef0200
 */
public class MESGeneratedRtParamExceptionDef0200Filter extends MESGeneratedParamExceptionDef0200Filter
{
	/**
	 * for class-serialization
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * The unqualified integration name of the At definition.
	 */
	private static final String ATDEFINITION_NAME = "RS_RtParExceptionDef0200";

	/**
	 * Constructor needed to get a filter by query with inheritance attribute not set to ALL.
	 * @param srv - Server object from WebClient
	 */
	public MESGeneratedRtParamExceptionDef0200Filter(Server srv)
	{
		// Goes through the protected parent constructor to target RS_RtParExceptionDef0200 while
		// keeping all inherited column criteria.
		super(srv, ATDEFINITION_NAME);
	}
	
	/**
	 * Constructor needed to get a filter by query with inheritance attribute not set to ALL.
	 */
	public MESGeneratedRtParamExceptionDef0200Filter()
	{
		// Same definition, with the server taken from PCContext.
		super(PCContext.getServerImpl(), ATDEFINITION_NAME);
	}

	@Override
	public List<MESParamExceptionDef0200> getFilteredObjects()
	{
		return MESATObject.<MESParamExceptionDef0200>getFilteredMESATObjectList(this, MESRtParamExceptionDef0200.class);
	}
}
