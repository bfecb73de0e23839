/*
 * Checks the batch's quality status against the configured minimum through the inherited
 * checkBatchStatus, which reports shortfalls to the exception list. It runs only when material is
 * managed in stock.
 */
package com.talvaria.mes.services.inventory.impl.checks;

import com.datasweep.compatibility.client.Batch;
import com.talvaria.mes.services.inventory.ifc.checks.ExecuteCheckParameter;

public class CheckBatchQualityStatus extends CheckMinimalQualityStatus {
	/**
	 * @deprecated use {@link #CheckBatchQualityStatus(String)} instead
	 */
	@Deprecated
	public CheckBatchQualityStatus() {
		this("Quarantined");
	}
	
	public CheckBatchQualityStatus(String theQualitystatus) {
		super(theQualitystatus);
	}

	@Override
	public void performChildCheck(ExecuteCheckParameter parameterObject) {
		// receive the batch
		Batch batch = parameterObject.getBatch();
		// check for minimal quality status
		this.checkBatchStatus(batch);
	}
}
