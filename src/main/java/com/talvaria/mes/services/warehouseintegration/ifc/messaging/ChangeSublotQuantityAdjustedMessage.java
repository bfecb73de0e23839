/*
 * Sends the sublot-quantity-adjusted request to the warehouse as XML text over JMS and turns the
 * warehouse's reply into a separate message object. The request document is fixed at construction
 * and serialised by toJMSMessage. fromJMSMessage reads the reply text and has createReplyMessage
 * parse and validate it into a new instance typed by the same factory. It then copies the data
 * area's return code and message onto that instance, which the caller inspects instead of this
 * one.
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
import org.mesa.xml.b2MMLV0600.ChangeSublotQuantityAdjustedDocument;
import org.mesa.xml.b2MMLV0600.RespondSublotQuantityAdjustedDocument;

public class ChangeSublotQuantityAdjustedMessage
        extends
        AbstractWarehouseMessage<ChangeSublotQuantityAdjustedDocument, RespondSublotQuantityAdjustedDocument> {

    public ChangeSublotQuantityAdjustedMessage(IMessageType theMessageType,
                                               ChangeSublotQuantityAdjustedDocument theObjectToSend) {
        // Passes a null JMS message, the form used both for requests and for the replies built in
        // createReplyMessage.
        this(theMessageType, theObjectToSend, null);
    }

    public ChangeSublotQuantityAdjustedMessage(IMessageType theMessageType,
                                               ChangeSublotQuantityAdjustedDocument theObjectToSend,
                                               Message theMessage) {
        super(theMessageType, theObjectToSend, theMessage);
    }

    @Override
    public Message toJMSMessage() {
        final TextMessage result = new ActiveMQTextMessage();

        try {
            // The property value is the factory INSTANCE's type, the same factory
            // createReplyMessage gives its replies.
            result.setStringProperty("MessageTypePropertyKey",
                    SublotQuantityAdjustedMessageFactory.INSTANCE.getMessageType());
            result.setStringProperty("ReplyErrorMessage", getReplyErrorMessage());
        } catch (final JMSException e) {
            throw new MESRuntimeException(e);
        }

        // The body is the XmlBeans text of the document, so the document to send must not be null
        // here.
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
        // Rejects non-text messages with IllegalArgumentException before any parsing.
        if (!(responseMessage instanceof TextMessage)) {
            throw new IllegalArgumentException("Reply message must be a TextMessage.");
        }

        //get reply xml message
        final String xmlString = getJMSMessageContent(responseMessage);
        //create the reply message
        final ChangeSublotQuantityAdjustedMessage actualMessage = createReplyMessage(xmlString);
        RespondSublotQuantityAdjustedDocument xmlObject = actualMessage.getReceivedXmlObject();
        // Must be set before the caller asks isReplySuccessful: with ACCEPTED and a passing base
        // check it returns true, with any other code or none it returns false.
        actualMessage.setReturnCodeOfReply(xmlObject.getRespondSublotQuantityAdjusted()
                .getDataArea().getReturnCode());
        // Skipped by the TextType overload when the reply has no message element.
        actualMessage.setReplyErrorMessage(xmlObject.getRespondSublotQuantityAdjusted()
                .getDataArea().getMessage());
        return actualMessage;

    }

    private ChangeSublotQuantityAdjustedMessage createReplyMessage(String xmlString) {
        // No request document is given, so only the received XML gets validated.
        final ChangeSublotQuantityAdjustedMessage actualMessage = new ChangeSublotQuantityAdjustedMessage(
                SublotQuantityAdjustedMessageFactory.INSTANCE, null);
        try {
            actualMessage.setReceivedXmlObject(xmlString);
        } catch (MESException e) {
            // Turns a parse failure into an unchecked exception, which fromJMSMessage passes on to
            // its caller.
            throw new MESRuntimeException(e);
        }
        return actualMessage;
    }


}
