/*
 * Filters runtime key/value string rows by reusing the parent filter's DataKey and DataValue
 * conditions against the RS_RtParKeyValString0100 AT definition, and returns the matching rows as
 * MESRtParamKeyValString0100 objects.
 */
package com.talvaria.mes.commons.parameter.keyvaluestring;

import java.util.List;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

/**
 * Filter class for RS_RtParKeyValString0100
 *  
 */
public abstract class MESGeneratedRtParamKeyValString0100Filter extends MESGeneratedParamKeyValString0100Filter {

	private static final long serialVersionUID = 1L;

	/**
	 * Sends the inherited DataKey and DataValue conditions to RS_RtParKeyValString0100. This name
	 * must match MESRtParamKeyValString0100.
	 */
	private static final String ATDEFINITION_NAME = "RS_RtParKeyValString0100";

	public MESGeneratedRtParamKeyValString0100Filter(Server srv) {
		super(srv, ATDEFINITION_NAME);
	}

	/**
	 * Takes the server from PCContext, so a context must be available when this constructor runs.
	 */
	public MESGeneratedRtParamKeyValString0100Filter() {
		super(PCContext.getServerImpl(), ATDEFINITION_NAME);
	}

	@Override
	public List<MESParamKeyValString0100> getFilteredObjects() {
		// Replaces the parent's MESParamKeyValString0100 class, so matches come back as
		// MESRtParamKeyValString0100.
		return MESATObject.getFilteredMESATObjectList(this, MESRtParamKeyValString0100.class);
	}
}
