package com.talvaria.mes.commons.livedata.impl;

import com.datasweep.compatibility.client.Filter;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.livedata.ifc.IMESTagGroupFilter;
import com.talvaria.mes.commons.livedata.impl.generated.MESGeneratedTagGroupFilter;

/**
 * Specialized filter for MESGeneratedTagGroup
 */
public class MESTagGroupFilter extends MESGeneratedTagGroupFilter implements IMESTagGroupFilter {

	private static final long serialVersionUID = 1L;

	/**
	 * Creates a Filter for the passed server
	 */
	public MESTagGroupFilter(Server theServer) {
		super(theServer);
	}

	/**
	 * Creates a Filter for the default server.
	 */
	public MESTagGroupFilter() {
		super();
	}

	@SuppressWarnings("rawtypes")
	@Override
	public void forForeignKeyInSubFilter(String theColumnName, Filter theFilterToQueryByKey) {
		// Delegates unchanged to the superclass. The suppression covers the raw Filter parameter.
		super.forForeignKeyInSubFilter(theColumnName, theFilterToQueryByKey);
	}

}
