package com.talvaria.mes.apps.ebr.impl.cockpit.message;

import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;
import com.talvaria.mes.services.s88.ifc.messaging.OperationMessage;

/**
 * Sends an operation abort request with a reference to a specific runtime operation.
 */
public class OperationAbortRequestor extends CommonCockpitRequestor {

	public OperationAbortRequestor(IMESRtOperation rtOperation) {
		super(OperationMessage.createOperationAbortRequest(rtOperation));
	}

	/**
	 * Lets subclasses send a prebuilt operation message.
	 */
	protected OperationAbortRequestor(OperationMessage message) {
		super(message);
	}

	/**
	 * Returns the result of sendAndListen4Reply.
	 */
	public boolean requestAbort() {
		return sendAndListen4Reply();
	}

}
