/*
 * Single-constant message type for start requests, bound to the point-to-point request channel. It
 * builds UnitProcedureMessageStartRequest instances and passes itself as their message type.
 */
package com.talvaria.mes.services.s88.ifc.messaging;

import com.datasweep.compatibility.client.Station;
import com.datasweep.compatibility.client.WorkCenter;
import com.talvaria.mes.commons.messaging.ifc.IMessageType;
import com.talvaria.mes.commons.messaging.ifc.MessageChannelType;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;
import com.talvaria.mes.services.s88.ifc.execution.RtOperationAttachmentMode;

/**
 * Factory enum for messages related to {@link UnitProcedureMessageStartRequest}.
 *
 *
 */
public enum UnitProcedureStartRequestMessageFactory implements IMessageType {

    UNIT_PROCEDURE_START_REQUEST(UnitProcedureMessageChannel.UNIT_PROCDURE_REQUEST);

    private final UnitProcedureMessageChannel channel;

    private UnitProcedureStartRequestMessageFactory(final UnitProcedureMessageChannel messageChannel) {
        this.channel = messageChannel;
    }

    @Override
    public String getMessageType() {
        // The constant name UNIT_PROCEDURE_START_REQUEST is returned as the message type.
        return this.name();
    }

    public String getMessageChannel() {
        return this.channel.name();
    }

    @Override
    public MessageChannelType getMessageChannelType() {
        return channel.getChannelType();
    }

    public UnitProcedureMessageStartRequest createMessage(final IMESRtUnitProcedure rtUnitProcedure, final WorkCenter workCenter, final Station startStation, final String deviceIdentifier, final RtOperationAttachmentMode rtOperationAttachmentMode) {
        // Messages built here carry no localized reply error message. The work center is used as
        // given and is not taken from the runtime unit procedure, unlike the one-argument
        // createMessage of UnitProcedureMessageFactory.
        return new UnitProcedureMessageStartRequest(this, null, rtUnitProcedure, workCenter, startStation, deviceIdentifier, rtOperationAttachmentMode);
    }

    /**
     * Used for registering listeners. Allows registry to gain access to factory method for broker messages.
     * @return an instance of {@link UnitProcedureMessageStartRequest}
     */
    public UnitProcedureMessageStartRequest createTemplateForListener() {
        // All-null arguments give keys of -1 and a null station name, device identifier and
        // attachment mode.
        return createMessage(null, null, null, null, null);
    }


}
