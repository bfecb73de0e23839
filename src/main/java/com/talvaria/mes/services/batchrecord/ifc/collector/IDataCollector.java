package com.talvaria.mes.services.batchrecord.ifc.collector;

import com.talvaria.mes.commons.base.ifc.services.IMESService;

/**
 * Service interface marker for the data collectors.
 */
public interface IDataCollector extends IMESService {
	// marker
}
