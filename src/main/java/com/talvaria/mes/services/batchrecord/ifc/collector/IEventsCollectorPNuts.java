package com.talvaria.mes.services.batchrecord.ifc.collector;

import com.datasweep.compatibility.client.Response;

import java.util.List;

/**
 * Service interface for collecting all events.
 */
public interface IEventsCollectorPNuts extends IDataCollectorPNuts {

	/**
	 * Gets all events of this elements.
	 * @param orderElements
	 * @return
	 */
	Response getEventsOfOrder(final List orderElements);
	
	/**
	 * Gets the order change event for all parameters.
	 * @param orderModel
	 * @return
	 */
	Response getOrderChangeEventsOfOrder(final List orderModel);
}
