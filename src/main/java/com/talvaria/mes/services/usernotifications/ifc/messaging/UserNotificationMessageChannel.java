/*
 * Names the single channel that user notification messages use and ties it to a broadcast topic
 * channel type. The factory reads that type through the package-private getChannelType.
 */
package com.talvaria.mes.services.usernotifications.ifc.messaging;

import com.talvaria.mes.commons.messaging.ifc.MessageChannelType;

public enum UserNotificationMessageChannel {
    USER_NOTIFICATION_BROADCAST(MessageChannelType.TOPIC4BROADCAST);

    private final MessageChannelType messageChannelType;

    private UserNotificationMessageChannel(final MessageChannelType type) {
        messageChannelType = type;
    }

    MessageChannelType getChannelType() {
        return messageChannelType;
    }
}
