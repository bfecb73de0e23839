/*
 * Runtime variant of the column definition filter: it queries the RS_RtParEqColumnDef0100
 * definition through the parent's protected constructor and inherits all of the parent's column
 * conditions.
 */
package com.talvaria.mes.parameter.eqmcolumndef;

import java.util.List;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

public abstract class MESGeneratedRtParamEqColumnDef0100Filter extends MESGeneratedParamEqColumnDef0100Filter {
	
	/**
	 * The ID used when (de-) serializing the object.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * The name of the AT definition.
	 */
	private static final String ATDEFINITION_NAME = "RS_RtParEqColumnDef0100";
	
	public MESGeneratedRtParamEqColumnDef0100Filter(Server server) {
		super(server, ATDEFINITION_NAME);
	}
	
	public MESGeneratedRtParamEqColumnDef0100Filter() {
		super(PCContext.getServerImpl(), ATDEFINITION_NAME);
	}

	@Override
	public List<MESParamEqColumnDef0100> getFilteredObjects() {
		return MESATObject.getFilteredMESATObjectList(this, MESRtParamEqColumnDef0100.class);
	}
}
