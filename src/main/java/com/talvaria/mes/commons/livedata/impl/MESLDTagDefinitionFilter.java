/*
 * Query filter for tag definitions that only adds constructors, with or without a Server, to the
 * generated base filter and ties it to its interface.
 */
package com.talvaria.mes.commons.livedata.impl;

import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.livedata.ifc.IMESLDTagDefinitionFilter;
import com.talvaria.mes.commons.livedata.impl.generated.MESGeneratedLDTagDefinitionFilter;

public class MESLDTagDefinitionFilter extends MESGeneratedLDTagDefinitionFilter implements IMESLDTagDefinitionFilter {
	private static final long serialVersionUID = 1L;

	public MESLDTagDefinitionFilter(Server server) {
		super(server);
	}

	public MESLDTagDefinitionFilter() {
		super();
	}
}
