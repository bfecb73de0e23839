package com.talvaria.mes.commons.messaging.ifc;

/**
 * The message type of the {@link com.talvaria.mes.commons.messaging.ifc.serverheartbeat.ServerPingMessage}.
 * <p>
 * The constant {@link #SERVER_PING_MESSAGE_TYPE} contains the name of the <code>MessageType</code> enumeration
 * instance that is used for server ping messages.
 */
public class ServerPingMessageType implements IMessageType {

	private static final String SERVER_PING_MESSAGE_TYPE = MessageType.SERVER_PING_REQUEST.name();

	private final String channel;

	private MessageChannelType messageChannelType;

	@Override
	public String getMessageType() {
		return SERVER_PING_MESSAGE_TYPE;
	}

	/**
	 * Create a server ping message type.
	 *
	 * @param channelSuffix A suffix used to get own queue/topic channel for a dedicated subscriber
	 */
	public ServerPingMessageType(String channelSuffix) {
		// With suffix "node2" the channel is "SERVER_PING_REQUEST/node2"; with a null or empty
		// suffix it is "SERVER_PING_REQUEST". The message type stays the same, so subscribers are
		// told apart only by channel.
		channel = SERVER_PING_MESSAGE_TYPE
				+ ((channelSuffix != null && channelSuffix.length() != 0) ? "/" + channelSuffix : "");

		// Always a point-to-point queue, so each ping reaches one consumer of its channel.
		messageChannelType = MessageChannelType.QUEUE4POINT2POINT;
	}

	@Override
	public String getMessageChannel() {
		return channel;
	}

	@Override
	public MessageChannelType getMessageChannelType() {
		return messageChannelType;
	}

	@Override
	public String toString() {
		return getMessageType();
	}
}
