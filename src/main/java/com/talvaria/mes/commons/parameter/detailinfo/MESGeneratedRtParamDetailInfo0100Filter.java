/*
 * Query builder for the runtime RS_RtParDetailInfo0100 definition that reuses every RS_Value
 * condition of its parent by passing its own definition name to the parent's protected
 * constructor.
 */
package com.talvaria.mes.commons.parameter.detailinfo;

import java.util.List;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

@SuppressWarnings("serial")
public abstract class MESGeneratedRtParamDetailInfo0100Filter extends MESGeneratedParamDetailInfo0100Filter {

	private static final long serialVersionUID = 1L;

	private static final String ATDEFINITION_NAME = "RS_RtParDetailInfo0100";

	public MESGeneratedRtParamDetailInfo0100Filter(Server server) {
		super(server, ATDEFINITION_NAME);
	}

	public MESGeneratedRtParamDetailInfo0100Filter() {
		super(PCContext.getServerImpl(), ATDEFINITION_NAME);
	}

	@Override
	public List<MESParamDetailInfo0100> getFilteredObjects() {
		// Rows become MESRtParamDetailInfo0100 objects, so each result reports the runtime
		// definition, while the list type stays the parent's.
		return MESATObject.getFilteredMESATObjectList(this, MESRtParamDetailInfo0100.class);
	}
}
