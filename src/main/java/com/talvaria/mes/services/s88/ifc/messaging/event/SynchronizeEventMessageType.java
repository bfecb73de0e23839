/*
 * Message type for synchronize-event requests that folds the procedure key and the event
 * identifier into the type string, so subscribers can select by them. The string is built on the
 * first getMessageType call and then cached. Until that call, a template with missing values can
 * exist, but requesting its type throws. The channel name and channel type come from the plain
 * request type without the extra parts.
 */
package com.talvaria.mes.services.s88.ifc.messaging.event;

import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.messaging.ifc.IMessageType;
import com.talvaria.mes.commons.messaging.ifc.MessageChannelType;
import com.talvaria.mes.commons.messaging.ifc.MessageType;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtProcedure;

import org.apache.commons.lang3.StringUtils;

/**
 * Extension of {@link IMessageType}.
 */
public class SynchronizeEventMessageType implements IMessageType {
	private final long rtProcedureKey;
	private final String identifier;
	/**
	 * Not final: it stays null until the first getMessageType call fills it.
	 */
	private String messageType;


	public SynchronizeEventMessageType(final IMESRtProcedure theRtProcedure, final String eventIdentifier) {
		// Blank is allowed for templates. Becomes values on sending.
		this.rtProcedureKey = theRtProcedure == null ? 0 : theRtProcedure.getKey();
		// Blank is allowed for templates. Becomes values on sending.
		this.identifier = eventIdentifier;
	}


	/**
	 * For procedure key 42 and identifier Sync1, the result is the request type followed by
	 * /42/Sync1. A key of 0 or a blank identifier throws a MESRuntimeException.
	 */
	private void buildMessageTypeWithSelector() {
		// Built at most once; its inputs are final, so the cached value stays valid.
		if (this.messageType == null) {
			if ((this.rtProcedureKey == 0) || StringUtils.isBlank(this.identifier)) {
				throw new MESRuntimeException("IMESRtProcedure and identifier must be set for MessageEventMessages.");
			}
			StringBuilder builder = new StringBuilder(MessageType.SYNCHRONIZE_EVENT_REQUEST.getMessageType());
			builder.append("/");
			builder.append(this.rtProcedureKey);
			builder.append("/");
			builder.append(this.identifier);
			this.messageType = builder.toString();
		}
	}


	/**
	 * @see com.talvaria.mes.commons.messaging.ifc.IMessageType#getMessageType()
	 * @return the type of the message with MESMessageSelector.
	 */
	@Override
	public String getMessageType() {
		buildMessageTypeWithSelector();
		return this.messageType;
	}


	/**
	 * Just provide basic message-type as channel, which is not including selector details.
	 * 
	 * @return the type of the message without additional MESMessageSelector part.
	 */
	public String getMessageChannel() {
		// Leaves out the selector parts, so every request shares one channel whatever its
		// procedure or identifier.
		return MessageType.SYNCHRONIZE_EVENT_REQUEST.getMessageType();
	}


	/**
	 * @see com.talvaria.mes.commons.messaging.ifc.IMessageType#getMessageChannelType()
	 * @return the channel-type used for messaging.
	 */
	@Override
	public MessageChannelType getMessageChannelType() {
		return MessageType.SYNCHRONIZE_EVENT_REQUEST.getMessageChannelType();
	}

}
