/*
 * Carries the key of a completed order step output position as a broadcast message and converts it
 * to and from a JMS message. The factory builds an instance from an OrderStepOutput but keeps only
 * its key as a Long. toJMSMessage lets the base class build the message, then adds the key as a
 * long property. fromJMSMessage reads that property back and pairs it with the message type the
 * base class decodes, and both directions wrap JMSException in MESRuntimeException.
 */
package com.talvaria.mes.services.wd.ifc.messaging;

import com.datasweep.compatibility.client.OrderStepOutput;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.messaging.ifc.BasePharmaSuiteMessage;
import com.talvaria.mes.commons.messaging.ifc.IMessageType;
import com.talvaria.mes.commons.messaging.ifc.IPharmaSuiteMessage;
import com.talvaria.mes.commons.messaging.ifc.MessageType;

import javax.jms.JMSException;
import javax.jms.Message;

/**
 * This message notifies that a WorkplaceDefinitionOSO (target position) has been completed.
 */
public class OSOPositionCompletedMessage extends BasePharmaSuiteMessage {

	private static final String MESSAGE_PROPERTY_KEY_OSO_KEY = "OrderStepOutputKey";

	private final Long osoKey;


	private OSOPositionCompletedMessage(final IMessageType messageType, final OrderStepOutput orderStepOutput) {
		super(messageType);
		// A null output gives a null key, which toJMSMessage then leaves out of the JMS message.
		this.osoKey = (orderStepOutput != null) ?
				Long.valueOf(orderStepOutput.getKey())
				: null;
	}

	private OSOPositionCompletedMessage(final IMessageType messageType, final Long orderStepOutputKey) {
		super(messageType);
		this.osoKey = orderStepOutputKey;
	}

	public Long getOrderStepOutputKey() {
		return osoKey;
	}

	public static OSOPositionCompletedMessage createPositionCompletedBroadcast(OrderStepOutput orderStepOutput) {
		return new OSOPositionCompletedMessage(
				MessageType.OUTPUT_POSITION_COMPLETED_BROADCAST,
				orderStepOutput);
	}

	@Override
	public IPharmaSuiteMessage fromJMSMessage(final Message jmsMessage) {
		try {
			Long osoKey = getLongProperty(jmsMessage, MESSAGE_PROPERTY_KEY_OSO_KEY);
			IPharmaSuiteMessage parentMessage = super.fromJMSMessage(jmsMessage);
			// The type comes from the base class decoding, so the new instance keeps whatever type
			// the JMS message carried.
			return new OSOPositionCompletedMessage(parentMessage.getMessageType(), osoKey);
		} catch (JMSException e) {
			throw new MESRuntimeException(e);
		}
	}

	@Override
	public Message toJMSMessage() {
		Message jmsMessage = super.toJMSMessage();
		try {
			if (osoKey != null) {
				jmsMessage.setLongProperty(MESSAGE_PROPERTY_KEY_OSO_KEY, osoKey);
			}
			return jmsMessage;
		} catch (JMSException e) {
			throw new MESRuntimeException(e);
		}
	}

}
