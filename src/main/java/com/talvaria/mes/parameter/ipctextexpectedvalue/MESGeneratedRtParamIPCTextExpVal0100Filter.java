/*
 * Runtime variant of the parameter filter: both constructors pass the runtime definition name to
 * the protected superclass constructor, so every inherited condition method queries runtime rows,
 * and the override builds the matches as runtime objects.
 */
package com.talvaria.mes.parameter.ipctextexpectedvalue;

import java.util.List;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

/**
 * Runtime filter that keeps every inherited condition but queries the "RS_RtParIPCTextExpVal0100"
 * definition.
 */
public abstract class MESGeneratedRtParamIPCTextExpVal0100Filter
		extends com.talvaria.mes.parameter.ipctextexpectedvalue.MESGeneratedParamIPCTextExpVal0100Filter {

	private static final long serialVersionUID = 1L;

	private static final String ATDEFINITION_NAME = "RS_RtParIPCTextExpVal0100";

	public MESGeneratedRtParamIPCTextExpVal0100Filter(final Server server) {
		super(server, ATDEFINITION_NAME);
	}

	public MESGeneratedRtParamIPCTextExpVal0100Filter() {
		super(PCContext.getServerImpl(), ATDEFINITION_NAME);
	}

	@Override
	public List<MESParamIPCTextExpVal0100> getFilteredObjects() {
		// The list keeps the base element type, but each matching row is built as
		// MESRtParamIPCTextExpVal0100.
		return MESATObject.getFilteredMESATObjectList(this, MESRtParamIPCTextExpVal0100.class);
	}
}
