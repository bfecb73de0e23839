/*
 * Describes where live data messages go: every instance reports the fixed type LIVE_DATA, while
 * the channel name and its topic or queue kind vary per instance.
 */
package com.talvaria.mes.commons.livedata.impl;

import com.talvaria.mes.commons.messaging.ifc.IMessageType;
import com.talvaria.mes.commons.messaging.ifc.MessageChannelType;

/**
 * 
 * Message type declaration for live data messages. {@link com.talvaria.mes.commons.messaging.ifc.IMessageType}
 */
public class LiveDataMessageType implements IMessageType {
    public static final String LIVE_DATA_MESSAGE_TYPE = "LIVE_DATA";

    @Override
    public String getMessageType() {
        return LIVE_DATA_MESSAGE_TYPE;
    }

    /**
     * messageChannel
     */
    private final String channel;
    
    /**
     * messageChannelType
     */
    private MessageChannelType messageChannelType;

    LiveDataMessageType(final String channelName, final MessageChannelType theChannelType) {
        // A channel name extends the base type, so "line1" gives "LIVE_DATA/line1", while null or
        // "" leave just "LIVE_DATA".
        this.channel = LIVE_DATA_MESSAGE_TYPE + ((channelName == null || channelName.length() == 0) ? "" : ("/" + channelName));
        messageChannelType = theChannelType;
    }

    /**
     * Defaults to a point-to-point queue.
     */
    LiveDataMessageType(final String channelName) {
        this(channelName, MessageChannelType.QUEUE4POINT2POINT);
    }

    /**
     * @return the message channel
     */
    public String getMessageChannel() {
        return this.channel;
    }

    /**
     * @return the message channel type
     */
    public MessageChannelType getMessageChannelType() {
        return messageChannelType;
    }

    /**
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {

        // Returns the fixed type rather than the channel, so instances with different channels
        // print the same.
        return getMessageType();
    }
}
