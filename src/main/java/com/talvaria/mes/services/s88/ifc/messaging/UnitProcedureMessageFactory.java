/*
 * Enumerates every unit procedure message type except the start request, and builds
 * UnitProcedureMessage instances for them. Each constant is bound to one
 * UnitProcedureMessageChannel: requests use the point-to-point request channel and status
 * broadcasts use the broadcast topic. The channel type is read through that binding. The constant
 * itself is passed as the message type into each message it creates.
 */
package com.talvaria.mes.services.s88.ifc.messaging;

import com.datasweep.compatibility.client.WorkCenter;
import com.talvaria.mes.commons.messaging.ifc.IMessageType;
import com.talvaria.mes.commons.messaging.ifc.MessageChannelType;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;

/**
 * Factory enum to manufacture/ describe UnitProcedureMessage specific information
 *
 */
public enum UnitProcedureMessageFactory implements IMessageType {

    UNIT_PROCEDURE_REACTIVATE_REQUEST(UnitProcedureMessageChannel.UNIT_PROCDURE_REQUEST),


    UNIT_PROCEDURE_ABORT_REQUEST(UnitProcedureMessageChannel.UNIT_PROCDURE_REQUEST),

    UNIT_PROCEDURE_RESTART_REQUEST(UnitProcedureMessageChannel.UNIT_PROCDURE_REQUEST),

    UNIT_PROCEDURE_HOLD_REQUEST(UnitProcedureMessageChannel.UNIT_PROCDURE_REQUEST),

    UNIT_PROCEDURE_RESTART_RUNNING_REQUEST(UnitProcedureMessageChannel.UNIT_PROCDURE_REQUEST),

    UNIT_PROCEDURE_STARTABLE_BROADCAST(UnitProcedureMessageChannel.UNIT_PROCDURE_STATUS_BROADCAST),

    UNIT_PROCEDURE_STARTED_BROADCAST(UnitProcedureMessageChannel.UNIT_PROCDURE_STATUS_BROADCAST),

    UNIT_PROCEDURE_COMPLETED_BROADCAST(UnitProcedureMessageChannel.UNIT_PROCDURE_STATUS_BROADCAST),

    UNIT_PROCEDURE_REACTIVATED_BROADCAST(UnitProcedureMessageChannel.UNIT_PROCDURE_STATUS_BROADCAST),

    UNIT_PROCEDURE_REACTIVATED_RUNNING_BROADCAST(UnitProcedureMessageChannel.UNIT_PROCDURE_STATUS_BROADCAST),

    UNIT_PROCEDURE_ABORTED_BROADCAST(UnitProcedureMessageChannel.UNIT_PROCDURE_STATUS_BROADCAST),

    UNIT_PROCEDURE_PAUSED_BROADCAST(UnitProcedureMessageChannel.UNIT_PROCDURE_STATUS_BROADCAST),

    UNIT_PROCEDURE_CONTINUED_BROADCAST(UnitProcedureMessageChannel.UNIT_PROCDURE_STATUS_BROADCAST),

    UNIT_PROCEDURE_HELD_BROADCAST(UnitProcedureMessageChannel.UNIT_PROCDURE_STATUS_BROADCAST),

    UNIT_PROCEDURE_FINAL_ABORT_REQUEST(UnitProcedureMessageChannel.UNIT_PROCDURE_REQUEST),

    UNIT_PROCEDURE_FINAL_ABORTED_BROADCAST(UnitProcedureMessageChannel.UNIT_PROCDURE_STATUS_BROADCAST);

    /**
     * Aliases the start request constant of the separate factory so callers can reach it here.
     * Since it is a static field and not an enum constant, it is absent from values() and valueOf
     * of this enum.
     */
    public static final UnitProcedureStartRequestMessageFactory UNIT_PROCEDURE_START_REQUEST = UnitProcedureStartRequestMessageFactory.UNIT_PROCEDURE_START_REQUEST;


    private final UnitProcedureMessageChannel channel;

    UnitProcedureMessageFactory(final UnitProcedureMessageChannel messageChannel) {
        this.channel = messageChannel;
    }

    @Override
    public String getMessageType() {
        return this.name();
    }

    public String getMessageChannel() {
        // Returns the channel constant's name, for example UNIT_PROCDURE_REQUEST for each of the
        // request constants.
        return this.channel.name();
    }

    @Override
    public MessageChannelType getMessageChannelType() {
        return channel.getChannelType();
    }


    /**
     * The work center is taken from the runtime unit procedure, so the argument must not be null;
     * the listener template goes through the two-argument overload instead.
     */
    public UnitProcedureMessage createMessage (final IMESRtUnitProcedure rtUnitProcedure) {
        return createMessage(rtUnitProcedure, rtUnitProcedure.getWorkCenter());
    }

    /**
     * Used for registering listeners. Allows registry to gain access to factory method for broker messages.
     * @return an instance of {@link UnitProcedureMessage}
     */
    public UnitProcedureMessage createTemplateForListener() {
        // Null inputs leave all keys at -1 and leave the processing type and work center name
        // null.
        return createMessage(null, null);
    }

    public UnitProcedureMessage createMessage (final IMESRtUnitProcedure rtUnitProcedure, final WorkCenter explicitWorkCenter) {
        // Messages built here carry no localized reply error message.
        return new UnitProcedureMessage(this, null, rtUnitProcedure, explicitWorkCenter);
    }
}
