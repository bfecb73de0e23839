/*
 * Carries the keys of produced sublots, and of the order step output they were produced at, as a
 * broadcast message and converts them to and from a JMS message. The factories store only Long
 * keys taken from the given objects. toJMSMessage lets the base class build the message, then adds
 * the sublot keys as a list property and the output key as a long property. fromJMSMessage reads
 * both back and combines them with the message type the base class decodes. The template factory
 * yields an instance with an empty key list and a null output key.
 */
package com.talvaria.mes.services.wd.ifc.messaging;

import com.datasweep.compatibility.client.OrderStepOutput;
import com.datasweep.compatibility.client.Sublot;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.messaging.ifc.BasePharmaSuiteMessage;
import com.talvaria.mes.commons.messaging.ifc.IMessageType;
import com.talvaria.mes.commons.messaging.ifc.IPharmaSuiteMessage;
import com.talvaria.mes.commons.messaging.ifc.MessageType;

import java.util.ArrayList;
import java.util.List;

import javax.jms.JMSException;
import javax.jms.Message;

/**
 * This message notifies that one or more Sublots have been produced at a given WorkplaceDefinitionOSO (target position).
 */
public class ProduceSublotMessage extends BasePharmaSuiteMessage {

	private static final String MESSAGE_PROPERTY_KEY_SUBLOT_KEYS = "SublotKeys";
	private static final String MESSAGE_PROPERTY_KEY_OSO_KEY = "OrderStepOutputKey";

	private final List<Long> sublotKeys;
	private final Long osoKey;


	private ProduceSublotMessage(final IMessageType messageType, final List<Sublot> sublots, final OrderStepOutput orderStepOutput) {
		super(messageType);
		// The list is always created here, so a null sublots argument yields an empty list rather
		// than null; two sublots give two keys in their list order.
		this.sublotKeys = new ArrayList<Long>();
		if (sublots != null) {
			for (Sublot sublot : sublots) {
				this.sublotKeys.add(Long.valueOf(sublot.getKey()));
			}
		}
		this.osoKey = (orderStepOutput != null) ?
				Long.valueOf(orderStepOutput.getKey())
				: null;
	}

	/**
	 * Parameters come in a different order from the other constructor and take ready keys as
	 * decoded by fromJMSMessage; the list is stored as given, not copied.
	 */
	private ProduceSublotMessage(final List<Long> sublotKeys, final Long orderStepOutputKey, final IMessageType messageType) {
		super(messageType);
		this.sublotKeys = sublotKeys;
		this.osoKey = orderStepOutputKey;
	}

	public List<Long> getSublotKeys() {
		return sublotKeys;
	}

	public Long getOrderStepOutputKey() {
		return osoKey;
	}

	public static ProduceSublotMessage createTemplateMessageProduceTargetSublotsBroadcast() {
		return new ProduceSublotMessage(
				MessageType.SUBLOT_PRODUCED_BROADCAST,
				null,
				null);
	}

	public static ProduceSublotMessage createProduceSublotBroadcast(final OrderStepOutput orderStepOutput, final List<Sublot> sublots) {
		return new ProduceSublotMessage(
				MessageType.SUBLOT_PRODUCED_BROADCAST,
				sublots,
				orderStepOutput);
	}

	@Override
	public IPharmaSuiteMessage fromJMSMessage(final Message jmsMessage) {
		try {
			List<Long> sublotKeys = getListProperty(jmsMessage, MESSAGE_PROPERTY_KEY_SUBLOT_KEYS);
			Long osoKey = getLongProperty(jmsMessage, MESSAGE_PROPERTY_KEY_OSO_KEY);
			IPharmaSuiteMessage parentMessage = super.fromJMSMessage(jmsMessage);
			return new ProduceSublotMessage(sublotKeys, osoKey, parentMessage.getMessageType());
		} catch (JMSException e) {
			throw new MESRuntimeException(e);
		}
	}

	@Override
	public Message toJMSMessage() {
		Message jmsMessage = super.toJMSMessage();
		try {
			// Only the decoding constructor can leave the list null; an empty list is still passed
			// to setListProperty.
			if (sublotKeys != null) {
				setListProperty(jmsMessage, MESSAGE_PROPERTY_KEY_SUBLOT_KEYS, sublotKeys);
			}
			if (osoKey != null) {
				jmsMessage.setLongProperty(MESSAGE_PROPERTY_KEY_OSO_KEY, osoKey);
			}
			return jmsMessage;
		} catch (JMSException e) {
			throw new MESRuntimeException(e);
		}
	}

}
