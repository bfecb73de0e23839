/*
 * Carries the key of an order step output in a broadcast message and converts it to and from a JMS
 * message. The key is stored as a long property alongside whatever the base message writes. The
 * factory builds outgoing messages, and fromJMSMessage rebuilds one from a received message.
 */
package com.talvaria.mes.services.commons.ifc.messaging;

import com.datasweep.compatibility.client.OrderStepOutput;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.messaging.ifc.BasePharmaSuiteMessage;
import com.talvaria.mes.commons.messaging.ifc.IMessageType;
import com.talvaria.mes.commons.messaging.ifc.IPharmaSuiteMessage;
import com.talvaria.mes.commons.messaging.ifc.MessageType;

import javax.jms.JMSException;
import javax.jms.Message;

public class CommonOSOPositionCompletedMessage extends BasePharmaSuiteMessage {

	private static final String MESSAGE_PROPERTY_KEY_OSO_KEY = "OrderStepOutputKey";

	private final Long osoKey;

	/**
	 * A null output gives a null key, which toJMSMessage then leaves out of the JMS message.
	 */
	private CommonOSOPositionCompletedMessage(final IMessageType theMessageType, final OrderStepOutput theOSO) {
		super(theMessageType);
		osoKey = theOSO != null ? Long.valueOf(theOSO.getKey()) : null;
	}

	private CommonOSOPositionCompletedMessage(final IMessageType theMessageType, final Long theOSOKey) {
		super(theMessageType);
		osoKey = theOSOKey;
	}

	public Long getOrderStepOutputKey() {
		return osoKey;
	}

	public static CommonOSOPositionCompletedMessage createPositionCompletedBroadcast(final OrderStepOutput theOSO) {
		return new CommonOSOPositionCompletedMessage(MessageType.OUTPUT_POSITION_COMPLETED_BROADCAST, theOSO);
	}

	@Override
	public IPharmaSuiteMessage fromJMSMessage(final Message theJMSMessage) {

		try {
			// Any JMSException from reading the property or the base fields is wrapped in
			// MESRuntimeException.
			final Long lOSOKey = getLongProperty(theJMSMessage, MESSAGE_PROPERTY_KEY_OSO_KEY);
			final IPharmaSuiteMessage lBaseMessageInstance = super.fromJMSMessage(theJMSMessage);
			// The base instance only supplies the message type for the rebuilt message.
			return new CommonOSOPositionCompletedMessage(lBaseMessageInstance.getMessageType(), lOSOKey);
		} catch (final JMSException e) {
			throw new MESRuntimeException(e);
		}
	}

	@Override
	public Message toJMSMessage() {
		final Message lReturn = super.toJMSMessage();

		try {
			// Skipping a null key keeps setLongProperty from unboxing null.
			if (osoKey != null) {
				lReturn.setLongProperty(MESSAGE_PROPERTY_KEY_OSO_KEY, osoKey.longValue());
			}

			return lReturn;
		} catch (final JMSException e) {
			throw new MESRuntimeException(e);
		}
	}
}
