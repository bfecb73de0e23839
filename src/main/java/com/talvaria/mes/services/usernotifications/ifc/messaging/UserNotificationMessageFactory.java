/*
 * Defines three message types, for a user notification that was created, updated or deleted, and
 * all three use the same broadcast channel. The IMessageType methods report the constant's own
 * name as the message type, the channel constant's name as the channel, and that channel's type.
 * Each constant can build an outgoing message from an IMESUserNotification, or build an empty
 * template.
 */
package com.talvaria.mes.services.usernotifications.ifc.messaging;

import com.talvaria.mes.commons.messaging.ifc.IMessageType;
import com.talvaria.mes.commons.messaging.ifc.MessageChannelType;
import com.talvaria.mes.services.usernotifications.ifc.IMESUserNotification;
import com.talvaria.mes.services.usernotifications.ifc.NotificationType;

public enum UserNotificationMessageFactory implements IMessageType {
    USER_NOTIFICATION_CREATED_BROADCAST(UserNotificationMessageChannel.USER_NOTIFICATION_BROADCAST),
    USER_NOTIFICATION_UPDATED_BROADCAST(UserNotificationMessageChannel.USER_NOTIFICATION_BROADCAST),
    USER_NOTIFICATION_DELETED_BROADCAST(UserNotificationMessageChannel.USER_NOTIFICATION_BROADCAST);

    private UserNotificationMessageChannel messageChannel;

    private UserNotificationMessageFactory(final UserNotificationMessageChannel theMessageChannel) {
        messageChannel = theMessageChannel;
    }

    @Override
    public String getMessageType() {
        return this.name();
    }

    @Override
    public String getMessageChannel() {
        return messageChannel.name();
    }

    @Override
    public MessageChannelType getMessageChannelType() {
        return messageChannel.getChannelType();
    }

    public UserNotificationMessage createTemplateForListener() {
        // Calls the constructor directly, with no order name or identifier and the BASIC type.
        // Because fromJMSMessage returns a new instance, this template only provides something to
        // call it on.
        return new UserNotificationMessage(new UserNotificationMessageBuilder(this, null, null, NotificationType.BASIC));
    }

    public UserNotificationMessage createMessage(final IMESUserNotification notification) {
        // The notification's numeric type value is mapped through NotificationType.valueOf, and
        // its expiry time becomes the message timestamp. build() can therefore return null for a
        // SCHEDULED notification that has no expiry time.
        return new UserNotificationMessageBuilder(this, notification.getOrderName(), notification.getIdentifier(),
                NotificationType.valueOf(notification.getType().getValue().longValue())).key(notification.getKey())
                .creationTime(notification.getCreationTime()).lastModifiedTime(notification.getLastModifiedTime())
                .notification(notification.getText()).alarm(notification.isAlarm()).pinned(notification.isPinned())
                .timestamp(notification.getExpiryTime()).unitProcedureName(notification.getUnitProcedureName())
                .operationName(notification.getOperationName()).instanceOfOperation(notification.getInstanceOfOperation()).build();
    }
}
