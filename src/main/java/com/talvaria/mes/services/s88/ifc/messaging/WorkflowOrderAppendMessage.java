/*
 * Carries the outcome of appending a workflow order to a runtime unit procedure as a JMS message,
 * reduced to three nullable keys and a success flag. On the sending side,
 * createWFOrderAppendBroadcast takes the keys from the domain objects at once, and toJMSMessage
 * writes them as message properties. On the receiving side, fromJMSMessage is called on an
 * existing instance; it reads the same properties back and builds a key-only instance through the
 * second constructor. Both directions share the property names below, so renaming one on either
 * side breaks decoding of messages written by the other.
 */
package com.talvaria.mes.services.s88.ifc.messaging;

import com.datasweep.compatibility.client.ProcessOrderItem;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.messaging.ifc.BasePharmaSuiteMessage;
import com.talvaria.mes.commons.messaging.ifc.IMessageType;
import com.talvaria.mes.commons.messaging.ifc.IPharmaSuiteMessage;
import com.talvaria.mes.commons.messaging.ifc.MessageType;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;

import javax.jms.JMSException;
import javax.jms.Message;

/** Message to broadcast order append. */
public class WorkflowOrderAppendMessage extends BasePharmaSuiteMessage {

	/**
	 * Property names shared by toJMSMessage and fromJMSMessage; each name must match on both sides
	 * or the value is lost.
	 */
	private static final String MESSAGE_PROPERTY_KEY_RT_UNIT_PROCEDURE_KEY = "RtUnitProcedureKey";
	private static final String MESSAGE_PROPERTY_KEY_APPENDED_POI_KEY = "AppendedPOIKey";
	private static final String MESSAGE_PROPERTY_KEY_POI_OF_RTUP_KEY = "POIOfRtUnitProcedureKey";
	private static final String MESSAGE_PROPERTY_KEY_IS_WF_ORDER_APPENDED = "IsWFOrderAppended";

	/**
	 * Null when no unit procedure was given; null keys are never written to the JMS message.
	 */
	private final Long rtUnitProcedureKey;
	private final Long appendedProcessOrderItemKey;
	/**
	 * Key of the order item that owns the unit procedure, as distinct from the key of the appended
	 * order item.
	 */
	private final Long processOrderItemOfRtUPKey; 
	private final boolean isWFOrderAppended;

	/**
	 * Keeps only keys, so the message holds no references to the runtime objects after
	 * construction. A null workflow order or a null unit procedure yields null keys rather than an
	 * exception.
	 */
	private WorkflowOrderAppendMessage(IMessageType messageType, IMESRtUnitProcedure rtUnitProcedure,
			ProcessOrderItem workflowOrder, boolean argIsWFOrderAppended) {
		super(messageType);
		if (workflowOrder != null)
			appendedProcessOrderItemKey = workflowOrder.getKey();
		else
			appendedProcessOrderItemKey = null;

		if (rtUnitProcedure != null) {
			rtUnitProcedureKey = rtUnitProcedure.getKey();
			// Read through the same unit procedure as its own key, so both keys describe one
			// object.
			processOrderItemOfRtUPKey = rtUnitProcedure.getProcessOrderItem().getKey();
		} else {
			rtUnitProcedureKey = null;
			processOrderItemOfRtUPKey = null;
		}
		isWFOrderAppended = argIsWFOrderAppended;
	}

	/**
	 * Key-only constructor used when decoding, where no domain objects are available.
	 */
	private WorkflowOrderAppendMessage(IMessageType messageType, Long rtUPKey, Long wfPOIKey, Long poiOfRtUPKey,
			boolean argIsWFOrderAppended) {
		super(messageType);
		this.rtUnitProcedureKey = rtUPKey;
		this.appendedProcessOrderItemKey = wfPOIKey;
		this.processOrderItemOfRtUPKey = poiOfRtUPKey;
		this.isWFOrderAppended = argIsWFOrderAppended;
	}

	public Long getRtUnitProcedureKey() {
		return rtUnitProcedureKey;
	}

	/**
	 * Returns the key of the appended order item, not the key of the unit procedure's own order
	 * item.
	 */
	public Long getProcessOrderItemKey() {
		return appendedProcessOrderItemKey;
	}

	public boolean isWFOrderAppended() {
		return isWFOrderAppended;
	}

	public Long getProcessOrderItemOfRtUPKey() {
		return processOrderItemOfRtUPKey;
	}

	/**
	 * Create Broadcast-message that can be send via Point-2-Multi-Point.
	 * 
	 * @param rtUnitProcedure    rt unit-procedure the order is appended to.
	 * @param workflowOrder      workflow order that shall be appended.
	 * @param argIsWFOrderAppended true if order was appended, otherwise is false if it FAILED.
	 * @return message instance that can be send via Point-2-Multi-Point.
	 */
	public static WorkflowOrderAppendMessage createWFOrderAppendBroadcast(IMESRtUnitProcedure rtUnitProcedure, ProcessOrderItem workflowOrder,
			boolean argIsWFOrderAppended) {
		// Always uses the broadcast message type, so one message reaches every subscriber.
		return new WorkflowOrderAppendMessage(MessageType.WORKFLOW_ORDER_APPEND_BROADCAST, rtUnitProcedure,
				workflowOrder, argIsWFOrderAppended);
	}

	@Override
	public IPharmaSuiteMessage fromJMSMessage(final Message jmsMessage) {
		try {
			// Properties are read before the base decoding; a key that was null when sent was
			// never written, so it is absent here.
			final Long rtUnitProcedureKey = getLongProperty(jmsMessage, MESSAGE_PROPERTY_KEY_RT_UNIT_PROCEDURE_KEY);
			final Long appendedPOIKey = getLongProperty(jmsMessage, MESSAGE_PROPERTY_KEY_APPENDED_POI_KEY);
			final Long poiOfRtUnitProcedureKey = getLongProperty(jmsMessage, MESSAGE_PROPERTY_KEY_POI_OF_RTUP_KEY);
			// Written unconditionally by toJMSMessage, so it is present on every message this
			// class produced.
			final boolean isWFOrderAppended = jmsMessage.getBooleanProperty(MESSAGE_PROPERTY_KEY_IS_WF_ORDER_APPENDED);

			// The base decoding recovers the message type, which the rebuilt instance reuses.
			final IPharmaSuiteMessage message = super.fromJMSMessage(jmsMessage);
			return new WorkflowOrderAppendMessage(message.getMessageType(), rtUnitProcedureKey, appendedPOIKey , poiOfRtUnitProcedureKey ,
					isWFOrderAppended);
		} catch (final JMSException e) {
			// Checked JMS failures are wrapped so the override needs no throws clause.
			throw new MESRuntimeException(e);
		}
	}

	@Override
	public Message toJMSMessage() {
		// The base class creates the message first, and the properties are then added to it.
		Message message = super.toJMSMessage();
		try {
			// Null keys are skipped because setLongProperty takes a primitive long, and unboxing
			// null would throw.
			if (rtUnitProcedureKey != null) {
				message.setLongProperty(MESSAGE_PROPERTY_KEY_RT_UNIT_PROCEDURE_KEY, rtUnitProcedureKey);
			}
			if (appendedProcessOrderItemKey != null) {
				message.setLongProperty(MESSAGE_PROPERTY_KEY_APPENDED_POI_KEY, appendedProcessOrderItemKey);
			}
			if (processOrderItemOfRtUPKey != null) {
				message.setLongProperty(MESSAGE_PROPERTY_KEY_POI_OF_RTUP_KEY, processOrderItemOfRtUPKey);
			}
			message.setBooleanProperty(MESSAGE_PROPERTY_KEY_IS_WF_ORDER_APPENDED, isWFOrderAppended);
		} catch (final JMSException e) {
			throw new MESRuntimeException(e);
		}
		return message;
	}
}
