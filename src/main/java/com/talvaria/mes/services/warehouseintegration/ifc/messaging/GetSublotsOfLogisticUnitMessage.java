package com.talvaria.mes.services.warehouseintegration.ifc.messaging;

import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.messaging.ifc.IMessageType;
import com.talvaria.mes.commons.messaging.ifc.IPharmaSuiteMessage;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.TextMessage;

import org.apache.activemq.command.ActiveMQTextMessage;
import org.mesa.xml.b2MMLV0600.GetSublotsOfLogisticUnitDocument;
import org.mesa.xml.b2MMLV0600.ShowSublotsOfLogisticUnitDocument;

/**
 * Holds all {@link GetSublotsOfLogisticUnitDocument} relevant specifics and converts them from and to active mq text
 * messages.
 */
public class GetSublotsOfLogisticUnitMessage
		extends AbstractWarehouseMessage<GetSublotsOfLogisticUnitDocument, ShowSublotsOfLogisticUnitDocument> {

	public GetSublotsOfLogisticUnitMessage(IMessageType messageType, GetSublotsOfLogisticUnitDocument documentToSend) {
		// Outbound requests start without a reply message.
		this(messageType, documentToSend, null);
	}

	public GetSublotsOfLogisticUnitMessage(IMessageType messageType, GetSublotsOfLogisticUnitDocument documentToSend, Message reply) {
		super(messageType, documentToSend, reply);
	}

	public Message toJMSMessage() {
		TextMessage message = new ActiveMQTextMessage();
		try {
			// The type property always carries this factory's enum constant name, whatever message
			// type was passed to the constructor.
			message.setStringProperty("MessageTypePropertyKey", GetSublotsOfLogisticUnitMessageFactory.INSTANCE.getMessageType());
			message.setStringProperty("ReplyErrorMessage", getReplyErrorMessage());
		} catch (JMSException e) {
			// JMS failures are rethrown unchecked because this method declares no checked
			// exception.
			throw new MESRuntimeException(e);
		}
		setJMSMessageContent(message, getXMLObjectToSend().toString());
		return message;
	}

	/**
	 * Builds and returns a new wrapper from the reply and leaves this instance unchanged. Anything
	 * other than a TextMessage is rejected before its content is read.
	 */
	public IPharmaSuiteMessage fromJMSMessage(Message msg) {
		if (!(msg instanceof TextMessage))
			throw new IllegalArgumentException("Reply message must be a TextMessage.");

		// convert reply message into this containing message wrapper
		GetSublotsOfLogisticUnitMessage sublotsOfLogisticUnitMessageWithReplyContent = createReplyMessage(getJMSMessageContent(msg));

		// set/(update) reply status/(error message) and reply content itself
		ShowSublotsOfLogisticUnitDocument replyDocument = sublotsOfLogisticUnitMessageWithReplyContent.getReceivedXmlObject();
				// Return code and error message are copied from the reply's data area onto the new
				// wrapper, not onto this instance.
				sublotsOfLogisticUnitMessageWithReplyContent.setReturnCodeOfReply(replyDocument
						.getShowSublotsOfLogisticUnit().getDataArea().getReturnCode());
				sublotsOfLogisticUnitMessageWithReplyContent.setReplyErrorMessage(replyDocument.getShowSublotsOfLogisticUnit()
						.getDataArea().getMessage());

		return sublotsOfLogisticUnitMessageWithReplyContent;
	}

	/**
	 * Internal accessor to be able to easily create internal reply message wrapper
	 * 
	 * @param xmlString
	 *            xmlObjectToReceive holds xml string content
	 * @return new created wrapped {@link GetSublotsOfLogisticUnitMessage} with content documents based on xmlString
	 */
	private GetSublotsOfLogisticUnitMessage createReplyMessage(String xmlString) {
		// The reply wrapper has no document to send. It only holds the parsed received content.
		GetSublotsOfLogisticUnitMessage _this =
				new GetSublotsOfLogisticUnitMessage(GetSublotsOfLogisticUnitMessageFactory.INSTANCE, null);
		try {
			_this.setReceivedXmlObject(xmlString);
			return _this;
		} catch (MESException e) {
			// A reply whose content cannot be parsed surfaces as an unchecked exception.
			throw new MESRuntimeException(e);
		}
	}

}
