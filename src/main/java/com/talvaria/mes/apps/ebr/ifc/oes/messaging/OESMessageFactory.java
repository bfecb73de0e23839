package com.talvaria.mes.apps.ebr.ifc.oes.messaging;

import com.datasweep.compatibility.client.WorkCenter;
import com.talvaria.mes.commons.messaging.ifc.IMessageType;
import com.talvaria.mes.commons.messaging.ifc.MessageChannelType;

/**
 * An enum that holds all message types for the {@link IOperationExecutionServer}.
 *
 */
public enum OESMessageFactory implements IMessageType {
    OES_ERROR_BROADCAST(OESMessageChannel.OE_SERVER_ERROR_BROADCAST);

    private final OESMessageChannel messageChannel;

    OESMessageFactory(final OESMessageChannel oesMessageChannel) {
        this.messageChannel = oesMessageChannel;
    }

    public String getMessageChannel() {
        // Channel and type strings come from enum constant names, so renaming a constant changes
        // the identifiers the messaging layer sends and matches.
        return this.messageChannel.name();
    }

    public String getMessageType() {
        return this.name();
    }

    public MessageChannelType getMessageChannelType() {
        return this.messageChannel.getChannelType();
    }

    /**
     * Create a new message that represents an error message.
     *
     * @param workCenter the {@link WorkCenter} that parents directly the {@link IMESRtOperation}
     * that triggered the message in order to restrict the {@link Message} to be only processed
     * by the operation execution server associated to the {@link WorkCenter}.
     * @param errorString the error that should be sent to all operation execution servers.
     * @return new {@link OESMessage} to post an error for the passed workcenter.
     */
    public OESMessage createMessage(final WorkCenter workCenter, final String errorString) {
        // A null work center yields a message that every server treats as relevant.
        return new OESMessage(this, workCenter, errorString);
    }

    /**
     * A method that creates basic message allowing to use 
     * {@link IMessageListener} for receiving/parsing JMS {@link Message}
     * related to this message type.
     *
     * @return {@link OESMessage} instance as a template for receiving messages
     * sent through certain channel.
     */
    public OESMessage createTemplateForListener() {
        // Carries no work center or error text; fromJMSMessage on it builds a new, filled message
        // from each received JMS message.
        return new OESMessage(this);
    }
}
