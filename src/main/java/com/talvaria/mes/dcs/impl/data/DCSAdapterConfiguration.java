/*
 * Immutable settings for the adapter's message broker connection: the broker URL, the reply
 * timeout in seconds and the message time-to-live. The two-argument constructor applies the
 * default time-to-live.
 */
package com.talvaria.mes.dcs.impl.data;

import com.talvaria.mes.dcs.ifc.data.IDCSAdapterConfiguration;

public class DCSAdapterConfiguration implements IDCSAdapterConfiguration
{
	/**
	 * 300000 ms is 300 s, or five minutes.
	 */
	private static final long MESSAGE_TIME_TO_LIVE_DEFAULT_MSEC = 300000;

	private final String messageBrokerURL;
	private final Integer replyTimeoutInSeconds;
	private final Long messageTimeToLive;
	
	public DCSAdapterConfiguration(String messageBrokerURL, Integer replyTimeoutInSeconds) 
	{
		this(messageBrokerURL, replyTimeoutInSeconds, MESSAGE_TIME_TO_LIVE_DEFAULT_MSEC);		
	}
	
	public DCSAdapterConfiguration(String messageBrokerURL, Integer replyTimeoutInSeconds, Long messageTimeToLive) 
	{
		this.messageBrokerURL = messageBrokerURL;
		this.replyTimeoutInSeconds = replyTimeoutInSeconds;
		this.messageTimeToLive = messageTimeToLive;
	}

	@Override
	public String getMessageBrokerURL() 
	{
		return messageBrokerURL;
	}
	
	@Override
	public int getMessageTimeoutInSeconds()
	{
		return replyTimeoutInSeconds;
	}
	
	/**
	 * Returns the same value as getMessageTimeoutInSeconds; both read replyTimeoutInSeconds.
	 */
	@Override
	public int getReplyTimeoutInSeconds()
	{
		return getMessageTimeoutInSeconds();
	}
	
	/**
	 * A timeout of 30 with the default time-to-live gives "<url> (30 - 300000)".
	 */
	@Override
	public String toString()
	{
		return messageBrokerURL + " (" + replyTimeoutInSeconds + " - " + messageTimeToLive + ")";
	}

	@Override
	public long getMessageTimeToLive() {
		return messageTimeToLive;
	}
	
	
}
