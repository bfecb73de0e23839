/*
 * UI message listener for output position completed broadcasts. The superclass receives a template
 * message that defines what the listener receives. Each matching message has its order step output
 * key forwarded to the consumer, which the class comment says is called within the UI thread.
 */
package com.talvaria.mes.shared.product.material.messaging;

import com.talvaria.mes.commons.messaging.ifc.PharmaSuiteUIMessageListener;
import com.talvaria.mes.services.wd.ifc.messaging.OSOPositionCompletedMessage;

import java.util.function.Consumer;

/**
 * Listens on output position completed broadcasts and passes the key of the completed order step
 * output (target position) to the given consumer, within the UI thread.
 */
public class OSOPositionCompletedHandler0710 extends PharmaSuiteUIMessageListener<OSOPositionCompletedMessage> {

	private final Consumer<Long> consumer;

	/**
	 * Constructor.
	 * 
	 * @param theConsumer
	 *            receives the order step output key of each message.
	 */
	public OSOPositionCompletedHandler0710(Consumer<Long> theConsumer) {
		// The template broadcast is created with a null argument and only serves to describe the
		// kind of message to listen for.
		super(OSOPositionCompletedMessage.createPositionCompletedBroadcast(null));
		this.consumer = theConsumer;
	}

	@Override
	public void onUIMessage(OSOPositionCompletedMessage message) {
		// Only the order step output key is passed on; the consumer receives it exactly as the
		// message holds it.
		consumer.accept(message.getOrderStepOutputKey());
	}
}
