/*
 * Pairs the outbound sublots-created request with the warehouse's reply. Sending goes through
 * toJMSMessage, which writes the request's XML into a text message with type and error-text
 * properties. Receiving goes through fromJMSMessage, which yields a new instance holding the
 * parsed reply, its return code and any error text; this request object keeps only what it was
 * built with.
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
import org.mesa.xml.b2MMLV0600.ChangeSublotsCreatedDocument;
import org.mesa.xml.b2MMLV0600.RespondSublotsCreatedDocument;

/**
 * This class is a concrete implementation for the outbound
 * {@link SublotsCreatedMessageFactory#INSTANCE} message and the related reply object.
 *
 */
public class ChangeSublotsCreatedMessage
        extends
        AbstractWarehouseMessage<ChangeSublotsCreatedDocument, RespondSublotsCreatedDocument> {

    /**
     * Convenience form that leaves the JMS message null.
     */
    public ChangeSublotsCreatedMessage(IMessageType theMessageType,
                                       ChangeSublotsCreatedDocument theObjectToSend) {
        this(theMessageType, theObjectToSend, null);
    }

    public ChangeSublotsCreatedMessage(IMessageType theMessageType,
                                       ChangeSublotsCreatedDocument theObjectToSend,
                                       Message theMessage) {
        super(theMessageType, theObjectToSend, theMessage);
    }

    @Override
    public Message toJMSMessage() {
        final TextMessage result = new ActiveMQTextMessage();

        try {
            // Both properties are set before the body; a JMSException here aborts the build as
            // MESRuntimeException.
            result.setStringProperty("MessageTypePropertyKey",
                    SublotsCreatedMessageFactory.INSTANCE.getMessageType());
            result.setStringProperty("ReplyErrorMessage", getReplyErrorMessage());
        } catch (final JMSException e) {
            throw new MESRuntimeException(e);
        }

        // Serialised with XmlObject.toString, so the stored request document must be present.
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
        // Type guard; getJMSMessageContent would also refuse a non-text message, but with a
        // runtime MES error instead.
        if (!(responseMessage instanceof TextMessage)) {
            throw new IllegalArgumentException("Reply message must be a TextMessage.");
        }

        //get reply xml message
        final String xmlString = getJMSMessageContent(responseMessage);
        //create the reply message
        final ChangeSublotsCreatedMessage actualMessage = createReplyMessage(xmlString);
        // The reply must parse to a RespondSublotsCreatedDocument; any other document type fails
        // with ClassCastException on this assignment.
        RespondSublotsCreatedDocument xmlObject = actualMessage.getReceivedXmlObject();
        // The return code decides isReplySuccessful: ACCEPTED with a passing base check gives
        // true, any other value or null gives false.
        actualMessage.setReturnCodeOfReply(xmlObject.getRespondSublotsCreated()
                .getDataArea().getReturnCode());
        // A missing message element leaves the error text untouched.
        actualMessage.setReplyErrorMessage(xmlObject.getRespondSublotsCreated()
                .getDataArea().getMessage());
        return actualMessage;

    }

    private ChangeSublotsCreatedMessage createReplyMessage(String xmlString) {
        // The factory INSTANCE types the reply, and the null document skips request validation in
        // the base constructor.
        final ChangeSublotsCreatedMessage actualMessage = new ChangeSublotsCreatedMessage(
                SublotsCreatedMessageFactory.INSTANCE, null);
        try {
            actualMessage.setReceivedXmlObject(xmlString);
        } catch (MESException e) {
            // A checked parse failure is rethrown as an unchecked MESRuntimeException.
            throw new MESRuntimeException(e);
        }
        return actualMessage;
    }


}
