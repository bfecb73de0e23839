/*
 * Queries the runtime definition RS_RtParLoopConfig0100 with the same loop-configuration column
 * conditions the parent defines; both constructors pass the runtime name to the protected parent
 * constructor, and the inherited condition methods return this filter so calls chain.
 */
package com.talvaria.mes.parameter.product.loopconfig;

import java.util.List;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

@SuppressWarnings("javadoc")
public abstract class MESGeneratedRtParamLoopConfig0100Filter extends MESGeneratedParamLoopConfig0100Filter
{
	private static final long serialVersionUID = 1L;
	/**
	 * Hides the parent constant so this filter queries the runtime definition through the
	 * protected parent constructor.
	 */
	@SuppressWarnings("hiding")
	private static final String ATDEFINITION_NAME = "RS_RtParLoopConfig0100"; //$NON-NLS-1$

	public MESGeneratedRtParamLoopConfig0100Filter(Server server)
	{
		super(server, ATDEFINITION_NAME);
	}

	public MESGeneratedRtParamLoopConfig0100Filter()
	{
		super(PCContext.getServerImpl(), ATDEFINITION_NAME);
	}

	@Override
	public List<MESParamLoopConfig0100> getFilteredObjects()
	{
		// Rows are built as MESRtParamLoopConfig0100 rather than the parent's design-time class.
		return MESATObject.getFilteredMESATObjectList(this, MESRtParamLoopConfig0100.class);
	}
}
