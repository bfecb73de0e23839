/*
 * Filters rows of the runtime AT definition RS_RtParRangeValid0201 while reusing every clause of
 * the inherited filter, whose protected constructor is given this definition name instead of its
 * own. Only the type of the result objects changes.
 */
package com.talvaria.mes.parameter.product.rangevalidation;

import java.util.List;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

public class MESGeneratedRtParamRangeValid0201Filter
	extends com.talvaria.mes.parameter.product.rangevalidation.MESGeneratedParamRangeValid0201Filter {
	
	private static final long serialVersionUID = 1L;

	private static final String ATDEFINITION_NAME = "RS_RtParRangeValid0201";

	/**
	  * Creates a new Filter based on server
	  * @param server 
	  */
	public    MESGeneratedRtParamRangeValid0201Filter(Server server) {
		super(server, ATDEFINITION_NAME);
	}
	
	/**
	  * Creates a new Filter based on PCContext
	  */
	public MESGeneratedRtParamRangeValid0201Filter() {
		super(PCContext.getServerImpl(), ATDEFINITION_NAME);
	}

	@Override
	public List<MESParamRangeValid0201> getFilteredObjects() {
		// Matched rows are built as MESRtParamRangeValid0201, a subclass of
		// MESParamRangeValid0201, so they fit the inherited list type.
		return MESATObject.getFilteredMESATObjectList(this, MESRtParamRangeValid0201.class);
	}
}
