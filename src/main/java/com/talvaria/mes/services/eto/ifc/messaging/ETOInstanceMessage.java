/*
 * Operation message that also carries a scheduled instance key, the next notification event and
 * time, and an operation template key. The constructor splits an ETOInstanceMessageBuilder: shared
 * fields go to OperationMessage.Builder for the superclass, and the ETO fields are stored here.
 * toJMSMessage writes the superclass properties and then four extra properties. fromJMSMessage
 * reads both sets back, finds the factory constant from the message type and rebuilds a new
 * message through the builder. JMS failures in either direction surface as MESRuntimeException.
 */
package com.talvaria.mes.services.eto.ifc.messaging;

import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.services.eto.ifc.ETONotificationStatusChoiceListEnum;
import com.talvaria.mes.services.s88.ifc.messaging.OperationMessage;

import javax.jms.JMSException;
import javax.jms.Message;

/**
 * ETO message for {@link IMESRtOperation Runtime Operations}.
 */
public class ETOInstanceMessage extends OperationMessage {

	/**
	 * Property names used both when writing and reading, so a change to one side breaks round
	 * trips. The template key travels under "ControlRecipeOperationKey".
	 */
	private static final String MESSAGE_PROPERTY_KEY_SCHEDULED_INSTANCE_KEY = "ScheduledInstanceKey";
	private static final String MESSAGE_PROPERTY_KEY_NEXT_NOTIFICATION_EVENT = "nextNotificationEvent";
	private static final String MESSAGE_PROPERTY_KEY_NEXT_NOTIFICATION_TIME = "nextNotificationTime";
	private static final String MESSAGE_PROPERTY_KEY_OPERATION_RT_TEMPLATE_KEY = "ControlRecipeOperationKey";


	private final Long scheduledInstanceKey;
	private final ETONotificationStatusChoiceListEnum nextNotificationEvent;
	private final Time nextNotificationTime;
	private final Long operationRtTemplateKey;


	/** Package-private for {@link ETOInstanceMessageBuilder}. */
	ETOInstanceMessage(final ETOInstanceMessageBuilder builder) {
		// The superclass gets its fields from the mapped OperationMessage.Builder before any ETO
		// field is assigned.
		super(toOperationMessageBuilder(builder));
		this.scheduledInstanceKey = builder.getScheduledInstanceKey();
		this.nextNotificationEvent = builder.getNextNotificationEvent();
		this.nextNotificationTime = builder.getNextNotificationTime();
		// Throws IllegalArgumentException when the builder holds more than one template key.
		this.operationRtTemplateKey = builder.getOperationRtTemplateKey();
	}

	/**
	 * Maps the interesting attributes from the {@link ETOInstanceMessageBuilder ETO Message Builder} onto a new {@link OperationMessage.Builder}.
	 *
	 * @param etoMessageBuilder to be mapped.
	 * @return Prepared {@link OperationMessage.Builder}.
	 */
	private static OperationMessage.Builder toOperationMessageBuilder(
			final ETOInstanceMessageBuilder etoMessageBuilder) {
		// serverSideExecution is fixed to false whatever the builder holds. Only the shared
		// attributes listed here reach the superclass.
		return new OperationMessage.Builder(etoMessageBuilder.getMessageType())
				.replyErrorMessage(etoMessageBuilder.getLocalizedReplyErrorMessage())
				.rtOperationKey(etoMessageBuilder.getRtOperationKey())
				.serverSideExecution(false)
				.parentWorkCenter(etoMessageBuilder.getParentWorkCenterName())
				.station(etoMessageBuilder.getStationName())
				.deviceIdentifier(etoMessageBuilder.getDeviceIdentifier())
				.errorRequiringRemoveFromCockpit(etoMessageBuilder.getErrorRequiringRemoveFromCockpit());
	}

	/** @return {@link IMESScheduledInstance#getKey()} */
	public Long getScheduledInstanceKey() {
		return this.scheduledInstanceKey;
	}

	/** @return Value of attribute {@link #nextNotificationEvent}. */
	public ETONotificationStatusChoiceListEnum getNextNotificationEvent() {
		return this.nextNotificationEvent;
	}

	/** @return Value of attribute {@link #nextNotificationTime}. */
	public Time getNextNotificationTime() {
		return this.nextNotificationTime;
	}

	/** @return {@link IMESOperationRtTemplate#getKey()} */
	public Long getOperationRtTemplateKey() {
		return this.operationRtTemplateKey;
	}

	@Override
	public ETOInstanceMessage fromJMSMessage(final Message jmsMessage) {
		// Parses the shared fields: reply error, operation key, work center, station, device and
		// the cockpit-removal flag.
		final OperationMessage message = (OperationMessage)super.fromJMSMessage(jmsMessage);
		// Picks the enum constant whose name equals the message type, and throws
		// IllegalArgumentException if none matches. That constant becomes the new message's type.
		final ETOInstanceMessageFactory factory = ETOInstanceMessageFactory.valueOf(message);
		try {
			final Long scheduledInstanceKey = getLongProperty(jmsMessage, MESSAGE_PROPERTY_KEY_SCHEDULED_INSTANCE_KEY);
			final Long operationRtTemplateKey = getLongProperty(jmsMessage,
					MESSAGE_PROPERTY_KEY_OPERATION_RT_TEMPLATE_KEY);
			final ETONotificationStatusChoiceListEnum nextNotificationEvent =
					getEnumProperty(jmsMessage, MESSAGE_PROPERTY_KEY_NEXT_NOTIFICATION_EVENT,
							ETONotificationStatusChoiceListEnum.class);
			final Time nextNotificationTime =
					getTimeProperty(jmsMessage, MESSAGE_PROPERTY_KEY_NEXT_NOTIFICATION_TIME);
			// Returns a fresh message instead of filling this one, which can therefore serve as a
			// listener template.
			return new ETOInstanceMessageBuilder(factory)
					.localizedReplyErrorMessage(message.getReplyErrorMessage())
					.scheduledInstanceKey(scheduledInstanceKey)
					.rtOperationKey(message.getRuntimeOperationKey())
					.operationRtTemplateKey(operationRtTemplateKey)
					.parentWorkCenterName(message.getParentWorkCenterName())
					.stationName(message.getStationName())
					.deviceIdentifier(message.getDeviceIdentifier())
					.nextNotificationEvent(nextNotificationEvent)
					.nextNotificationTime(nextNotificationTime)
					.errorRequiringRemoveFromCockpit(message.getErrorRequiresRemoveFromCockpit())
					.build();
		} catch (final JMSException e) {
			// Wraps the checked JMSException so the overridden signature needs no throws clause.
			throw new MESRuntimeException(e);
		}
	}

	@Override
	public Message toJMSMessage() {
		// The superclass fills the message first, and the four ETO properties are added to that
		// same message.
		final Message message = super.toJMSMessage();
		try {
			setLongProperty(message, MESSAGE_PROPERTY_KEY_SCHEDULED_INSTANCE_KEY, this.scheduledInstanceKey);
			setEnumProperty(message, MESSAGE_PROPERTY_KEY_NEXT_NOTIFICATION_EVENT, this.nextNotificationEvent);
			setTimeProperty(message, MESSAGE_PROPERTY_KEY_NEXT_NOTIFICATION_TIME, this.nextNotificationTime);
			setLongProperty(message, MESSAGE_PROPERTY_KEY_OPERATION_RT_TEMPLATE_KEY, this.operationRtTemplateKey);
			return message;
		} catch (final JMSException e) {
			throw new MESRuntimeException(e);
		}
	}
}
