/*
 * Builds the runtime AT definition's matching rows as MESRtParamTextValid0201 objects while
 * keeping the parent's list type, so the inherited condition methods narrow the query before
 * getFilteredObjects runs it.
 */
package com.talvaria.mes.parameter.product.textvalidation;

import java.util.List;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

/**
 * Keeps the parent's column conditions but applies them to the runtime AT definition
 * RS_RtParTextValid0201, through the protected constructor.
 */
public class MESGeneratedRtParamTextValid0201Filter extends MESGeneratedParamTextValid0201Filter
{
	private static final long serialVersionUID = 1L;
	private static final String ATDEFINITION_NAME = "RS_RtParTextValid0201";

	public MESGeneratedRtParamTextValid0201Filter(final Server server)
	{
		super(server, ATDEFINITION_NAME);
	}
    
	public MESGeneratedRtParamTextValid0201Filter()
	{
		// PCContext must already hold a server when this constructor runs.
		super(PCContext.getServerImpl(), ATDEFINITION_NAME);
	}

	/**
	 * Overridden because the inherited version would build each row as MESParamTextValid0201.
	 */
	@Override
	public List<MESParamTextValid0201> getFilteredObjects()
	{
		return MESATObject.getFilteredMESATObjectList(this, MESRtParamTextValid0201.class);
	}
}
