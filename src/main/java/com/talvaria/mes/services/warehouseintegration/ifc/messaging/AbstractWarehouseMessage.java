package com.talvaria.mes.services.warehouseintegration.ifc.messaging;

import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.xml.XmlValidationHelper;
import com.talvaria.mes.commons.messaging.ifc.BasePharmaSuiteMessage;
import com.talvaria.mes.commons.messaging.ifc.IMessageType;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.TextMessage;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.mesa.xml.b2MMLV0600.ReplyResultEnumerationType;
import org.mesa.xml.b2MMLV0600.TextType;

/**
 * This class provides common logic which each message that is exchanged between the CORE and the warehouse has to have.
 * In addition it provides common logic for most outbound and inbound messages like storing the return code of the
 * reply.
 */
public abstract class AbstractWarehouseMessage<ClassToSend extends XmlObject, ClassToReceive extends XmlObject>
        extends BasePharmaSuiteMessage {

    /**
     * Null for reply instances, which are built with no document to send. The validation in the
     * constructor and toString both skip a null document.
     */
    private final ClassToSend xmlObjectToSend;
    private ClassToReceive xmlObjectReceived = null;

    /**
     * Stays null until setReturnCodeOfReply is called, so a reply counts as unsuccessful until its
     * return code has been extracted.
     */
    private ReplyResultEnumerationType.Enum returnCodeOfReply;

    private static final Log LOGGER = LogFactory.getLog(AbstractWarehouseMessage.class);

    protected AbstractWarehouseMessage(IMessageType theMessageType,
                                       ClassToSend theObjectToSend, Message theJMSMessage) {
        super(theMessageType, theJMSMessage);

        xmlObjectToSend = theObjectToSend;

        // Only outbound instances carry a document, so only those are validated at construction.
        if (xmlObjectToSend != null) {
            XmlValidationHelper.validateXmlDocument(xmlObjectToSend, LOGGER,
                    "Warehouse request message " + xmlObjectToSend.getClass().getSimpleName() + " XML");
        }

    }

    /**
     * This message is only successful if {@link BasePharmaSuiteMessage#isReplySuccessful()} returns true and the actual
     * return code of the reply message has the status "accepted".
     *
     * @return flag if reply is successful
     */
    @Override
    public boolean isReplySuccessful() {
        // Both conditions must hold. A return code that was never set, or any code other than
        // ACCEPTED, makes the reply unsuccessful.
        return super.isReplySuccessful()
                && returnCodeOfReply == ReplyResultEnumerationType.ACCEPTED;
    }

    /**
     * Set the actual return code received within the reply message for this message. This information is stored and
     * needed for the calculation of the method {@link #isReplySuccessful()}. The return code has to be set seperately
     * as it is contained within the payload of the received message which has to be extracted by the concrete message
     * implementation.
     */
    public void setReturnCodeOfReply(ReplyResultEnumerationType.Enum returnCodeOfReply) {
        this.returnCodeOfReply = returnCodeOfReply;
    }

    /**
     * Set the error message text for this message received by the warehouse in case the reply is not accepted.
     * The message has to be set separately, as it is contained within the payload of the received message which has to be extracted by the concrete message
     * implementation
     *
     * @param xmlErrorMessage the xml element with the error message content
     */
    public void setReplyErrorMessage(TextType xmlErrorMessage) {
        // A null element leaves any previously set error text unchanged.
        if (xmlErrorMessage != null) {
            setReplyErrorMessage(xmlErrorMessage.getStringValue());
        }
    }

    public ClassToSend getXMLObjectToSend() {
        return xmlObjectToSend;
    }

    /**
     * Converts a string with a xmlObject content to a xml object
     *
     * @param xmlOfObjectReceived string with the xml object content
     * @return the XmlObject
     * @throws XmlException if the string can't be parsed
     */
    protected ClassToReceive convertToReceivedXmlObject(String xmlOfObjectReceived) throws XmlException {
        // XmlBeans chooses the document type from the parsed root element. This cast is unchecked,
        // so no type check against ClassToReceive happens here.
        return (ClassToReceive) XmlObject.Factory.parse(xmlOfObjectReceived);
    }

    /**
     * Convert a string with the xml content to a XmlObject and store it as xmlObjectReceived field. This object can
     * then be accessed by other methods
     *
     * @param xmlStringReceived string with the xml object content
     * @throws MESException if the string can't be parsed
     */
    protected void setReceivedXmlObject(String xmlStringReceived) throws MESException {
        try {
            // The field is assigned before validation. On a parse failure the field keeps its
            // previous value.
            this.xmlObjectReceived = convertToReceivedXmlObject(xmlStringReceived);
            if (xmlObjectReceived != null) {
                XmlValidationHelper.validateXmlDocument(xmlObjectReceived, LOGGER,
                        "Warehouse reply message " + xmlObjectReceived.getClass().getSimpleName() + " XML");
            }
        } catch (XmlException e) {
            // Only the parser's message text is carried into the checked exception.
            throw new MESException(e.getMessage());
        }
    }

    public ClassToReceive getReceivedXmlObject() {
        return xmlObjectReceived;
    }

    /**
     * Sets the string value of the JMS text message. Wraps possible {@link javax.jms.JMSException} into a runtime exception.
     *
     * @param textMessage the message to set the text into.
     * @param text        the text to set.
     */
    protected void setJMSMessageContent(TextMessage textMessage, String text) {
        try {
            textMessage.setText(text);
        } catch (JMSException e) {
            throw new MESRuntimeException("failed to set JMS message content", e);
        }
    }

    /**
     * Retrieve the string value of the JMS text message.
     *
     * @param jmsMessage the JMS message containing the string text.
     * @return the string content of the JMS message.
     */
    protected String getJMSMessageContent(Message jmsMessage) {
        // A null message is not an instance of TextMessage, so it ends in the "not a TextMessage"
        // error below.
        if (jmsMessage instanceof TextMessage) {
            try {
                return ((TextMessage) jmsMessage).getText();
            } catch (JMSException e) {
                throw new MESRuntimeException("retrieval of the actual text of the received JMS message failed", e);
            }
        }

        throw new MESRuntimeException("received JMS message is not a TextMessage");
    }

    @Override
    public String toString() {
        // Example: "<base text>ToSend=<runtime class name> Received=n/a ". The output keeps a
        // trailing space, and "n/a" stands for each side that has no document.
        StringBuilder result = new StringBuilder(super.toString());
        result.append("ToSend=");
        result.append(xmlObjectToSend != null ? xmlObjectToSend.getClass().getSimpleName() : "n/a");
        result.append(" ");
        result.append("Received=");
        result.append(xmlObjectReceived != null ? xmlObjectReceived.getClass().getSimpleName() : "n/a");
        result.append(" ");
        return result.toString();
    }
}
