/*
 * Executor for order-related operations that turns each detach, complete and abort call into a
 * one-off requestor built from the runtime operation. Detach and complete return nothing. Abort
 * returns the requestor's boolean result.
 */
package com.talvaria.mes.apps.ebr.impl.operation;

import com.talvaria.mes.apps.ebr.ifc.operation.IRtOperationExecutorClientHandler;
import com.talvaria.mes.apps.ebr.impl.cockpit.message.OperationAbortRequestor;
import com.talvaria.mes.apps.ebr.impl.cockpit.message.OperationDetachRequestor;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;

public class OrderRelatedOperationExecutor extends OperationExecutor {

	protected OrderRelatedOperationExecutor(final IMESRtOperation inRtOperation,
			final IRtOperationExecutorClientHandler inClientHandler) {
		super(inRtOperation, inClientHandler);
	}

	@Override
	public void requestDetach() {
		(new OperationDetachRequestor(rtOperation)).requestDetach();
	}

	@Override
	public void requestComplete() {
		// ETO instances need their own complete request message, so the requestor class is chosen
		// by this flag on each call.
		if (rtOperation.isETOInstance()) {
			(new ETOInstanceCompleteRequestor(rtOperation)).requestComplete();
		} else {
			(new OperationCompleteRequestor(rtOperation)).requestComplete();
		}
	}

	@Override
	public boolean requestAbort() {
		return (new OperationAbortRequestor(rtOperation)).requestAbort();
	}
}
