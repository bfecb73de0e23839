package com.talvaria.mes.parameter.fileselectionmode;

import com.datasweep.compatibility.client.Server;

/**
 * Queries RS_RtParFileSelectMode0100. getFilteredObjects returns MESRtParamFileSelectMode0100
 * objects.
 */
public class MESRtParamFileSelectMode0100Filter extends
		MESGeneratedRtParamFileSelectMode0100Filter {
	private static final long serialVersionUID = 1L;

	/**
	 * Create a filter to retrieve ATRow IDs and apply filter constraints specified by
	 * subsequent "for..." and "and..." calls.
	 * @param server Datasweep Server
	 */
	public MESRtParamFileSelectMode0100Filter(Server server) {
		super(server);
	}

	/**
	 * Create a filter to retrieve ATRow IDs and apply filter constraints specified by
	 * subsequent "for..." and "and..." calls.
	 */
	public MESRtParamFileSelectMode0100Filter() {
		super();
	}

}
