/*
 * Completion requestor for ETO instances that builds its request with the ETO instance complete
 * factory for the current device.
 */
package com.talvaria.mes.apps.ebr.impl.operation;

import com.talvaria.mes.services.eto.ifc.messaging.ETOInstanceMessageFactory;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;

public class ETOInstanceCompleteRequestor extends CommonOperationCompleteRequestor {

	public ETOInstanceCompleteRequestor(final IMESRtOperation rtOperation) {
		super(ETOInstanceMessageFactory.ETO_INSTANCE_COMPLETE_REQUEST.createMessageForCurrentDevice(rtOperation));
	}
}
