/*
 * Factory for the version history types: each call returns a new MESVersionHistoryFilter or a new,
 * unsaved MESVersionHistory built with its no-argument constructor, not with the constructors that
 * take a server or a key.
 */
package com.talvaria.mes.services.commons.impl.versionhistory;

import com.talvaria.mes.services.commons.ifc.versionhistory.IMESVersionHistory;
import com.talvaria.mes.services.commons.ifc.versionhistory.IMESVersionHistoryFilter;
import com.talvaria.mes.services.commons.ifc.versionhistory.IVersionHistoryService;

/** 
 *  version history service implementation
 */
public class VersionHistoryService implements IVersionHistoryService {

	/* (non-Javadoc)
	 * @see com.talvaria.mes.services.commons.ifc.versionhistory.IVersionHistoryService#createFilter()
	 */
	@Override
	public IMESVersionHistoryFilter createFilter() {
		return new MESVersionHistoryFilter();
	}

	@Override
	public IMESVersionHistory createVersionHistoryForBuildingBlock() {
		// The record stays new until it is saved, which is when it gets its creation sequence
		// index.
		return new MESVersionHistory();
	}
	
	
	
}
