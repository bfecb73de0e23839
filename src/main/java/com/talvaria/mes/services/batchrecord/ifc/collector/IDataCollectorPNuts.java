package com.talvaria.mes.services.batchrecord.ifc.collector;

import com.talvaria.mes.commons.base.ifc.services.IMESServicePNuts;

/**
 * Service interface marker for the data collectors.
 */
public interface IDataCollectorPNuts extends IMESServicePNuts {
	// marker
}
