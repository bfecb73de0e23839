/*
 * Reads the batch, order step input and sublot from the parameter and builds one argument array
 * shared by both outcome messages. It then asks the material management support service whether
 * the sublot, or else the batch, is allocated to the order step input, and reports failures to the
 * exception list. It extends AbstractIdentificationCheck directly, so there is no stock-management
 * gate and it runs under any inventory configuration.
 */
package com.talvaria.mes.services.inventory.impl.checks;

import com.datasweep.compatibility.client.Batch;
import com.datasweep.compatibility.client.OrderStepInput;
import com.datasweep.compatibility.client.Sublot;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAOrderStepInput;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.inventory.ifc.IBatchService;
import com.talvaria.mes.services.inventory.ifc.IMatMgmtSupportService;
import com.talvaria.mes.services.inventory.ifc.checks.AbstractIdentificationCheck;
import com.talvaria.mes.services.inventory.ifc.checks.ExecuteCheckParameter;
import com.talvaria.mes.services.inventory.ifc.checks.IExecuteCheckParameter;

/**
 * Verify that the given sublot is assigned to the given order step input. If the sublot is <code>null</code> it checks only if the batch is
 * assigned.
 */
public class CheckMaterialBatchSuggestedMaterialBatches extends AbstractIdentificationCheck {

	@Override
	public void performCheck(IExecuteCheckParameter parameter) {
		Batch batch = ((ExecuteCheckParameter) parameter).getBatch();
		OrderStepInput orderStepInput = ((ExecuteCheckParameter) parameter).getOrderStepInput();
		Sublot sublot = ((ExecuteCheckParameter) parameter).getSublot();

		// determine sublot name
		String sublotName = sublot != null ? sublot.getName() : "";

		// The batch identifier is retrieved in both cases, so a batch must be present even when a
		// sublot is given. The batch-only message skips {1} and uses {2} for the order step input
		// number.
		Object[] args = new Object[] {
				ServiceFactory.getService(IBatchService.class).retrieveBatchIdentifier(batch),
				sublotName,
				MESNamedUDAOrderStepInput.getNumber(orderStepInput) };
		IMatMgmtSupportService materialService = ServiceFactory.getService(IMatMgmtSupportService.class);
		if (sublot != null) {
			// check material relation: order step input - batch/sublot
			if (!materialService.isSublotAllocatedForOrderStepInput(sublot, orderStepInput)) {
				this.getExceptionList().add(
						this.getLocalizedMessage(this, 0, "Batch {0} of sublot {1} is not member of the allocated batches for order step input {2}", args));
			}
		}
		else {
			if (!materialService.isBatchAllocatedForOrderStepInput(batch, orderStepInput)) {
				// Both branches use message index 0; here the prefix "B" tells the batch message
				// apart from the sublot message, which has no prefix.
				this.getExceptionList().add(
						this.getLocalizedMessage(this, "B", 0, "Batch {0} is not member of the allocated batches for order step input {2}", args));
			}
		}
	}
}
