/*
 * Runs the inherited work-instruction conditions against the runtime definition
 * "RS_RtParShowDocument0200" by passing that name up through the protected base constructor. It
 * also overrides the result step so that matches are built as MESRtParamShowDocument0200.
 */
package com.talvaria.mes.parameter.product.showdocument;

import java.util.List;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

/**
 * Same conditions as the base filter, but over "RS_RtParShowDocument0200"; the name must match
 * MESRtParamShowDocument0200's definition.
 */
public class MESGeneratedRtParamShowDocument0200Filter extends
		MESGeneratedParamShowDocument0200Filter
{
	private static final long serialVersionUID = 1L;

	/**
	 * This constant hides the base class's private one; only this name reaches the superclass, so
	 * no design-time rows are queried.
	 */
	private static final String ATDEFINITION_NAME = "RS_RtParShowDocument0200";

	public MESGeneratedRtParamShowDocument0200Filter(Server aServer)
	{
		super(aServer,ATDEFINITION_NAME);
	}
  
	public MESGeneratedRtParamShowDocument0200Filter()
	{
		super(PCContext.getServerImpl(),ATDEFINITION_NAME);
	}

	/**
	 * The return type stays the base list type so the override compiles.
	 */
	@Override
	public List<MESParamShowDocument0200> getFilteredObjects()
	{
		return MESATObject.getFilteredMESATObjectList(this, MESRtParamShowDocument0200.class);
	}
}
