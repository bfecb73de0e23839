package com.talvaria.mes.apps.ebr.ifc.oes.messaging;

import com.datasweep.compatibility.client.WorkCenter;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.messaging.ifc.BasePharmaSuiteMessage;
import com.talvaria.mes.commons.messaging.ifc.IMessageType;
import com.talvaria.mes.commons.messaging.ifc.IPharmaSuiteMessage;

import javax.jms.JMSException;
import javax.jms.Message;

import org.apache.commons.lang3.StringUtils;

/**
 *
 * A message that will be processed by all operation execution servers.<br>
 * Only the {@link WorkCenter} in the message needs to handle the error.
 *
 */
public class OESMessage extends BasePharmaSuiteMessage {
    /**
     * These keys are both written as JMS string properties and read back from them, so sender and
     * receiver must use the same names.
     */
    private static final String MESSAGE_PROPERTY_KEY_PARENT_WORKCENTER_NAME = "ParentWorkCenterName";
    private static final String MESSAGE_PROPERTY_ERROR_TEXT = "ErrorText";

    private final String parentWorkCenterName;
    private final String errorText;

    /**
     * Creates only a basic message used for
     * parsing a received {@link Message}.
     *
     * @param messageType message type to be used.
     */
    public OESMessage(final IMessageType messageType) {
        // Template for parsing: both fields are null, so converting it with toJMSMessage sets
        // neither property.
        super(messageType);
        this.parentWorkCenterName = null;
        this.errorText = null;
    }

    /**
     * @param messageType message type to be used.
     * @param workCenter the {@link WorkCenter} that parents directly the {@link IMESRtOperation}
     * that triggered the message in order to restrict the {@link Message} to be only processed
     * by the operation execution server associated to the {@link WorkCenter}.
     * @param errorString the error that should be sent to all operation execution servers.
     */
    public OESMessage(final IMessageType messageType, final WorkCenter workCenter, final String errorString) {
        // A null work center gives a null name, which makes the message relevant to every server.
        this(messageType, workCenter != null ? workCenter.getName() : null, errorString);
    }

    /**
     * @param messageType that defined message type to be used.
     * @param theParentWorkCenterName {@link String} name of a {@link WorkCenter} that parents directly the {@link IMESRtOperation}
     * that triggered the message in order to restrict the {@link Message} to be only processed
     * by the operation execution server associated to the {@link WorkCenter}.
     * @param theErrorText that error that should be sent to all operation execution servers.
     */
    public OESMessage(final IMessageType messageType, final String theParentWorkCenterName, final String theErrorText) {
        super(messageType);
        this.parentWorkCenterName = theParentWorkCenterName;
        this.errorText = theErrorText;
    }

    /**
     * @return {@link String} name of a {@link WorkCenter} that parents directly the {@link IMESRtOperation}
     * that triggered the message in order to restrict the {@link Message} to be only processed
     * by the operation execution server associated to the {@link WorkCenter}.
     */
    public String getParentWorkCenterName() {
        return this.parentWorkCenterName;
    }

    /**
     * Get or load the actual {@link WorkCenter} that parents directly
     * the {@link IMESRtOperation} that triggered the message in order to restrict the {@link Message}
     * to be only processed by the operation execution server associated to the {@link WorkCenter}.
     * @return {@link WorkCenter} parent of the {@link IMESRtOperation} from which the error was sent,
     * or <code>null</code> if the {@link #parentWorkCenterName} is empty.
     */
    public WorkCenter getParentWorkCenter() {
        // Null or empty names return null without a lookup.
        if (StringUtils.isEmpty(this.parentWorkCenterName)) {
            return null;
        }

        return PCContext.getFunctions().getWorkCenterByName(this.parentWorkCenterName);
    }

    /**
     * Get the error text that should be sent to all operation execution servers.
     * @return String containing the error text.
     */
    public String getErrorText() {
        return this.errorText;
    }

    /**
     * Check if this OESMessage is relevant for the current pharma suite {@link WorkCenter}.
     * @return <code>true</code> if the current {@link WorkCenter}'s name matches
     * the {@link WorkCenter} name that is associated with this message.
     */
    public boolean isRelevantForCurrentWorkCenter() {
        // check if this message should be posted on all operation execution servers.
        if (StringUtils.isEmpty(this.parentWorkCenterName)) {
            // No target work center means every server handles the message.
            return true;
        }

        final WorkCenter currentWorkCenter = PCContext.getFunctions().getCurrentWorkCenter();

        // A server with no current work center, or one whose name is empty, never accepts a
        // targeted message.
        final String currentWorkCenterName = currentWorkCenter != null ? currentWorkCenter.getName() : null;

        // the operation execution server can only handle the correct message
        return StringUtils.isNotEmpty(currentWorkCenterName) && StringUtils.equals(currentWorkCenterName, this.parentWorkCenterName);
    }

    @Override
    public OESMessage fromJMSMessage(final Message jmsMessage) {
        try {
            // Both properties are read before the base parse; absent properties come back as null.
            // Only the message type is taken from the base result.
            final String stringProperty = jmsMessage.getStringProperty(MESSAGE_PROPERTY_KEY_PARENT_WORKCENTER_NAME);
            final String errorTextProperty = jmsMessage.getStringProperty(MESSAGE_PROPERTY_ERROR_TEXT);

            final IPharmaSuiteMessage message = super.fromJMSMessage(jmsMessage);
            return new OESMessage(message.getMessageType(), stringProperty, errorTextProperty);
        } catch (final JMSException e) {
            // Turns the checked JMS exception into an unchecked one, so callers need no throws
            // clause.
            throw new MESRuntimeException(e);
        }
    }

    @Override
    public Message toJMSMessage() {
        final Message message = super.toJMSMessage();

        try {
            // Null fields are left out, and the receiver reads them back as null. An empty name is
            // still written and read back as empty, which relevance checks treat the same as null.
            if (this.parentWorkCenterName != null) {
                message.setStringProperty(MESSAGE_PROPERTY_KEY_PARENT_WORKCENTER_NAME, this.parentWorkCenterName);
            }

            if (this.errorText != null) {
                message.setStringProperty(MESSAGE_PROPERTY_ERROR_TEXT, this.errorText);
            }
            return message;
        } catch (final JMSException e) {
            throw new MESRuntimeException(e);
        }
    }
}
