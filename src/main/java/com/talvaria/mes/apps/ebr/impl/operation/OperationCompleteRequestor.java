/*
 * Completion requestor for ordinary runtime operations that builds the operation complete request
 * message from the runtime operation.
 */
package com.talvaria.mes.apps.ebr.impl.operation;

import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;
import com.talvaria.mes.services.s88.ifc.messaging.OperationMessage;

public class OperationCompleteRequestor extends CommonOperationCompleteRequestor {

	public OperationCompleteRequestor(final IMESRtOperation rtOperation) {
		this(OperationMessage.createOperationCompleteRequest(rtOperation));
	}
	
	protected OperationCompleteRequestor(final OperationMessage message){
		super(message);
	}
}
