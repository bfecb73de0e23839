/*
 * Filters runtime datetime parameter rows and returns them as MESRtParamDatetime0100; both
 * constructors pass their own definition name up through the parent's protected constructor, so
 * the inherited timestamp conditions need no changes.
 */
package com.talvaria.mes.commons.parameter.datetime;

import java.util.List;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

/**
 * Inherits the timestamp conditions but runs them against RS_RtParDatetime0100.
 */
public abstract class MESGeneratedRtParamDatetime0100Filter extends MESGeneratedParamDatetime0100Filter {

	private static final long serialVersionUID = 1L;
	/**
	 * This is separate from the parent's private constant of the same name, and only this value
	 * reaches super.
	 */
	private static final String ATDEFINITION_NAME = "RS_RtParDatetime0100";

	public MESGeneratedRtParamDatetime0100Filter(final Server server) {
		super(server, ATDEFINITION_NAME);
	}

	public MESGeneratedRtParamDatetime0100Filter() {
		super(PCContext.getServerImpl(), ATDEFINITION_NAME);
	}

	@Override
	public List<MESParamDatetime0100> getFilteredObjects() {
		return MESATObject.getFilteredMESATObjectList(this, MESRtParamDatetime0100.class);
	}
}
