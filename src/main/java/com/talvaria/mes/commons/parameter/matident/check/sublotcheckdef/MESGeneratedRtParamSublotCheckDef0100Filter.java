/*
 * Filters rows of the runtime table definition named below, reusing the inherited minimum sublot
 * status constraints, and builds each result as MESRtParamSublotCheckDef0100.
 */
package com.talvaria.mes.commons.parameter.matident.check.sublotcheckdef;

import java.util.List;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

/**
 * Generated class as filter for AT of type RS_RtParSublotCheckDef0100
 */
public abstract class MESGeneratedRtParamSublotCheckDef0100Filter extends MESGeneratedParamSublotCheckDef0100Filter{

	
	private static final long serialVersionUID = 1L;
		
	private static final String ATDEFINITION_NAME = "RS_RtParSublotCheckDef0100";
	
	/** {@inheritDoc} */
	public MESGeneratedRtParamSublotCheckDef0100Filter(Server server) {
		// Passing this name through the parent's protected constructor makes the filter query the
		// runtime definition instead of the parent's one.
		super(server, ATDEFINITION_NAME);
	}
	
	/** Default constructor for {@link MESATObjectFilter}. Uses the current server. */
	public MESGeneratedRtParamSublotCheckDef0100Filter() {
		super(PCContext.getServerImpl(), ATDEFINITION_NAME);
	}
	

	@Override
	public List<MESParamSublotCheckDef0100> getFilteredObjects() {
		// MESRtParamSublotCheckDef0100 extends MESParamSublotCheckDef0100, so the parent's
		// declared list type still fits.
		return MESATObject.getFilteredMESATObjectList(this, MESRtParamSublotCheckDef0100.class);
	}
}
