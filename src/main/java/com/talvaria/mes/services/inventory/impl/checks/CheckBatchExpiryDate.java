package com.talvaria.mes.services.inventory.impl.checks;

import com.datasweep.compatibility.client.Batch;
import com.datasweep.compatibility.client.OrderStepInput;
import com.datasweep.compatibility.client.Sublot;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.functional.ITimeService;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.inventory.ifc.IBatchService;
import com.talvaria.mes.services.inventory.ifc.checks.ExecuteCheckParameter;

/**
 * Reports a batch that has no expiry date or has already expired.
 */
public class CheckBatchExpiryDate extends AbstractMaterialBatchVerificationCheck {

	@Override
	public void performChildCheck(ExecuteCheckParameter parameterObject) {
		// get the batch
		Batch batch = parameterObject.getBatch();

		OrderStepInput orderStepInput = parameterObject.getOrderStepInput();

		// no expiry check for order step inputs of processing type 2 (intra material)
		if (orderStepInput != null && orderStepInput.getProcessingType() == 2) {
			// Intra-material inputs are skipped only when an order step input is present. Without
			// one, the expiry check still runs.
			return;
		}

		Time expiryDate = batch.getExpirationTime();

		// get the sublot
		Sublot sublot = parameterObject.getSublot();

		// determine sublot name or batch identifier, for log only
		String sublotName = sublot != null ? sublot.getName() : "";
		String logIdPrefix = sublot != null ? "" : "B";
		// The batch identifier is resolved in every case, because both messages show it as {1}.
		String identifier = ServiceFactory.getService(IBatchService.class).retrieveBatchIdentifier(batch);

		Object[] args = new Object[] { sublotName, identifier, expiryDate };

		// check the required fields
		if (expiryDate == null) {
			// A missing expiry date is reported, not treated as unexpired.
			this.getExceptionList().add(this.getLocalizedMessage(this, logIdPrefix, 0, "[Sublot: {0}, ]Batch {1} has no expiry date", args));
		}
		// check whether the batch has expired
		else if (ServiceFactory.getService(ITimeService.class).isBatchExpired(expiryDate)) {
			this.getExceptionList().add(this.getLocalizedMessage(this, logIdPrefix, 1, "[Sublot: {0}, ]Batch: {1} has expired {2}", args));
		}
	}

}
