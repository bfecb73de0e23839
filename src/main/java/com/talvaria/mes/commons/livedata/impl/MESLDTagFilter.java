/*
 * Query filter for tags that can restrict results by owner through a nested tag group filter.
 */
package com.talvaria.mes.commons.livedata.impl;

import com.datasweep.compatibility.client.Filter;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.livedata.ifc.IMESLDTagFilter;
import com.talvaria.mes.commons.livedata.ifc.IMESTagGroupFilter;
import com.talvaria.mes.commons.livedata.impl.generated.MESGeneratedLDTagFilter;

public class MESLDTagFilter extends MESGeneratedLDTagFilter implements IMESLDTagFilter {
	private static final long serialVersionUID = 1L;

	public MESLDTagFilter(Server server) {
		super(server);
	}

	public MESLDTagFilter() {
		super();
	}

	/**
	 * Matches tags whose X_owner attribute satisfies the given group filter; the argument must
	 * also be a Filter, or the cast throws ClassCastException.
	 */
	public void forOwnerInSubFilter(IMESTagGroupFilter mesTagGroupFilter) {
		forAttributeInSubFilter("X_owner", (Filter) mesTagGroupFilter);
	}
}
