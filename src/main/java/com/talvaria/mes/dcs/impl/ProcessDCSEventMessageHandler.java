package com.talvaria.mes.dcs.impl;

import com.talvaria.mes.dcs.ifc.AcknowledgeDCSEventDocument;
import com.talvaria.mes.dcs.ifc.AcknowledgeDCSEventType;
import com.talvaria.mes.dcs.ifc.AcknowledgeDCSEventTypeDataAreaType;
import com.talvaria.mes.dcs.ifc.MessageEventType;
import com.talvaria.mes.dcs.ifc.OtherInformationsType;
import com.talvaria.mes.dcs.ifc.ProcessDCSEventDocument;
import com.talvaria.mes.dcs.ifc.ProcessDCSEventType;
import com.talvaria.mes.dcs.ifc.ProcessDCSEventTypeDataAreaType;
import com.talvaria.mes.dcs.ifc.data.IDCSEventParameter;
import com.talvaria.mes.dcs.ifc.data.IExtendedDCSEventResult;
import com.talvaria.mes.dcs.ifc.exception.DCSErrorText;
import com.talvaria.mes.dcs.ifc.exception.DCSException;
import com.talvaria.mes.dcs.impl.communication.DCSMessage;
import com.talvaria.mes.dcs.impl.communication.DCSMessageChannelType;
import com.talvaria.mes.dcs.impl.communication.JMSCommunicationHandler;
import com.talvaria.mes.dcs.impl.data.ExtendedDCSEventResult;
import com.talvaria.mes.dcs.impl.exception.DCSServiceErrorTexts;

import java.util.Map;

/**
 * Handler for the DCS event request channel. It can reuse a JMS communication handler passed in
 * from outside instead of creating its own.
 */
public class ProcessDCSEventMessageHandler
                extends AbstractDCSMessageHandler<ProcessDCSEventDocument, AcknowledgeDCSEventDocument, IExtendedDCSEventResult> {

    /**
     * Written in checkMessageResult and read in convertDataReceived. That order must hold on the
     * same instance.
     */
    private AcknowledgeDCSEventType replyObject;
    /**
     * Fixed at construction. It switches the mandatory-parameter checks on or off for every
     * document built by this handler.
     */
    private final boolean           checkOfMandatoryParameters;

    /**
     * Null, the default, makes createJMSCommunicationHandler build a new handler on every call. A
     * non-null value is returned unchanged each time.
     */
    private JMSCommunicationHandler jmsCommunicationHandler = null;

    /**
     * Constructs the ProcessDCSEventMessageHandler
     */
    public ProcessDCSEventMessageHandler() {
        // The no-argument form always has the checks on and no injected communication handler.
        this(true);
    }

    /**
     * Constructs the ProcessDCSEventMessageHandler.
     * 
     * @param checkOfMandatoryParameters
     *            defines if the check of the mandatory input parameters must be
     *            performed or not. If {@link #checkOfMandatoryParameters} is
     *            <code>true</code> these parameters are checked in
     *            {@link #buildXMLObjectToSend(String, IDCSEventParameter, Map)}.
     *            Otherwise, if {@link #checkOfMandatoryParameters} is
     *            <code>false</code> these parameters are not checked and are
     *            added to the XML message which may possibly will not be
     *            conform to the schema definition and fail the validation
     *            against the XSD/schema definition.
     */
    public ProcessDCSEventMessageHandler(final boolean checkOfMandatoryParameters) {
        super(DCSMessageChannelType.PROCESS_DCS_EVENT_REQUEST);
        this.checkOfMandatoryParameters = checkOfMandatoryParameters;
    }

    /**
     * Constructs the ProcessDCSEventMessageHandler.
     * 
     * @param checkOfMandatoryParameters
     *            defines if the check of the mandatory input parameters must be
     *            performed or not. If {@link #checkOfMandatoryParameters} is
     *            <code>true</code> these parameters are checked in
     *            {@link #buildXMLObjectToSend(String, IDCSEventParameter, Map)}.
     *            Otherwise, if {@link #checkOfMandatoryParameters} is
     *            <code>false</code> these parameters are not checked and are
     *            added to the XML message which may possibly will not be
     *            conform to the schema definition and fail the validation
     *            against the XSD/schema definition.
     * @param jmsCommunicationHandler
     *            communication handler that will be used to communicate with
     *            the server. <code>null</code> will create new communication
     *            handler.
     */
    public ProcessDCSEventMessageHandler(final boolean checkOfMandatoryParameters,
                    final JMSCommunicationHandler jmsCommunicationHandler) {
        // This constructor does not chain to the one-argument form. Any new field initialisation
        // has to be added to both.
        super(DCSMessageChannelType.PROCESS_DCS_EVENT_REQUEST);
        this.checkOfMandatoryParameters = checkOfMandatoryParameters;
        this.jmsCommunicationHandler = jmsCommunicationHandler;
    }

    /**
     * Returns the JMSCommunicationHandler object that has been assigned in
     * constructor or creates a new one.
     * 
     * @return JMSCommunicationHandler the JMSCommunicationHandler object
     * @see com.talvaria.mes.dcs.impl.AbstractDCSMessageHandler#createJMSCommunicationHandler()
     */
    @Override
    protected JMSCommunicationHandler createJMSCommunicationHandler() {
        // If a jmsCommunicationHandler has been assigned use that one
        return jmsCommunicationHandler == null ? new JMSCommunicationHandler()
                        : jmsCommunicationHandler;
    }

    /**
     * This method checks the string value only if the
     * {@link #checkOfMandatoryParameters} parameter is set to
     * <code>true</code>. Otherwise if the {@link #checkOfMandatoryParameters}
     * parameter is set to <code>false</code> the check of the parameters of the
     * XML document is skipped and the value of the parameter is converted to
     * the XML document. The consequence could be that the created XML document
     * is not compliant to the XML schema description and can result in
     * validation failure against the schema. <br>
     * <br>
     * Remark: this method is used when creating the XML document.
     *
     * @param value
     *            the string value to check.
     * @param dcsErrorText
     *            the error text to apply if check fails.
     * @see com.talvaria.mes.dcs.impl.AbstractDCSMessageHandler#checkStringValue(java.lang.String,
     *      com.talvaria.mes.dcs.ifc.exception.DCSErrorText)
     * @see #checkOfMandatoryParameters
     */
    @Override
    protected void checkStringValue(final String value, final DCSErrorText dcsErrorText) {
        // With checks off, null or invalid identifiers, batch IDs and material IDs are written
        // into the document as they are.
        if (this.checkOfMandatoryParameters) {
            super.checkStringValue(value, dcsErrorText);
        }
    }

    /**
     * This method checks the object value only if the
     * {@link #checkOfMandatoryParameters} parameter is set to
     * <code>true</code>. Otherwise if the {@link #checkOfMandatoryParameters}
     * parameter is set to <code>false</code> the check of the parameters of the
     * XML document is skipped and the value of the parameter is converted to
     * the XML document. The consequence could be that the created XML document
     * is not compliant to the XML schema description and can result in
     * validation failure against the schema. <br>
     * <br>
     * Remark: this method is used when creating the XML document.
     *
     * @param value
     *            the object value to check.
     * @param dcsErrorText
     *            the error text to apply if check fails.
     * @see com.talvaria.mes.dcs.impl.AbstractDCSMessageHandler#checkObjectValue(java.lang.Object,
     *      com.talvaria.mes.dcs.ifc.exception.DCSErrorText)
     * @see #checkOfMandatoryParameters
     */
    @Override
    protected void checkObjectValue(final Object value, final DCSErrorText dcsErrorText) {
        // Same gating as checkStringValue. Nothing in the event builder calls it, but a subclass
        // or superclass path may.
        if (this.checkOfMandatoryParameters) {
            super.checkObjectValue(value, dcsErrorText);
        }
    }

    /**
     * Builds the XML object to send.
     * 
     * @param applicationArea
     *            the application area expected by the DCS.
     * @param dcsEventParameter
     *            the parameters describing the DCS event.
     * @param otherInfos
     *            the other parameters of the call.
     * @return the XML document to send.
     */
    public ProcessDCSEventDocument buildXMLObjectToSend(final String applicationArea,
                    final IDCSEventParameter dcsEventParameter, final Map<String, Object> otherInfos) {
        ProcessDCSEventDocument xmlDocument = ProcessDCSEventDocument.Factory.newInstance();
        ProcessDCSEventType processDCSEvent = xmlDocument.addNewProcessDCSEvent();
        // Uses the same literal scheme version as buildInvalidXMLObjectToSend. Keep the two in
        // step.
        processDCSEvent.setSchemeVersionID("2.3");
        // The data area is built first, so a failed check leaves before the application area and
        // other informations are added.
        ProcessDCSEventTypeDataAreaType dataAreaType =
                        createProcessMessageEventDataAreaType(dcsEventParameter);
        processDCSEvent.setDataArea(dataAreaType);
        fillApplicationArea(processDCSEvent.addNewApplicationArea(), applicationArea);
        // A null result from createOtherInformations means the OtherInformations element is left
        // out.
        OtherInformationsType otherInformationsType = createOtherInformations(otherInfos);
        if (otherInformationsType != null) {
            processDCSEvent.setOtherInformations(otherInformationsType);
        }
        return xmlDocument;
    }

    private ProcessDCSEventTypeDataAreaType createProcessMessageEventDataAreaType(
                    final IDCSEventParameter dcsEventParameter) {
        ProcessDCSEventTypeDataAreaType dataAreaType =
                        ProcessDCSEventTypeDataAreaType.Factory.newInstance();
        // Checks run in this order: batch ID, material ID, identifier. The first invalid value
        // decides the error text.
        this.checkStringValue(dcsEventParameter.getBatchID(),
                        DCSServiceErrorTexts.INVALID_BATCH_ID_ERROR_MSG);
        dataAreaType.setBatchID(dcsEventParameter.getBatchID());
        this.checkStringValue(dcsEventParameter.getMaterialID(),
                        DCSServiceErrorTexts.INVALID_MATERIAL_ID_ERROR_MSG);
        dataAreaType.setMaterialDefinitionID(dcsEventParameter.getMaterialID());
        // The message event element exists before the identifier check. A failing check still
        // discards the whole data area, because it has not been attached to a document.
        MessageEventType messageEvent = dataAreaType.addNewMessageEvent();
        // Read once into a local so the checked value and the written value are the same call
        // result.
        String identifier = dcsEventParameter.getIdentifier();
        this.checkStringValue(identifier,
                        DCSServiceErrorTexts.INVALID_DCS_EVENT_IDENTIFIER_ERROR_MSG);
        messageEvent.setIdentifier(identifier);
        // The asynchronous-usage flag is copied without any check.
        messageEvent.setAsynchronousUsage(dcsEventParameter.isAsynchronousUsage());
        return dataAreaType;
    }

    /**
     * Creates a document object with errors.
     *
     * @param applicationArea
     *            the application area expected by the DCS.
     * @param batchID
     *            the batch id
     * @param materialID
     *            the material id
     * @return the XML document.
     * @see #buildXMLObjectToSend(String, IDCSEventParameter, Map)
     */
    public ProcessDCSEventDocument buildInvalidXMLObjectToSend(
                    final String applicationArea, final String batchID, final String materialID) {
        // VERY SPECIFIC USAGE
        // Creates an ProcessDCSEvent document but without message event! To
        // provoke a validation error!
        ProcessDCSEventDocument xmlDocument = ProcessDCSEventDocument.Factory.newInstance();
        // The batch and material IDs are written without calling the check methods. The message
        // event is left out, so the document fails validation whatever the flag says.
        ProcessDCSEventType processDCSEvent = xmlDocument.addNewProcessDCSEvent();
        processDCSEvent.setSchemeVersionID("2.3");
        ProcessDCSEventTypeDataAreaType dataAreaType =
                        ProcessDCSEventTypeDataAreaType.Factory.newInstance();
        dataAreaType.setBatchID(batchID);
        dataAreaType.setMaterialDefinitionID(materialID);
        processDCSEvent.setDataArea(dataAreaType);
        fillApplicationArea(processDCSEvent.addNewApplicationArea(), applicationArea);
        return xmlDocument;
    }

    /**
     * Checks the result received from the DCS server.
     *
     * @param replyMessage
     *            the message received.
     * @throws DCSException
     *             if the result received from the DCS server contained errors.
     */
    @Override
    protected void checkMessageResult(
                    final DCSMessage<ProcessDCSEventDocument, AcknowledgeDCSEventDocument> replyMessage)
                                    throws DCSException {
        AcknowledgeDCSEventDocument replyDocument = replyMessage.getObjectReceived();
        // Stored before the checks. After a failed check, replyObject still holds this latest
        // reply.
        replyObject = replyDocument.getAcknowledgeDCSEvent();
        AcknowledgeDCSEventTypeDataAreaType dataArea = replyObject.getDataArea();
        // Must run before dataArea.getResponseCriteria() dereferences the data area.
        checkResponseDataArea(dataArea,
                        DCSServiceErrorTexts.PROCESSING_DCS_EVENT_FAILED_ERROR_MSG);
        checkResponseResult(dataArea.getResponseCriteria(),
                        DCSServiceErrorTexts.PROCESSING_DCS_EVENT_FAILED_ERROR_MSG);
    }

    /**
     * Converts the data received to build the DCS result object.
     *
     * @throws DCSException
     *             if an error occurs during the conversion.
     */
    @Override
    protected void convertDataReceived() throws DCSException {
        // Depends on replyObject from checkMessageResult on this same instance.
        convertOtherInformations(replyObject.getOtherInformations());
    }

    /**
     * Builds the DCS result.
     *
     * @return the DCS result.
     */
    @Override
    protected IExtendedDCSEventResult buildResult() {
        // The first argument is always null. Only the response informations are returned.
        return new ExtendedDCSEventResult(null, getDCSResponseInformations());
    }

}
