package com.talvaria.mes.services.inventory.ifc.generated;

import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectPNuts;

/**
 * Script-facing view of the allocation: getters and setters both return Response, so results
 * arrive wrapped rather than as raw values.
 */
public interface IMESGeneratedBatchAllocationPNuts extends IMESATObjectPNuts {
	/* Field definition for Order Step (orderStep) */
	/** @return the AT field value Order Step */
	Response getOrderStep();

	/* Field definition for Batch (batchKey) */
	/** @return the AT field value Batch */
	Response getBatchKey();

	/* Field definition for Order Step Input Key (orderStepInputKey) */
	/** @return the AT field value Order Step Input Key */
	Response getOrderStepInputKey();

	/* Field definition for Batch (batchKey) */
	Response setBatchKey(Long value);

	/* Field definition for Order Step (orderStep) */
	Response setOrderStep(OrderStep value);

	/* Field definition for Order Step Input Key (orderStepInputKey) */
	Response setOrderStepInputKey(Long value);
}
