package com.talvaria.mes.services.s88.ifc.messaging;

import com.talvaria.mes.commons.messaging.ifc.MessageChannelType;

/**
 * Unit procedure messaging channels used for messages between the execution service and the operation
 * module.<br />
 * <br />
 * A singleton of this class represents the logical interaction with an exchange channel for a set of messages used to
 * perform a well-defined task.
 */
public enum UnitProcedureMessageChannel {
    /**
     * Requests go point to point on a queue; status changes are broadcast on a topic. Renaming a
     * constant changes the channel name the factories report.
     */
    UNIT_PROCDURE_REQUEST(MessageChannelType.QUEUE4POINT2POINT), UNIT_PROCDURE_STATUS_BROADCAST(
            MessageChannelType.TOPIC4BROADCAST);

    private final MessageChannelType messageChannelType;

    UnitProcedureMessageChannel(final MessageChannelType theMessageChannelType) {
        messageChannelType = theMessageChannelType;
    }

    /**
     * @return The {@link MessageChannelType} of this message channel.
     */
    MessageChannelType getChannelType() {
        return messageChannelType;
    }
}
