package com.talvaria.mes.services.eto.ifc.messaging;

import com.talvaria.mes.commons.messaging.ifc.MessageChannelType;

/** Declares all different purposes of {@link MessageChannelType ETO Messages}. */
enum ETOMessageChannel {

	/**
	 * REQUEST channels use a point-to-point queue and BROADCAST channels a topic. The constant
	 * name doubles as the channel name.
	 */
	EVENT_TRIGGERED_OPERATION_TEMPLATE_REQUEST(MessageChannelType.QUEUE4POINT2POINT),

	EVENT_TRIGGERED_OPERATION_TEMPLATE_BROADCAST(MessageChannelType.TOPIC4BROADCAST),

	EVENT_TRIGGERED_OPERATION_INSTANCE_REQUEST(MessageChannelType.QUEUE4POINT2POINT),

	EVENT_TRIGGERED_OPERATION_INSTANCE_BROADCAST(MessageChannelType.TOPIC4BROADCAST);


	/**
	 * Fixed per constant, and read by ETOInstanceMessageFactory.getMessageChannelType().
	 */
	private final MessageChannelType messageChannelType;

	/**
	 * Declares the messages sent through <code>messageChannelType</code>.
	 * <p>
	 * All messages are to be sent using the channel <code>messageChannelType</code>.
	 *
	 * @param type {@link MessageChannelType}
	 */
	ETOMessageChannel(final MessageChannelType type) {
		this.messageChannelType = type;
	}

	/** @return Attribute {@link #messageChannelType} */
	MessageChannelType getChannelType() {
		return this.messageChannelType;
	}

}
