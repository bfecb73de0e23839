/*
 * Base for the operation completion requestors: it wraps an operation message, sends it and waits
 * for a reply through the inherited cockpit requestor, and gives unsuccessful replies no handling
 * of its own.
 */
package com.talvaria.mes.apps.ebr.impl.operation;

import com.talvaria.mes.apps.ebr.impl.cockpit.message.CommonCockpitRequestor;
import com.talvaria.mes.services.s88.ifc.messaging.OperationMessage;

class CommonOperationCompleteRequestor extends CommonCockpitRequestor<OperationMessage> {

	CommonOperationCompleteRequestor(final OperationMessage operationMessage) {
		super(operationMessage);
	}

	public void requestComplete() {
		sendAndListen4Reply();
	}

	@Override
	protected void unSuccessfulReplyHandling(final OperationMessage inOperationCompleteRequestReply) {
		// do nothing
	}
}
