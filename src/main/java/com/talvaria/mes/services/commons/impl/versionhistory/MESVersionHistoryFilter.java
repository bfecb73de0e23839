/*
 * Version history filter that adds a fixed ordering, first by the X_timestamp column and then by
 * the X_creationSeqIndex column, so records with equal timestamps are ordered by their creation
 * sequence index.
 */
package com.talvaria.mes.services.commons.impl.versionhistory;

import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.services.commons.ifc.versionhistory.IMESVersionHistoryFilter;
import com.talvaria.mes.services.commons.impl.versionhistory.generated.MESGeneratedVersionHistoryFilter;

/**
 * implementation of the version history filter
 */
public class MESVersionHistoryFilter extends MESGeneratedVersionHistoryFilter implements IMESVersionHistoryFilter {

	private static final long serialVersionUID = 1L;

	/**
	 * Constructor
	 */
	public MESVersionHistoryFilter(final Server _server) {
		super(_server);
	}

	public MESVersionHistoryFilter() {
		// nothing to do
	}
	
	@Override
	public void addOrderByTimeStamp() {
		// The order of these two calls matters: the timestamp is the first sort key, and the
		// sequence index only breaks ties.
		addOrderBy("X_timestamp", (short) 7, (short) 2);
		addOrderATColumnBy("X_creationSeqIndex", (short) 2);
	}

}
