/*
 * Builds a sublot-produced broadcast from an order step output and its sublots and hands it to the
 * AfterCommitMessageSender superclass constructor.
 */
package com.talvaria.mes.services.wd.ifc.messaging;

import com.datasweep.compatibility.client.OrderStepOutput;
import com.datasweep.compatibility.client.Sublot;
import com.talvaria.mes.commons.messaging.ifc.AfterCommitMessageSender;

import java.util.List;

public class ProduceSublotBroadcastSender extends AfterCommitMessageSender {

	public ProduceSublotBroadcastSender(final OrderStepOutput orderStepOutput, final List<Sublot> sublots) {
		super(ProduceSublotMessage.createProduceSublotBroadcast(orderStepOutput, sublots));
	}

}
