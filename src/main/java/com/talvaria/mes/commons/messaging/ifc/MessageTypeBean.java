package com.talvaria.mes.commons.messaging.ifc;

/**
 * Message type bean for runtime-registered message types. This way, we can use just any messages,
 * so we aren't restricted to maintain a static enum for each new message type in our system. We can just define them
 * at runtime, at the code-level instead.
 */
public class MessageTypeBean implements IMessageType {
    private String messageType;

    private String messageChannel;

    private MessageChannelType messageChannelType;

    /**
     * Nothing is checked: nulls are stored and returned as given, and the channel name and channel
     * type are set independently, with nothing tying them together.
     */
    public MessageTypeBean(final String messageType, final String messageChannel, final MessageChannelType messageChannelType) {
        super();
        this.messageType = messageType;
        this.messageChannel = messageChannel;
        this.messageChannelType = messageChannelType;
    }

    @Override
    public String getMessageType() {
        return messageType;
    }

    @Override
    public String getMessageChannel() {
        return messageChannel;
    }

    @Override
    public MessageChannelType getMessageChannelType() {
        return messageChannelType;
    }
}
