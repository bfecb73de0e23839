/*
 * Builds a position-completed broadcast message from the given order step output and hands it to
 * the AfterCommitMessageSender superclass constructor.
 */
package com.talvaria.mes.services.wd.ifc.messaging;

import com.datasweep.compatibility.client.OrderStepOutput;
import com.talvaria.mes.commons.messaging.ifc.AfterCommitMessageSender;

public class OSOPositionCompletedBroadcastSender extends AfterCommitMessageSender {

	public OSOPositionCompletedBroadcastSender(final OrderStepOutput orderStepOutput) {
		super(OSOPositionCompletedMessage.createPositionCompletedBroadcast(orderStepOutput));
	}

}
