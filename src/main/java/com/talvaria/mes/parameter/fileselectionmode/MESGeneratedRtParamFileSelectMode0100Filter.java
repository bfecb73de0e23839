package com.talvaria.mes.parameter.fileselectionmode;

import java.util.List;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

/**
 * Offers the same mode constraints as its parent but queries RS_RtParFileSelectMode0100 through
 * the protected parent constructor.
 */
public class MESGeneratedRtParamFileSelectMode0100Filter extends MESGeneratedParamFileSelectMode0100Filter {
	private static final long serialVersionUID = 1L;

	/**
	 * Must match MESRtParamFileSelectMode0100.ATDEFINITION_NAME so the filter finds rows of that
	 * object type.
	 */
	private static final String ATDEFINITION_NAME = "RS_RtParFileSelectMode0100";

	/**
	 * Create a filter to retrieve ATRow IDs and apply filter constraints specified by
	 * subsequent "for..." and "and..." calls.
	 * @param server Datasweep Server
	 */
	public MESGeneratedRtParamFileSelectMode0100Filter(Server server) {
		super(server, MESGeneratedRtParamFileSelectMode0100Filter.ATDEFINITION_NAME);
	}

	/**
	 * Create a filter to retrieve ATRow IDs and apply filter constraints specified by
	 * subsequent "for..." and "and..." calls.
	 */
	public MESGeneratedRtParamFileSelectMode0100Filter() {
		super(PCContext.getServerImpl(), MESGeneratedRtParamFileSelectMode0100Filter.ATDEFINITION_NAME);
	}


	@Override
	public List<MESParamFileSelectMode0100> getFilteredObjects() {
		return MESATObject.getFilteredMESATObjectList(this, MESRtParamFileSelectMode0100.class);
	}
}
