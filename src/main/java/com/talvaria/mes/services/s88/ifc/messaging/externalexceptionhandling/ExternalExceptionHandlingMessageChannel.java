/*
 * Names two point-to-point queue channels for external exception handling, one for requests and
 * one for responses. Each constant stores its MessageChannelType, which is readable only from
 * within this package.
 */
package com.talvaria.mes.services.s88.ifc.messaging.externalexceptionhandling;

import com.talvaria.mes.commons.messaging.ifc.MessageChannelType;

public enum ExternalExceptionHandlingMessageChannel
	{
	PROCESS_EXCEPTION_RECORD_EXTERNALLY_REQUEST(MessageChannelType.QUEUE4POINT2POINT), EXCEPTION_RECORD_EXTERNAL_RESPONSE(
			MessageChannelType.QUEUE4POINT2POINT),;

	private final MessageChannelType messageChannelType;

	private ExternalExceptionHandlingMessageChannel(final MessageChannelType theMessageChannelType)
		{
		this.messageChannelType = theMessageChannelType;
		}

	MessageChannelType getChannelType()
		{
		return messageChannelType;
		}
	}
