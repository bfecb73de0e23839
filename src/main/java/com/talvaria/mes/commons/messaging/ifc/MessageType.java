/*
 * Defines a fixed set of message types, each bound once at construction to a MessageChannel that
 * it reports through the IMessageType methods. A channel can be shared by many types: for example,
 * all seven control recipe requests resolve to CONTROL_RECIPE_REQUEST. So the channel alone does
 * not identify the type, and callers need getMessageType for that. Both string getters return
 * constant names, so renaming a constant here or in MessageChannel changes the strings that
 * callers see.
 */
package com.talvaria.mes.commons.messaging.ifc;

/**
 * The enum MessageType defines the available message types of the MES system.
 */

public enum MessageType implements IMessageType {

    /**
     * Request types that act on a control recipe; all of them share one request channel.
     */
    CONTROL_RECIPE_START_REQUEST(MessageChannel.CONTROL_RECIPE_REQUEST),
    CONTROL_RECIPE_CANCEL_REQUEST(MessageChannel.CONTROL_RECIPE_REQUEST),
    CONTROL_RECIPE_FINISH_WITH_ABORTED_REQUEST(MessageChannel.CONTROL_RECIPE_REQUEST),
    CONTROL_RECIPE_UNRELEASE_REQUEST(MessageChannel.CONTROL_RECIPE_REQUEST),
    CONTROL_RECIPE_UNLOAD_REQUEST(MessageChannel.CONTROL_RECIPE_REQUEST),
    CONTROL_RECIPE_LOAD_REQUEST(MessageChannel.CONTROL_RECIPE_REQUEST),
    CONTROL_RECIPE_AVAILABLE_REQUEST(MessageChannel.CONTROL_RECIPE_REQUEST),

    /**
     * Status broadcasts for control recipes, all on one broadcast channel, kept apart from the
     * request channel above.
     */
    CONTROL_RECIPE_EXPLODED_BROADCAST(MessageChannel.CONTROL_RECIPE_STATUS_BROADCAST),
    CONTROL_RECIPE_RESET_BROADCAST(MessageChannel.CONTROL_RECIPE_STATUS_BROADCAST),
    CONTROL_RECIPE_STARTED_BROADCAST(MessageChannel.CONTROL_RECIPE_STATUS_BROADCAST),
    CONTROL_RECIPE_COMPLETED_BROADCAST(MessageChannel.CONTROL_RECIPE_STATUS_BROADCAST),
    CONTROL_RECIPE_CANCELED_BROADCAST(MessageChannel.CONTROL_RECIPE_STATUS_BROADCAST),
    CONTROL_RECIPE_UNRELEASED_BROADCAST(MessageChannel.CONTROL_RECIPE_STATUS_BROADCAST),
    CONTROL_RECIPE_PRODUCTIONREVIEWED_BROADCAST(MessageChannel.CONTROL_RECIPE_STATUS_BROADCAST),
    CONTROL_RECIPE_REVIEWED_BROADCAST(MessageChannel.CONTROL_RECIPE_STATUS_BROADCAST),
    CONTROL_RECIPE_UNLOADED_BROADCAST(MessageChannel.CONTROL_RECIPE_STATUS_BROADCAST),
    CONTROL_RECIPE_LOADED_BROADCAST(MessageChannel.CONTROL_RECIPE_STATUS_BROADCAST),

    /**
     * Operation requests share OPERATION_REQUEST and are paired with the broadcasts below; the
     * hold and resume requests have no matching broadcast constant.
     */
    OPERATION_ATTACH_REQUEST(MessageChannel.OPERATION_REQUEST),
    OPERATION_DETACH_REQUEST(MessageChannel.OPERATION_REQUEST),
    OPERATION_UNATTACH_REQUEST(MessageChannel.OPERATION_REQUEST),
    OPERATION_COMPLETE_REQUEST(MessageChannel.OPERATION_REQUEST),
    OPERATION_ABORT_REQUEST(MessageChannel.OPERATION_REQUEST),
    OPERATION_HOLD_OES_REQUEST(MessageChannel.OPERATION_REQUEST),
    OPERATION_RESUME_OES_REQUEST(MessageChannel.OPERATION_REQUEST),

    OPERATION_STARTABLE_BROADCAST(MessageChannel.OPERATION_STATUS_BROADCAST),
    OPERATION_ATTACHED_BROADCAST(MessageChannel.OPERATION_STATUS_BROADCAST),
    OPERATION_DETACHED_BROADCAST(MessageChannel.OPERATION_STATUS_BROADCAST),
    OPERATION_UNATTACHED_BROADCAST(MessageChannel.OPERATION_STATUS_BROADCAST),
    OPERATION_COMPLETED_BROADCAST(MessageChannel.OPERATION_STATUS_BROADCAST),
    OPERATION_ABORTED_BROADCAST(MessageChannel.OPERATION_STATUS_BROADCAST),

    /**
     * Exception records and exception comments are published on one combined channel.
     */
    EXCEPTION_RECORD_ADDED_BROADCAST(MessageChannel.EXCEPTION_AND_COMMENT_STATUS_BROADCAST),
    EXCEPTION_RECORD_MODIFIED_BROADCAST(MessageChannel.EXCEPTION_AND_COMMENT_STATUS_BROADCAST),
    EXCEPTION_COMMENT_ADDED_BROADCAST(MessageChannel.EXCEPTION_AND_COMMENT_STATUS_BROADCAST),
    EXCEPTION_COMMENT_MODIFIED_BROADCAST(MessageChannel.EXCEPTION_AND_COMMENT_STATUS_BROADCAST),

    WORKFLOW_ORDER_APPEND_BROADCAST(MessageChannel.WORKFLOW_ORDER_BROADCAST),

    /**
     * Each of these two types has a channel of its own, so the channel name here identifies the
     * type.
     */
    SUBLOT_PRODUCED_BROADCAST(MessageChannel.SUBLOT_PRODUCED_BROADCAST),
    OUTPUT_POSITION_COMPLETED_BROADCAST(MessageChannel.OUTPUT_POSITION_COMPLETED_BROADCAST),

    /**
     * SERVER_STATUS_REQUEST and OES_STATUS_REQUEST share a channel, and so only the type name
     * tells them apart.
     */
    SERVER_STATUS_REQUEST(MessageChannel.SERVER_STATUS_REQUEST),
    OES_STATUS_REQUEST(MessageChannel.SERVER_STATUS_REQUEST),
    SERVER_PING_REQUEST(MessageChannel.SERVER_PING_REQUEST),
    SERVER_STARTED_BROADCAST(MessageChannel.SERVER_STATUS_BROADCAST),
    SERVER_HEARTBEAT_BROADCAST(MessageChannel.SERVER_HEARTBEAT_BROADCAST),
    STATION_CHANGE_BROADCAST(MessageChannel.STATION_BROADCAST),

    SYNCHRONIZE_EVENT_REQUEST(MessageChannel.SYNCHRONIZE_EVENT_REQUEST),
    SYNCHRONIZE_EVENT_ABORT_BROADCAST(MessageChannel.SYNCHRONIZE_EVENT_ABORT_BROADCAST),

    /**
     * The semicolon ends the constant list, so any new type must be added above it with a comma.
     */
    OPEN_CONTROL_RECIPE_IN_PEV_REQUEST(MessageChannel.PS_APPLICATION_REQUEST);

    /** The corresponding message channel of the message type. */
    private final MessageChannel channel;

    /**
     * Constructor of the message type enum.
     *
     * @param messageChannel The parameter messageChannel references the enum MessageChannel of the current MessageType.
     */
    MessageType(final MessageChannel messageChannel) {
        // The channel is final, so a type's channel is fixed for the life of the program.
        this.channel = messageChannel;
    }

    @Override
    public String getMessageChannel() {
        // Returns the channel constant's name, e.g. "CONTROL_RECIPE_REQUEST" for
        // CONTROL_RECIPE_START_REQUEST.
        return channel.name();
    }

    @Override
    public String getMessageType() {
        // Uses the enum constant name itself, e.g. "OES_STATUS_REQUEST", rather than a separate
        // stored string.
        return this.name();
    }

    @Override
    public MessageChannelType getMessageChannelType() {
        // Delegates to the channel, so types that share a channel always report the same channel
        // type.
        return channel.getChannelType();
    }

}
