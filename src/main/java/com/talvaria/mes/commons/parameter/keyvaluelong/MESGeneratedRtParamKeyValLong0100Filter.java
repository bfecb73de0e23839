/*
 * Points the parameter filter at the RS_RtParKeyValLong0100 definition by passing that name to the
 * protected parent constructor. Every inherited for* condition then applies to runtime rows.
 */
package com.talvaria.mes.commons.parameter.keyvaluelong;

import java.util.List;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

/**
 * Generated class of filter for AT RS_RtParKeyValLong0100.
 * 
 * DO NOT MODIFY!
 */
public abstract class MESGeneratedRtParamKeyValLong0100Filter extends MESGeneratedParamKeyValLong0100Filter {
	private static final long serialVersionUID = 1L;
	private static final String ATDEFINITION_NAME = "RS_RtParKeyValLong0100";

	public MESGeneratedRtParamKeyValLong0100Filter(final Server server) {
		super(server, ATDEFINITION_NAME);
	}

	public MESGeneratedRtParamKeyValLong0100Filter() {
		super(PCContext.getServerImpl(), ATDEFINITION_NAME);
	}

	@Override
	public List<MESParamKeyValLong0100> getFilteredObjects() {
		// The declared type must match the parent's, but the elements are built as
		// MESRtParamKeyValLong0100, so callers need a cast to reach the runtime type.
		return MESATObject.getFilteredMESATObjectList(this, MESRtParamKeyValLong0100.class);
	}
}
