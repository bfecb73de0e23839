package com.talvaria.mes.commons.livedata.impl;

import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.livedata.ifc.IMESTagGroupDefinitionFilter;
import com.talvaria.mes.commons.livedata.impl.generated.MESGeneratedTagGroupDefinitionFilter;

/**
 * Specialized filter for MESTagGroupDefinition
 */
public class MESTagGroupDefinitionFilter extends MESGeneratedTagGroupDefinitionFilter implements IMESTagGroupDefinitionFilter {

	private static final long serialVersionUID = 1L;

	/**
	 * Creates a Filter for the passed server
	 */
	public MESTagGroupDefinitionFilter(Server theServer) {
		// Queries against the given server instead of the default one.
		super(theServer);
	}

	/**
	 * Creates a Filter for the default server.
	 */
	public MESTagGroupDefinitionFilter() {
		super();
	}
}
