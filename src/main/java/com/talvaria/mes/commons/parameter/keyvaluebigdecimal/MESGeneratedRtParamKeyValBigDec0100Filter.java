/*
 * Filters rows of the RS_RtParKeyValBigDec0100 AT definition by reusing the inherited RS_DataKey
 * and RS_DataValue filter methods, which reach this definition through the base class's protected
 * constructor taking a definition name. Matching rows come back wrapped as
 * MESRtParamKeyValBigDec0100.
 */
package com.talvaria.mes.commons.parameter.keyvaluebigdecimal;

import java.util.List;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

/**
 * RtParamKeyValBigDec0100 Filter Implementation<br>
 */
public abstract class MESGeneratedRtParamKeyValBigDec0100Filter extends MESGeneratedParamKeyValBigDec0100Filter
{
	private static final long serialVersionUID = 1L;
	/**
	 * The inherited column filters are applied to this AT definition name instead of
	 * RS_ParamKeyValBigDec0100.
	 */
	private static final String ATDEFINITION_NAME = "RS_RtParKeyValBigDec0100";

	public MESGeneratedRtParamKeyValBigDec0100Filter(Server server)
	{
		super(server, ATDEFINITION_NAME);
	}

	public MESGeneratedRtParamKeyValBigDec0100Filter()
	{
		super(PCContext.getServerImpl(), ATDEFINITION_NAME);
	}

	@Override
	public List<MESParamKeyValBigDec0100> getFilteredObjects()
	{
		// The list keeps the base element type, so callers of the inherited getFilteredObjects
		// receive runtime objects without changing their code.
		return MESATObject.getFilteredMESATObjectList(this, MESRtParamKeyValBigDec0100.class);
	}
}
