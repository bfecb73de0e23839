/*
 * Queries RS_RtParIdentMode0100 rows with the inherited identification-mode criteria and wraps
 * each match as MESRtParamIdentMode0100.
 */
package com.talvaria.mes.parameter.phaseidentificationmode;

import java.util.List;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

/**
 * Points the inherited identification-mode criteria at RS_RtParIdentMode0100 through the parent's
 * protected constructor.
 */
public abstract class MESGeneratedRtParamIdentMode0100Filter extends MESGeneratedParamIdentMode0100Filter
{
	private static final long serialVersionUID = 1L;
	/**
	 * Must equal the name MESRtParamIdentMode0100 reports, so that queries reach the rows those
	 * objects save to.
	 */
	private static final String ATDEFINITION_NAME = "RS_RtParIdentMode0100";

	public MESGeneratedRtParamIdentMode0100Filter(Server iServer)
	{
		super(iServer, ATDEFINITION_NAME);
	}

	public MESGeneratedRtParamIdentMode0100Filter()
	{
		// Takes the server from PCContext when the caller gives none.
		super(PCContext.getServerImpl(), ATDEFINITION_NAME);
	}

	@Override
	public List<MESParamIdentMode0100> getFilteredObjects()
	{
		// The list keeps the parent's MESParamIdentMode0100 element type; runtime objects fit
		// because MESRtParamIdentMode0100 extends it.
		return MESATObject.getFilteredMESATObjectList(this, MESRtParamIdentMode0100.class);
	}
}
