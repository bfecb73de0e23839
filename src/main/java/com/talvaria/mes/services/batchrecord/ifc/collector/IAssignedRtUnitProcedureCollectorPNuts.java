package com.talvaria.mes.services.batchrecord.ifc.collector;

import com.datasweep.compatibility.client.ProcessOrderItem;
import com.datasweep.compatibility.client.Response;

/**
 * Service interface for collecting all assigned rt unit procedures.
 */
public interface IAssignedRtUnitProcedureCollectorPNuts extends IDataCollectorPNuts {

	/**
	 * Gets all assigned rt unit procedures for an order.
	 * @param processOrder
	 * @return
	 */
	Response getAssignedRtUnitProceduresForOrder(final ProcessOrderItem processOrder);
	
}
