/*
 * A filter for scheduled instances whose behaviour comes entirely from the generated base filter;
 * its constructors pass through, one of them taking a server.
 */
package com.talvaria.mes.services.eto.impl;

import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.services.eto.ifc.IMESScheduledInstanceFilter;
import com.talvaria.mes.services.eto.impl.generated.MESGeneratedScheduledInstanceFilter;

public class MESScheduledInstanceFilter extends MESGeneratedScheduledInstanceFilter implements IMESScheduledInstanceFilter {
	private static final long serialVersionUID = 1L;

	public MESScheduledInstanceFilter(Server server) {
		super(server);
	}

	public MESScheduledInstanceFilter() {
		super();
	}
}
