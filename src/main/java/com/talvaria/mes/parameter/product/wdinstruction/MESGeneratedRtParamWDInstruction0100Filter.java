/*
 * Narrows rows of the runtime definition with the inherited column predicates, which return this
 * same filter so calls can chain, and builds each result element as MESRtParamWDInstruction0100.
 */
package com.talvaria.mes.parameter.product.wdinstruction;

import java.util.List;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

/**
 * Same column predicates as the parameter filter, but against RS_RtParWDInstruction0100, which
 * MESRtParamWDInstruction0100 also names.
 */
public class MESGeneratedRtParamWDInstruction0100Filter extends MESGeneratedParamWDInstruction0100Filter
{
	private static final long serialVersionUID = 1L;
	/**
	 * Kept apart from the parent's private constant; both constructors pass it up so every
	 * inherited predicate queries the runtime table.
	 */
	private static final String ATDEFINITION_NAME = "RS_RtParWDInstruction0100";
	
	public MESGeneratedRtParamWDInstruction0100Filter (Server server)
	{
		super(server, ATDEFINITION_NAME);
	}

	public MESGeneratedRtParamWDInstruction0100Filter ()
	{
		super(PCContext.getServerImpl(), ATDEFINITION_NAME);
	}
	
	

	

	@Override
	public List<MESParamWDInstruction0100> getFilteredObjects()
	{
		return MESATObject.getFilteredMESATObjectList(this, MESRtParamWDInstruction0100.class);
	}
}
