/*
 * UI message listener for produce-target-sublots broadcasts. It is registered with a template
 * broadcast message. For each message, it passes the produced sublot keys together with the order
 * step output key to a two-argument consumer, which the class comment says is called within the UI
 * thread.
 */
package com.talvaria.mes.shared.product.material.messaging;

import com.talvaria.mes.commons.messaging.ifc.PharmaSuiteUIMessageListener;
import com.talvaria.mes.services.wd.ifc.messaging.ProduceSublotMessage;

import java.util.List;
import java.util.function.BiConsumer;

/**
 * Listens on sublot produced broadcasts and passes the produced sublot keys and the key of the
 * order step output (target position) to the given consumer, within the UI thread.
 */
public class ProduceTargetSublotsHandler0710 extends PharmaSuiteUIMessageListener<ProduceSublotMessage> {

	private final BiConsumer<List<Long>, Long> consumer;

	/**
	 * Constructor.
	 * 
	 * @param theConsumer
	 *            receives the sublot keys and the order step output key of each message.
	 */
	public ProduceTargetSublotsHandler0710(BiConsumer<List<Long>, Long> theConsumer) {
		// The template message defines which broadcasts this listener receives.
		super(ProduceSublotMessage.createTemplateMessageProduceTargetSublotsBroadcast());
		this.consumer = theConsumer;
	}

	@Override
	public void onUIMessage(ProduceSublotMessage message) {
		// Both values come from the same message, so the sublot list and the output key always
		// belong together.
		consumer.accept(message.getSublotKeys(), message.getOrderStepOutputKey());
	}
}
