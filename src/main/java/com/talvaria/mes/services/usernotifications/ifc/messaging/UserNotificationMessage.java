/*
 * Carries one user notification's data as a message. The constructor copies every field from a
 * UserNotificationMessageBuilder. toJMSMessage writes those fields as properties on the JMS
 * message that the base class creates. fromJMSMessage reads the same property names back and
 * builds a new instance through the builder, so the constants below are the contract between
 * sending and receiving. getUserNotification turns the message data back into an
 * IUserNotification. All fields are final and are set only in the constructor.
 */
package com.talvaria.mes.services.usernotifications.ifc.messaging;

import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.messaging.ifc.BasePharmaSuiteMessage;
import com.talvaria.mes.commons.messaging.ifc.IPharmaSuiteMessage;
import com.talvaria.mes.services.usernotifications.ifc.IUserNotification;
import com.talvaria.mes.services.usernotifications.ifc.NotificationType;
import com.talvaria.mes.services.usernotifications.ifc.UserNotificationBuilder;

import javax.jms.JMSException;
import javax.jms.Message;

/**
 * Class contains the information to be transmitted as jms message via a specific channel type
 * 
 */
public class UserNotificationMessage extends BasePharmaSuiteMessage {
	/**
	 * Property names under which each field travels on the JMS message. Both toJMSMessage and
	 * fromJMSMessage use them, so changing one changes what a receiver finds.
	 */
	static final String MESSAGE_PROPERTY_KEY_NOTIFICATIONTYPE = "notificationType";
	static final String MESSAGE_PROPERTY_KEY_IS_PINNED = "PinnedFlag";
	static final String MESSAGE_PROPERTY_KEY_IS_ALARM = "AlarmFlag";
	static final String MESSAGE_PROPERTY_KEY_USER_NOTIFICATION = "UserNotification";
	static final String MESSAGE_PROPERTY_KEY_USER_NOTIFICATION_IDENTIFIER = "UserNotificationIdentifier";
	static final String MESSAGE_PROPERTY_KEY_USER_NOTIFICATION_KEY = "UserNotificationKey";
	static final String MESSAGE_PROPERTY_KEY_TIMESTAMP = "timestamp";
	static final String MESSAGE_PROPERTY_KEY_CREATIONTIME = "creationTime";
	static final String MESSAGE_PROPERTY_KEY_LASTMODIFIEDTIME = "lastModifiedTime";
	static final String MESSAGE_PROPERTY_KEY_ORDER_NAME = "orderName";
	static final String MESSAGE_PROPERTY_KEY_UP_NAME = "unitProcedureName";
	static final String MESSAGE_PROPERTY_KEY_OPERATION_NAME = "operationName";
	static final String MESSAGE_PROPERTY_KEY_OPERATION_INSTANCE = "instanceOfOperation";

    private final NotificationType notificationType;

    /**
     * Only values above zero are written to the JMS message, so a key of 0 or -1 comes back as -1
     * after a round trip.
     */
    private final long key; // -1 = unset 
    private final String identifier;
    private final String notification;
    private final boolean alarm;
    private final boolean pinned;
    /**
     * The builder holds this value as its expiry time, and the factory fills it from the
     * notification's expiry time.
     */
    private final Time timestamp; // required for scheduled notifications
    private final Time creationTime;
    private final Time lastModifiedTime;
    private final String orderName;
    private final String unitProcedureName;
    private final String operationName;
    private final String instanceOfOperation;

    /**
     * Passes the message type and reply error message to the base class and copies everything else
     * as is. No checks run here, so the SCHEDULED rule in the builder only applies when a caller
     * goes through build().
     */
    protected UserNotificationMessage(final UserNotificationMessageBuilder builder) {
        super(builder.getMessageType(), builder.getLocalizedReplyErrorMessage());
        notificationType = builder.getNotificationType();
        key = builder.getPrimaryKey();
        creationTime = builder.getCreationTime();
        lastModifiedTime = builder.getLastModifiedTime();
        identifier = builder.getIdentifier();
        notification = builder.getNotification();
        alarm = builder.isAlarm();
        pinned = builder.isPinned();
        timestamp = builder.getTimestamp();
        orderName = builder.getOrderName();
        unitProcedureName = builder.getUnitProcedureName();
        operationName = builder.getOperationName();
        instanceOfOperation = builder.getInstanceOfOperation();
    }

    public NotificationType getNotificationType() {
        return notificationType;
    }

    public long getKey() {
        return key;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getNotification() {
        return notification;
    }

    public boolean isAlarm() {
        return alarm;
    }

    public boolean isPinned() {
        return pinned;
    }

    public Time getTimestamp() {
        return timestamp;
    }

    public String getOrderName() {
        return orderName;
    }

    public String getUnitProcedureName() {
        return unitProcedureName;
    }

    public String getOperationName() {
        return operationName;
    }

    public String getInstanceOfOperation() {
        return instanceOfOperation;
    }

    public Time getCreationTime() {
    	return creationTime;
	}

	public Time getLastModifiedTime() {
    	return lastModifiedTime;
	}
    
    @Override
    public String toString() {
        // Lists every field except the notification type.
        return "UserNotificationMessage [" + "key=" + key + ", identifier=" + identifier + ", notification=" + notification
                + ", alarm=" + alarm + ", pinned=" + pinned + ", timestamp=" + timestamp + ", orderName=" + orderName + ", upName="
                + unitProcedureName + ", operationName=" + operationName + ", operationInstance=" + instanceOfOperation
                + ", creationTime=" + creationTime + ", lastModifiedTime=" + lastModifiedTime + "]";
    }

    @Override
    public Message toJMSMessage() {
        // The base class creates the message first, and the properties below are added onto it.
        final Message message = super.toJMSMessage();
        try {
            // Each optional property is set only when its field holds a value. On the receiving
            // side an absent string or time property therefore reads as null, and an absent key
            // reads as -1.
            if (notificationType != null)
                message.setStringProperty(MESSAGE_PROPERTY_KEY_NOTIFICATIONTYPE, notificationType.name());
            // Keys at or below zero count as unset and are left out. For example, a key of -1 or 0
            // produces no UserNotificationKey property.
            if (key > 0)
                message.setLongProperty(MESSAGE_PROPERTY_KEY_USER_NOTIFICATION_KEY, key);
            if (creationTime != null)
                setTimeProperty(message, MESSAGE_PROPERTY_KEY_CREATIONTIME, creationTime);
            if (lastModifiedTime != null)
                setTimeProperty(message, MESSAGE_PROPERTY_KEY_LASTMODIFIEDTIME, lastModifiedTime);
            if (identifier != null)
                message.setStringProperty(MESSAGE_PROPERTY_KEY_USER_NOTIFICATION_IDENTIFIER, identifier);
            if (notification != null)
                message.setStringProperty(MESSAGE_PROPERTY_KEY_USER_NOTIFICATION, notification);
            if (timestamp != null)
                setTimeProperty(message, MESSAGE_PROPERTY_KEY_TIMESTAMP, timestamp);
            if (orderName != null)
                message.setStringProperty(MESSAGE_PROPERTY_KEY_ORDER_NAME, orderName);
            if (unitProcedureName != null)
                message.setStringProperty(MESSAGE_PROPERTY_KEY_UP_NAME, unitProcedureName);
            if (operationName != null)
                message.setStringProperty(MESSAGE_PROPERTY_KEY_OPERATION_NAME, operationName);
            if (instanceOfOperation != null)
                message.setStringProperty(MESSAGE_PROPERTY_KEY_OPERATION_INSTANCE, instanceOfOperation);
            

            // the boolean properties are always set
            message.setBooleanProperty(MESSAGE_PROPERTY_KEY_IS_ALARM, alarm);
            message.setBooleanProperty(MESSAGE_PROPERTY_KEY_IS_PINNED, pinned);

        } catch (final JMSException ex) {
            // JMS failures are rethrown unchecked, wrapping the original exception.
            throw new MESRuntimeException(ex);
        }
        return message;
    }

    @Override
    public UserNotificationMessage fromJMSMessage(final Message jmsMessage) {
        try {
            // A missing key property becomes -1, the same marker the builder uses by default.
            final Long keyProperty = getLongProperty(jmsMessage, MESSAGE_PROPERTY_KEY_USER_NOTIFICATION_KEY);
            final long key = keyProperty != null ? keyProperty : -1;
            final Time creationTime = getTimeProperty(jmsMessage, MESSAGE_PROPERTY_KEY_CREATIONTIME);
            final Time lastModifiedTime = getTimeProperty(jmsMessage, MESSAGE_PROPERTY_KEY_LASTMODIFIEDTIME);
            // The type travels by name and is resolved with NotificationType.valueOf below, so the
            // message is expected to carry the name that toJMSMessage wrote.
            final String notificationType = jmsMessage.getStringProperty(MESSAGE_PROPERTY_KEY_NOTIFICATIONTYPE);
            final String identifier = jmsMessage.getStringProperty(MESSAGE_PROPERTY_KEY_USER_NOTIFICATION_IDENTIFIER);
            final String notification = jmsMessage.getStringProperty(MESSAGE_PROPERTY_KEY_USER_NOTIFICATION);
            final Time timestamp = getTimeProperty(jmsMessage, MESSAGE_PROPERTY_KEY_TIMESTAMP);
            // toJMSMessage writes both flags on every message, so they are read without a presence
            // check.
            final boolean alarm = jmsMessage.getBooleanProperty(MESSAGE_PROPERTY_KEY_IS_ALARM);
            final boolean pinned = jmsMessage.getBooleanProperty(MESSAGE_PROPERTY_KEY_IS_PINNED);
            final String orderName = jmsMessage.getStringProperty(MESSAGE_PROPERTY_KEY_ORDER_NAME);
            final String unitProcedureName = jmsMessage.getStringProperty(MESSAGE_PROPERTY_KEY_UP_NAME);
            final String operationName = jmsMessage.getStringProperty(MESSAGE_PROPERTY_KEY_OPERATION_NAME);
            final String instanceOfOperation = jmsMessage.getStringProperty(MESSAGE_PROPERTY_KEY_OPERATION_INSTANCE);
            
            // The base class reads its own part of the message, and only its message type is
            // passed on to the new builder.
            final IPharmaSuiteMessage superMessage = super.fromJMSMessage(jmsMessage);

            // A new message is built rather than filling this one, so the instance this method is
            // called on serves only as a template.
            final UserNotificationMessageBuilder builder = new UserNotificationMessageBuilder(superMessage.getMessageType(),
                    orderName, identifier, NotificationType.valueOf(notificationType)).notification(notification).key(key)
                    .creationTime(creationTime).lastModifiedTime(lastModifiedTime).timestamp(timestamp).alarm(alarm).pinned(pinned)
                    .unitProcedureName(unitProcedureName).operationName(operationName).instanceOfOperation(instanceOfOperation);

            // build() returns null when the type is SCHEDULED and no timestamp arrived, so callers
            // must handle a null result.
            return builder.build();

        } catch (final JMSException e) {
            throw new MESRuntimeException(e);
        }
    }

    public IUserNotification getUserNotification() {
        // Copies every field into a UserNotificationBuilder. The key keeps its -1 marker when
        // unset, and the timestamp goes to the builder's timestamp setting.
        final UserNotificationBuilder builder = new UserNotificationBuilder(getOrderName(), getNotificationType()).alarm(isAlarm())
                .identifier(getIdentifier()).instanceOfOperation(getInstanceOfOperation()).operationName(getOperationName())
                .pinned(isPinned()).text(getNotification()).timestamp(getTimestamp()).unitProcedureName(getUnitProcedureName())
                .key(getKey()).creationTime(getCreationTime()).lastModifiedTime(getLastModifiedTime());
        return builder.buildTransient();
    }
}
