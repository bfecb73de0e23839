package com.talvaria.mes.services.inventory.ifc.generated;

import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilterPNuts;

/**
 * Script-facing twin of the typed filter: it declares no checked exceptions, and every method
 * returns a Response.
 */
public interface IMESGeneratedBatchAllocationFilterPNuts extends IMESATObjectFilterPNuts {
	/**
	 * Returns a Response rather than the typed List of allocations.
	 */
	Response getFilteredObjects();

	/* Field definition for Batch (batchKey) */
	Response forBatchKeyEqualTo(Long value);

	Response forBatchKeyGreaterThanOrEqualTo(Long value);

	Response forBatchKeyLessThan(Long value);

	Response forBatchKeyNotEqualTo(Long value);

	/* Field definition for Order Step (orderStep) */
	Response forOrderStepEqualTo(OrderStep value);

	Response forOrderStepNotEqualTo(OrderStep value);

	/* Field definition for Order Step Input Key (orderStepInputKey) */
	Response forOrderStepInputKeyEqualTo(Long value);

	Response forOrderStepInputKeyGreaterThanOrEqualTo(Long value);

	Response forOrderStepInputKeyLessThan(Long value);

	Response forOrderStepInputKeyNotEqualTo(Long value);
}
