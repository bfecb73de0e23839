package com.talvaria.mes.services.commons.ifc.versionhistory;

import com.talvaria.mes.commons.base.ifc.services.IMESService;

public interface IVersionHistoryService extends IMESService {
	
	/**
	 * Creates a new IMESVersionHistory dependent business object from ATDefinition X_VersionHistory
	 * @return IMESVersionHistory
	 */
	IMESVersionHistory createVersionHistoryForBuildingBlock();
	
	/**
	 * New filter for querying version history records, including timestamp ordering.
	 */
	IMESVersionHistoryFilter createFilter();


}
