package com.talvaria.mes.parameter.product.wdvisibilityconfig;

import java.util.List;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

@SuppressWarnings("serial")
public class MESGeneratedRtParamWDVisibConfig0100Filter extends MESGeneratedParamWDVisibConfig0100Filter {

	private static final long serialVersionUID = 1L;

	/**
	 * Hides the parent's constant and is passed to the protected parent constructor. This filter
	 * queries the Rt definition with the same Visible and Mandatory conditions.
	 */
	private static final String ATDEFINITION_NAME = "RS_RtParWDVisibConfig0100";

	/**
	 * Creates a MESGeneratedRtParamWDVisibConfig0100Filter for the data of the specified {@link Server}.
	 *
	 * @param server the server for which a new filter will be
	 *               created
	 */
	public MESGeneratedRtParamWDVisibConfig0100Filter(Server server) {
		super(server, ATDEFINITION_NAME);
	}

	/**
	 * Creates a MESGeneratedRtParamWDVisibConfig0100Filter.
	 */
	public MESGeneratedRtParamWDVisibConfig0100Filter() {
		super(PCContext.getServerImpl(), ATDEFINITION_NAME);
	}

	@Override
	public List<MESParamWDVisibConfig0100> getFilteredObjects() {
		return MESATObject.getFilteredMESATObjectList(this, MESRtParamWDVisibConfig0100.class);
	}
}
