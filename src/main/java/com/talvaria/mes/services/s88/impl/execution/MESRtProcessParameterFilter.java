package com.talvaria.mes.services.s88.impl.execution;

import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtProcessParameterFilter;
import com.talvaria.mes.services.s88.impl.execution.generated.MESGeneratedRtProcessParameterFilter;

/**
 * Filter for runtime process parameter.
 *
 */
public class MESRtProcessParameterFilter extends MESGeneratedRtProcessParameterFilter implements IMESRtProcessParameterFilter{

	/** Serial Version UID. */
	private static final long serialVersionUID = 1L;

	/**
	 * @param server is the server to operate on.
	 */
	public MESRtProcessParameterFilter(Server server) {
		// Binds the filter to the given server; the default constructor leaves that to the
		// generated superclass.
		super(server);
	}

	/**
	 * Default constructor
	 */
	public MESRtProcessParameterFilter() {
		super();
	}

}
