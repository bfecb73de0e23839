package com.talvaria.mes.services.s88.impl.execution;

import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtStationFilter;
import com.talvaria.mes.services.s88.impl.execution.generated.MESGeneratedRtStationFilter;

/**
 * Implementation for IMESRtStationFilter interface.
 *
 */
public class MESRtStationFilter extends MESGeneratedRtStationFilter implements IMESRtStationFilter {

	/** Serial Version UID. */
	private static final long serialVersionUID = 1L;
	
	/**
	 * @param server is the server to operate on.
	 */
	public MESRtStationFilter(Server server) {
		// Binds the filter to the given server; the default constructor leaves that to the
		// generated superclass.
		super(server);
	}
	
	/**
	 * Default constructor.
	 */
	public MESRtStationFilter() {
		super();
	}
}
