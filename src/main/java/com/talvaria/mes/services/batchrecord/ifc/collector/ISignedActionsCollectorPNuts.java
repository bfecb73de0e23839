package com.talvaria.mes.services.batchrecord.ifc.collector;

import com.datasweep.compatibility.client.Response;

import java.util.List;

/**
 * Service interface for collecting all signed actions.
 */
public interface ISignedActionsCollectorPNuts extends IDataCollectorPNuts {

	/**
	 * Retrieves the signed Actions for all orderElements.
	 * @param orderElements
	 * @return
	 */
	Response getSignedActionsOfOrder(final List orderElements);
	
}
