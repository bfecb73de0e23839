package com.talvaria.mes.services.inventory.impl.checks;

import com.datasweep.compatibility.client.Batch;
import com.datasweep.compatibility.client.OrderStepInput;
import com.datasweep.compatibility.client.Part;
import com.datasweep.compatibility.client.Sublot;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAOrderStepInput;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.inventory.ifc.IBatchService;
import com.talvaria.mes.services.inventory.ifc.checks.ExecuteCheckParameter;

/**
 * Reports an error when the part of the batch differs from the part of the order step input.
 */
public class CheckBOMSpecificMaterial extends AbstractMaterialBatchVerificationCheck {

	@Override
	public void performChildCheck(ExecuteCheckParameter parameterObject) {

		// get the batch
		Batch batch = parameterObject.getBatch();
		// Batch and order step input are required, because both are dereferenced without null
		// checks.
		Part batchPart = batch.getPart();

		// get the order step input
		OrderStepInput orderStepInput = parameterObject.getOrderStepInput();

		// determine the part used in the order step input
		Part orderStepInputPart = orderStepInput.getPart();

		// get the sublot
		Sublot sublot = parameterObject.getSublot();

		// determine sublot name or batch identifier, for log only
		String sublotOrBatchIdentifier = sublot != null ? sublot.getName() : ServiceFactory.getService(IBatchService.class)
				.retrieveBatchIdentifier(batch);
		// The prefix "B" selects the batch-only variant of message 0 when no sublot was
		// identified.
		String logIdPrefix = sublot != null ? "" : "B";

		Object[] args = new Object[] {
				batchPart.getPartNumber(),
				sublotOrBatchIdentifier,
				orderStepInputPart.getPartNumber(),
				MESNamedUDAOrderStepInput.getNumber(orderStepInput) };
		// check material relation: order step input - sublot/batch
		if (!batchPart.equals(orderStepInputPart)) {
			// The mismatch goes to the error list. The other checks shown record their findings in
			// the exception list.
			this.getErrorList()
					.add(this.getLocalizedMessage(this, logIdPrefix, 0, "Material {0} of sublot/batch {1} does not match the material {2} of order step input {3}", args));
		}
	}
}
