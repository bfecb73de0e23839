/*
 * Gives every ICockpitControllerListener callback an empty body, so a subclass overrides only the
 * events it handles and still satisfies the interface.
 */
package com.talvaria.mes.apps.ebr.ifc.cockpit;

import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;

import java.util.List;

public abstract class AbstractCockpitControllerListener implements ICockpitControllerListener {

	/**
	 * Each override here does nothing, so an event that a subclass leaves alone is simply dropped.
	 */
	@Override
	public void couldNotStartUnitProcedure(IMESRtUnitProcedure rtUnitProcedure) {
	}

	@Override
	public void receivedResumableOperationsForDevice(List<IMESRtOperation> resumableOperations) {
	}

	@Override
	public void completedRtOperation(IMESRtOperation rtOperation) {
	}

	@Override
	public void detachedFromRtOperation(IMESRtOperation rtOperation) {
	}

	@Override
	public void receivedStartableOperationForDevice(IMESRtOperation rtOperation) {
	}

}
