/*
 * Carries the outbound quality-status-changed request to the warehouse and rebuilds the
 * warehouse's answer. toJMSMessage puts the request document's XML text into an ActiveMQ text
 * message. fromJMSMessage parses the reply text into a new instance via createReplyMessage and
 * copies the reply's return code and error text onto it, leaving this request unchanged. The
 * return code must be copied before isReplySuccessful is asked, since only ACCEPTED can make it
 * true.
 */
package com.talvaria.mes.services.warehouseintegration.ifc.messaging;

import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.messaging.ifc.IMessageType;
import com.talvaria.mes.commons.messaging.ifc.IPharmaSuiteMessage;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.TextMessage;

import org.apache.activemq.command.ActiveMQTextMessage;
import org.mesa.xml.b2MMLV0600.ChangeSublotQualityStatusChangedDocument;
import org.mesa.xml.b2MMLV0600.RespondSublotQualityStatusChangedDataAreaType;
import org.mesa.xml.b2MMLV0600.RespondSublotQualityStatusChangedDocument;

/**
 * This class is a concrete implementation for the outbound
 * {@link SublotQualityStatusChangedMessageFactory#INSTANCE} message and the related reply object.
 *
 */
public class ChangeSublotQualityStatusChangedMessage
        extends
        AbstractWarehouseMessage<ChangeSublotQualityStatusChangedDocument, RespondSublotQualityStatusChangedDocument> {

    /**
     * Request-side constructor with no incoming JMS message; the base constructor validates the
     * document when it is not null.
     */
    public ChangeSublotQualityStatusChangedMessage(IMessageType theMessageType,
                                                   ChangeSublotQualityStatusChangedDocument theObjectToSend) {
        this(theMessageType, theObjectToSend, null);
    }

    public ChangeSublotQualityStatusChangedMessage(IMessageType theMessageType,
                                                   ChangeSublotQualityStatusChangedDocument theObjectToSend,
                                                   Message theMessage) {
        super(theMessageType, theObjectToSend, theMessage);
    }

    @Override
    public Message toJMSMessage() {
        final TextMessage result = new ActiveMQTextMessage();

        try {
            // Tags the message with the factory's type; a JMSException from either property is
            // rethrown unchecked as MESRuntimeException.
            result.setStringProperty("MessageTypePropertyKey",
                    SublotQualityStatusChangedMessageFactory.INSTANCE.getMessageType());
            result.setStringProperty("ReplyErrorMessage", getReplyErrorMessage());
        } catch (final JMSException e) {
            throw new MESRuntimeException(e);
        }

        // Needs a message built with a document to send, as the body is that document's XML text.
        final String xmlObject = getXMLObjectToSend().toString();
        setJMSMessageContent(result, xmlObject);
        return result;
    }

    /**
     * Creates an object graph of the XML response.
     *
     * @param responseMessage the received message.
     * @return the recreated object graph.
     */
    public IPharmaSuiteMessage fromJMSMessage(Message responseMessage) {
        // Fails early with IllegalArgumentException instead of the MESRuntimeException that
        // getJMSMessageContent would raise for a non-text message.
        if (!(responseMessage instanceof TextMessage)) {
            throw new IllegalArgumentException("Reply message must be a TextMessage.");
        }

        //get reply xml message
        final String xmlString = getJMSMessageContent(responseMessage);
        //create the reply message
        final ChangeSublotQualityStatusChangedMessage actualMessage = createReplyMessage(xmlString);
        RespondSublotQualityStatusChangedDataAreaType dataArea = actualMessage.getReceivedXmlObject()
                .getRespondSublotQualityStatusChanged().getDataArea();
        // Example: a reply code of ACCEPTED makes the new instance's isReplySuccessful true when
        // the base check also passes; any other code, or none, makes it false.
        actualMessage
                .setReturnCodeOfReply(dataArea.getReturnCode());
        // The TextType overload ignores a null element, so error text is set only when the reply
        // carries one.
        actualMessage.setReplyErrorMessage(dataArea.getMessage());
        return actualMessage;

    }

    private ChangeSublotQualityStatusChangedMessage createReplyMessage(String xmlString) {
        final ChangeSublotQualityStatusChangedMessage actualMessage = new ChangeSublotQualityStatusChangedMessage(
                SublotQualityStatusChangedMessageFactory.INSTANCE, null);
        try {
            // Parsing and validation of the reply happen here; a parse MESException is rethrown
            // unchecked because fromJMSMessage declares no checked exceptions.
            actualMessage.setReceivedXmlObject(xmlString);
        } catch (MESException e) {
            throw new MESRuntimeException(e);
        }
        return actualMessage;
    }

}
