/*
 * Builds the output position completed broadcast for the given order step output and passes it to
 * the after-commit sender superclass for delivery.
 */
package com.talvaria.mes.services.commons.ifc.messaging;

import com.datasweep.compatibility.client.OrderStepOutput;
import com.talvaria.mes.commons.messaging.ifc.AfterCommitMessageSender;

public class CommonOSOPositionCompletedBroadcastSender extends AfterCommitMessageSender {

	public CommonOSOPositionCompletedBroadcastSender(final OrderStepOutput theOSO) {
		super(CommonOSOPositionCompletedMessage.createPositionCompletedBroadcast(theOSO));
	}

}
