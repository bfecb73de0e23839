/*
 * Pairs each channel constant with its messaging channel type; the single error broadcast channel
 * uses a broadcast topic, which OESMessageFactory reads through getChannelType.
 */
package com.talvaria.mes.apps.ebr.ifc.oes.messaging;

import com.talvaria.mes.commons.messaging.ifc.MessageChannelType;

/**
 *
 * Messaging channels used by the Operation Execution Server.
 *
 */
enum OESMessageChannel {
    OE_SERVER_ERROR_BROADCAST(MessageChannelType.TOPIC4BROADCAST);

    private final MessageChannelType messageChannelType;

    OESMessageChannel(final MessageChannelType type) {
        this.messageChannelType = type;
    }

    MessageChannelType getChannelType() {
        return this.messageChannelType;
    }
}
