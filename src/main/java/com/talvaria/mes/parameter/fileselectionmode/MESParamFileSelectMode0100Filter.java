package com.talvaria.mes.parameter.fileselectionmode;

import com.datasweep.compatibility.client.Server;

/**
 * Concrete filter type returned by createFilter and the for... methods. It adds no constraints of
 * its own.
 */
public class MESParamFileSelectMode0100Filter extends
		MESGeneratedParamFileSelectMode0100Filter {
	private static final long serialVersionUID = 1L;

	/**
	 * Create a filter to retrieve ATRow IDs and apply filter constraints specified by
	 * subsequent "for..." and "and..." calls.
	 * @param server Datasweep Server
	 */
	public MESParamFileSelectMode0100Filter(Server server) {
		super(server);
	}

	/**
	 * Create a filter to retrieve ATRow IDs and apply filter constraints specified by
	 * subsequent "for..." and "and..." calls.
	 */
	public MESParamFileSelectMode0100Filter() {
		super();
	}

}
