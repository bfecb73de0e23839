/*
 * Holds a minimum quality status name that can be changed after construction and gives subclasses
 * checkBatchStatus. In that method the batch service compares the batch's status with the minimum.
 * When the batch ranks below it, a localized message with the batch identifier and the localized
 * status name is added to the exception list.
 */
package com.talvaria.mes.services.inventory.impl.checks;

import com.datasweep.compatibility.client.Batch;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.inventory.ifc.IBatchService;
import com.talvaria.mes.services.inventory.ifc.checks.ICheckQualityStatus;

public abstract class CheckMinimalQualityStatus extends AbstractSublotVerificationCheck implements ICheckQualityStatus {
	private String minimalQualityStatus;

	public CheckMinimalQualityStatus(String theMinimalQualityStatus) {
		this.minimalQualityStatus = theMinimalQualityStatus;
	}

	public String getMinimalQualityStatus() {
		return minimalQualityStatus;
	}
	
	public void setMinimalQualityStatus(String theMinimalQualityStatus) {
		this.minimalQualityStatus = theMinimalQualityStatus;
	}

	protected void checkBatchStatus(Batch batch) {
		IBatchService batchService = ServiceFactory.getService(IBatchService.class);
		int compareValue = batchService.compareBatchStatus(batch, getMinimalQualityStatus());
		// Only a negative result is reported, so a status equal to the minimum passes.
		if (compareValue < 0) {
			String identifier = ServiceFactory.getService(IBatchService.class).retrieveBatchIdentifier(batch);
			String qualityStatus = batchService.getLocalizedBatchStatusName(batch);
			
			String message = this.getLocalizedMessage(this, "B", 0, "Batch {0} status {1} is below minimum quality status", new Object[] { identifier, qualityStatus });
			this.getExceptionList().add(message);
		}
	}
}
