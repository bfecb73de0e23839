/*
 * Carries a synchronize event between processes as a JMS message holding a procedure key, a unit
 * procedure key, an event identifier and an asynchronous flag. The factory methods come in pairs.
 * Template messages hold only a message type and serve listeners as decoding and subscription
 * templates; full messages read their keys from a runtime phase and are meant for sending.
 * Requests use a SynchronizeEventMessageType whose type string embeds the procedure key and
 * identifier, while aborts use the fixed broadcast type. toJMSMessage writes all four values as
 * properties, and fromJMSMessage reads them back into a new instance together with any reply error
 * message.
 */
package com.talvaria.mes.services.s88.ifc.messaging.event;

import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.messaging.ifc.BasePharmaSuiteMessage;
import com.talvaria.mes.commons.messaging.ifc.IMessageType;
import com.talvaria.mes.commons.messaging.ifc.IPharmaSuiteMessage;
import com.talvaria.mes.commons.messaging.ifc.MessageType;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtProcedure;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;

import javax.jms.JMSException;
import javax.jms.Message;

/**
 * This message is responsible for the synchronization of processes. It carries the keys of the rt-procedure and
 * rt-unit-procedure together with an event-identifier.
 */
public class SynchronizeEventMessage extends BasePharmaSuiteMessage implements ISynchronizeEventMessage {

	/**
	 * Property names shared by both serialization directions; they must stay identical on both
	 * sides.
	 */
	protected static final String MESSAGE_PROPERTY_KEY_RT_PROCEDURE_KEY = "RtProcedureKey";
	protected static final String MESSAGE_PROPERTY_KEY_RT_UNIT_PROCEDURE_KEY = "RtUnitProcedureKey";
	protected static final String MESSAGE_PROPERTY_KEY_IDENTIFIIER = "Identifier";
	protected static final String MESSAGE_PROPERTY_KEY_ASYNC_USAGE = "AsynchronousUsage";

	private final long rtProcedureKey;
	private final long rtUnitProcedureKey;
	private final String identifier;
	/**
	 * True when the sender does not wait for a reply; listeners then skip replying.
	 */
	private final boolean asynchronousUsage;


	/**
	 * Templates carry only the type: both keys are -1 and the identifier is null.
	 */
	public static SynchronizeEventMessage createTemplateMessageEventMessage(final IMESRtPhase rtPhase, final String theIdentifier) {
		return new SynchronizeEventMessage(getMessageType(rtPhase, theIdentifier));
	}


	/**
	 * The type string is built from the phase's procedure, while the key fields come from the unit
	 * procedure's parent; these are two separate lookups.
	 */
	public static SynchronizeEventMessage createMessageEventMessage(final IMESRtPhase rtPhase, final String theIdentifier, final boolean asyncUsage) {
		return new SynchronizeEventMessage(getMessageType(rtPhase, theIdentifier), rtPhase, theIdentifier, asyncUsage);
	}


	/**
	 * A null procedure gives key 0, which makes the type throw once its string is requested.
	 */
	private static SynchronizeEventMessageType getMessageType(final IMESRtPhase rtPhase, final String theIdentifier) {
		final IMESRtProcedure rtProcedure = rtPhase.getRtProcedure();
		return new SynchronizeEventMessageType(rtProcedure, theIdentifier);
	}


	/**
	 * Uses the fixed broadcast type, so abort templates need no phase.
	 */
	public static SynchronizeEventMessage createTemplateMessageEventAbortMessage() {
		return new SynchronizeEventMessage(MessageType.SYNCHRONIZE_EVENT_ABORT_BROADCAST);
	}


	public static SynchronizeEventMessage createMessageEventAbortMessage(final IMESRtPhase rtPhase, final String theIdentifier) {
		// Abort messages are never marked asynchronous.
		return new SynchronizeEventMessage(MessageType.SYNCHRONIZE_EVENT_ABORT_BROADCAST, rtPhase, theIdentifier, false);
	}


	/**
	 * The value -1 marks keys that are not set.
	 */
	private SynchronizeEventMessage(final IMessageType messageType) {
		super(messageType);
		this.rtProcedureKey = -1;
		this.rtUnitProcedureKey = -1;
		this.identifier = null;
		this.asynchronousUsage = false;
	}


	private SynchronizeEventMessage(final IMessageType messageType, final IMESRtPhase rtPhase, final String theIdentifier, boolean asyncUsage) {
		super(messageType);
		// The unit procedure is read once, and its parent gives the procedure key, so both keys
		// come from one hierarchy.
		final IMESRtUnitProcedure rtUnitProcedure = rtPhase.getRtUnitProcedure();
		this.rtUnitProcedureKey = rtUnitProcedure.getKey();
		this.rtProcedureKey = rtUnitProcedure.getParent().getKey();
		this.identifier = theIdentifier;
		this.asynchronousUsage = asyncUsage;
	}

	/**
	 * Default-parameter-constructor for deserialization.
	 */
	SynchronizeEventMessage(final IMessageType messageType, final long rtProcKey, final long rtUnitProcKey, final String theIdentifier, final String replyMessage,
			boolean asyncUsage) {
		// Package-private so that fromJMSMessage can pass on the reply error message recovered by
		// the base decoding.
		super(messageType, replyMessage);
		this.rtProcedureKey = rtProcKey;
		this.rtUnitProcedureKey = rtUnitProcKey;
		this.identifier = theIdentifier;
		this.asynchronousUsage = asyncUsage;
	}


	/* (non-Javadoc)
	 * @see com.talvaria.mes.services.s88.ifc.messaging.event.ISynchronizeEventMessage#getRtProcedureKey()
	 */
	@Override
	public long getRtProcedureKey() {
		return this.rtProcedureKey;
	}


	/* (non-Javadoc)
	 * @see com.talvaria.mes.services.s88.ifc.messaging.event.ISynchronizeEventMessage#getRtUnitProcedureKey()
	 */
	@Override
	public long getRtUnitProcedureKey() {
		return this.rtUnitProcedureKey;
	}


	/* (non-Javadoc)
	 * @see com.talvaria.mes.services.s88.ifc.messaging.event.ISynchronizeEventMessage#getIdentifier()
	 */
	@Override
	public String getIdentifier() {
		return this.identifier;
	}


	/* (non-Javadoc)
	 * @see com.talvaria.mes.services.s88.ifc.messaging.event.ISynchronizeEventMessage#isAsynchronousUsage()
	 */
	@Override
	public boolean isAsynchronousUsage() {
		return this.asynchronousUsage;
	}


	/**
	 * @see com.talvaria.mes.commons.messaging.ifc.BasePharmaSuiteMessage#fromJMSMessage(javax.jms.Message)
	 * @return the restored message instance.
	 */
	@Override
	public ISynchronizeEventMessage fromJMSMessage(final Message jmsMessage) {
		try {
			// toJMSMessage always writes these four properties, so messages produced by this class
			// carry all of them.
			final long rtProcKey = jmsMessage.getLongProperty(MESSAGE_PROPERTY_KEY_RT_PROCEDURE_KEY);
			final long rtUnitProcKey = jmsMessage.getLongProperty(MESSAGE_PROPERTY_KEY_RT_UNIT_PROCEDURE_KEY);
			final String theIdentifier = jmsMessage.getStringProperty(MESSAGE_PROPERTY_KEY_IDENTIFIIER);
			final boolean asyncUsage = jmsMessage.getBooleanProperty(MESSAGE_PROPERTY_KEY_ASYNC_USAGE);
			// The base decoding supplies the message type and the reply error message, which the
			// new instance takes over.
			final IPharmaSuiteMessage message = super.fromJMSMessage(jmsMessage);
			return new SynchronizeEventMessage(message.getMessageType(), rtProcKey, rtUnitProcKey, theIdentifier,
					message.getReplyErrorMessage(), asyncUsage);
		} catch (final JMSException e) {
			// Checked JMS failures are wrapped so the override needs no throws clause.
			throw new MESRuntimeException(e);
		}
	}


	/**
	 * Called for serialization of the message instance.
	 * 
	 * @see com.talvaria.mes.commons.messaging.ifc.BasePharmaSuiteMessage#toJMSMessage()
	 * @return the serialized Message.
	 */
	@Override
	public Message toJMSMessage() {
		// The base message is created first and every property is set on it, including the -1 keys
		// of a template.
		final Message message = super.toJMSMessage();
		try {
			message.setLongProperty(MESSAGE_PROPERTY_KEY_RT_PROCEDURE_KEY, this.rtProcedureKey);
			message.setLongProperty(MESSAGE_PROPERTY_KEY_RT_UNIT_PROCEDURE_KEY, this.rtUnitProcedureKey);
			message.setStringProperty(MESSAGE_PROPERTY_KEY_IDENTIFIIER, this.identifier);
			message.setBooleanProperty(MESSAGE_PROPERTY_KEY_ASYNC_USAGE, this.asynchronousUsage);

		} catch (final JMSException e) {
			throw new MESRuntimeException(e);
		}
		return message;
	}


}
