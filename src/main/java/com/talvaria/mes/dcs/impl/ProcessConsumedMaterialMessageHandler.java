package com.talvaria.mes.dcs.impl;

import com.talvaria.mes.dcs.ifc.AcknowledgeConsumedMaterialDocument;
import com.talvaria.mes.dcs.ifc.AcknowledgeConsumedMaterialType;
import com.talvaria.mes.dcs.ifc.AcknowledgeConsumedMaterialTypeDataAreaType;
import com.talvaria.mes.dcs.ifc.ConsumeMaterialSingleEventType;
import com.talvaria.mes.dcs.ifc.OtherInformationsType;
import com.talvaria.mes.dcs.ifc.ProcessConsumedMaterialDocument;
import com.talvaria.mes.dcs.ifc.ProcessConsumedMaterialType;
import com.talvaria.mes.dcs.ifc.ProcessConsumedMaterialTypeDataAreaType;
import com.talvaria.mes.dcs.ifc.QuantityValueType;
import com.talvaria.mes.dcs.ifc.data.IConsumedMaterialParameter;
import com.talvaria.mes.dcs.ifc.data.IExtendedConsumedMaterialResult;
import com.talvaria.mes.dcs.ifc.exception.DCSErrorText;
import com.talvaria.mes.dcs.ifc.exception.DCSException;
import com.talvaria.mes.dcs.impl.communication.DCSMessage;
import com.talvaria.mes.dcs.impl.communication.DCSMessageChannelType;
import com.talvaria.mes.dcs.impl.data.ExtendedConsumedMaterialResult;
import com.talvaria.mes.dcs.impl.exception.DCSServiceErrorTexts;

import java.util.Map;

/**
 * Handler for the consumed-material request channel. One instance holds per-call state:
 * replyObject is written in checkMessageResult and read in convertDataReceived, so those two must
 * run in that order on the same instance.
 */
public class ProcessConsumedMaterialMessageHandler
                extends
                AbstractDCSMessageHandler<ProcessConsumedMaterialDocument, AcknowledgeConsumedMaterialDocument, IExtendedConsumedMaterialResult> {

    /**
     * Set only by checkMessageResult. Until that has run it is null, and convertDataReceived would
     * fail on it.
     */
    private AcknowledgeConsumedMaterialType replyObject;
    /**
     * Fixed at construction. It decides for the whole life of the handler whether checkStringValue
     * and checkObjectValue delegate to the superclass or do nothing.
     */
    private final boolean                   checkOfMandatoryParameters;

    /**
     * Constructs the ProcessConsumedMaterialMessageHandler
     */
    public ProcessConsumedMaterialMessageHandler() {
        // The no-argument form always has the mandatory-parameter checks on.
        this(true);
    }

    /**
     * Constructs the ProcessConsumedMaterialMessageHandler.
     * 
     * @param checkOfMandatoryParameters
     *            defines if the check of the mandatory input parameters must be
     *            performed or not. If {@link #checkOfMandatoryParameters} is
     *            <code>true</code> these parameters are checked in
     *            {@link #buildXMLObjectToSend(String, IConsumedMaterialParameter, Map)}.
     *            Otherwise, if {@link #checkOfMandatoryParameters} is
     *            <code>false</code> these parameters are not checked and are
     *            added to the XML message which may possibly will not be
     *            conform to the schema definition and fail the validation
     *            against the XSD/schema definition.
     */
    public ProcessConsumedMaterialMessageHandler(final boolean checkOfMandatoryParameters) {
        // The channel type picks the request this handler sends. It must match the document type
        // built by the buildXMLObjectToSend methods.
        super(DCSMessageChannelType.PROCESS_CONSUMED_MATERIAL_REQUEST);
        this.checkOfMandatoryParameters = checkOfMandatoryParameters;
    }

    /**
     * Builds the XML object to send.
     * 
     * @param applicationArea
     *            the application area expected by the DCS.
     * @param consumedMaterialParameter
     *            the parameters describing the consumed material event.
     * @param otherInfos
     *            the other parameters of the call.
     * @return the XML document to send.
     */
    public ProcessConsumedMaterialDocument buildXMLObjectToSend(final String applicationArea,
                    final IConsumedMaterialParameter consumedMaterialParameter, final Map<String, Object> otherInfos) {
        ProcessConsumedMaterialDocument xmlDocument =
                        ProcessConsumedMaterialDocument.Factory.newInstance();
        ProcessConsumedMaterialType processConsumedMaterial =
                        xmlDocument.addNewProcessConsumedMaterial();
        // The same literal scheme version is written by every builder in this class. Change them
        // together or the documents will disagree.
        processConsumedMaterial.setSchemeVersionID("2.3");
        // The data area is built first, so any exception from the parameter checks leaves this
        // method before the application area and other informations are added. No partial document
        // is returned.
        ProcessConsumedMaterialTypeDataAreaType dataAreaType =
                        createProcessConsumedMaterialDataAreaType(consumedMaterialParameter, true);
        processConsumedMaterial.setDataArea(dataAreaType);
        fillApplicationArea(processConsumedMaterial.addNewApplicationArea(), applicationArea);
        OtherInformationsType otherInformationsType = createOtherInformations(otherInfos);
        // createOtherInformations may return null, for example when there is nothing to add. The
        // OtherInformations element is then left out rather than set empty.
        if (otherInformationsType != null) {
            processConsumedMaterial.setOtherInformations(otherInformationsType);
        }
        return xmlDocument;
    }

    /**
     * Builds the XML object to send if the consume completely flag is not
     * available. This method is for compatibility reasons with older DCS and
     * shall be only used if the remote server is not capable of interpreting
     * the ConsumeCompletely flag.
     * 
     * @param applicationArea
     *            the application area expected by the DCS.
     * @param consumedMaterialParameter
     *            the parameters describing the consumed material event.
     * @param otherInfos
     *            the other parameters of the call.
     * @return the XML document to send.
     */
    public ProcessConsumedMaterialDocument buildXMLObjectToSendWithoutConsumeCompletelyFlag(
                    final String applicationArea,
                    final IConsumedMaterialParameter consumedMaterialParameter,
                    final Map<String, Object> otherInfos) {
        ProcessConsumedMaterialDocument xmlDocument =
                        ProcessConsumedMaterialDocument.Factory.newInstance();
        ProcessConsumedMaterialType processConsumedMaterial =
                        xmlDocument.addNewProcessConsumedMaterial();
        processConsumedMaterial.setSchemeVersionID("2.3");
        ProcessConsumedMaterialTypeDataAreaType dataAreaType =
                        createProcessConsumedMaterialDataAreaType(consumedMaterialParameter, false);
        processConsumedMaterial.setDataArea(dataAreaType);
        fillApplicationArea(processConsumedMaterial.addNewApplicationArea(), applicationArea);
        OtherInformationsType otherInformationsType = createOtherInformations(otherInfos);
        if (otherInformationsType != null) {
            processConsumedMaterial.setOtherInformations(otherInformationsType);
        }
        return xmlDocument;
    }

    /**
     * Creates a document object with errors.
     *
     * @param applicationArea
     *            the application area expected by the DCS.
     * @return the XML document.
     * @see #buildXMLObjectToSend(String, IConsumedMaterialParameter, Map)
     */
    public ProcessConsumedMaterialDocument buildInvalidXMLObjectToSend(
                    final String applicationArea) {
        // VERY SPECIFIC USAGE
        // Creates an ProcessConsumedMaterial document but without any data! To
        // provoke a validation error!
        ProcessConsumedMaterialDocument xmlDocument =
                        ProcessConsumedMaterialDocument.Factory.newInstance();
        // The document gets only the scheme version and the application area and no data area. It
        // is meant to fail schema validation.
        ProcessConsumedMaterialType processConsumedMaterial =
                        xmlDocument.addNewProcessConsumedMaterial();
        processConsumedMaterial.setSchemeVersionID("2.3");
        fillApplicationArea(processConsumedMaterial.addNewApplicationArea(), applicationArea);
        return xmlDocument;
    }

    /**
     * Order of checks: order ID, material ID, batch ID, then quantity and unit of measure. When
     * several values are invalid, the first one in this order decides which error text is used.
     * With checks off, the values go into the document as they are, null included.
     */
    private ProcessConsumedMaterialTypeDataAreaType createProcessConsumedMaterialDataAreaType(
                    final IConsumedMaterialParameter consumedMaterialParameter,
                    final boolean setConsumeCompletelyFlag) {
        ProcessConsumedMaterialTypeDataAreaType dataAreaType =
                        ProcessConsumedMaterialTypeDataAreaType.Factory.newInstance();
        this.checkStringValue(consumedMaterialParameter.getOrderID(),
                        DCSServiceErrorTexts.INVALID_ORDER_ID_ERROR_MSG);
        dataAreaType.setOrderID(consumedMaterialParameter.getOrderID());
        this.checkStringValue(consumedMaterialParameter.getMaterialID(),
                        DCSServiceErrorTexts.INVALID_MATERIAL_ID_ERROR_MSG);
        dataAreaType.setMaterialDefinitionID(consumedMaterialParameter.getMaterialID());
        this.checkStringValue(consumedMaterialParameter.getBatchID(),
                        DCSServiceErrorTexts.INVALID_BATCH_ID_ERROR_MSG);
        dataAreaType.setBatchID(consumedMaterialParameter.getBatchID());
        // The mistake flag, material position, performer and sublot ID are copied without any
        // check. Whatever the parameter object returns is written.
        dataAreaType.setDoFixMistake(consumedMaterialParameter.isMistaken());
        dataAreaType.setMaterialPositionID(consumedMaterialParameter.getMaterialPosition());

        // The event element is added before the quantity check runs. An exception from that check
        // still discards the whole data area, because nothing has been attached to a document yet.
        ConsumeMaterialSingleEventType consumeMaterialEvent =
                        dataAreaType.addNewConsumeMaterialEvent();
        checkAndSetQuantity(consumedMaterialParameter, consumeMaterialEvent);

        // The timestamp is optional. When it is null the TimeStamp element is omitted entirely
        // instead of being written empty.
        if (consumedMaterialParameter.getTimestamp() != null) {
            consumeMaterialEvent.addNewTimeStamp().setCalendarValue(consumedMaterialParameter.getTimestamp());
        }
        consumeMaterialEvent.setPersonID(consumedMaterialParameter.getPerformer());
        consumeMaterialEvent.setSublotID(consumedMaterialParameter.getSublotID());

        // Only the newer document shape carries the consume-completely flag. Older receivers get a
        // document without SublotIsEmpty.
        if (setConsumeCompletelyFlag) {
            consumeMaterialEvent
                            .setSublotIsEmpty(consumedMaterialParameter.consumeCompletely());
        }
        return dataAreaType;
    }

    /**
     * Both values are checked before the Value element is filled. The quantity uses the object
     * check, not the string check, because it is not a String.
     */
    private void checkAndSetQuantity(final IConsumedMaterialParameter consumedMaterialParameter,
                    final ConsumeMaterialSingleEventType consumeMaterialEvent) {
        checkObjectValue(consumedMaterialParameter.getQuantity(),
                        DCSServiceErrorTexts.INVALID_QUANTITY_ERROR_MSG);
        checkStringValue(consumedMaterialParameter.getUnitOfMeasure(),
                        DCSServiceErrorTexts.INVALID_UOM_ERROR_MSG);
        QuantityValueType quantityValueType = consumeMaterialEvent.addNewValue();
        quantityValueType.setQuantity(consumedMaterialParameter.getQuantity());
        quantityValueType.setUnitOfMeasure(consumedMaterialParameter.getUnitOfMeasure());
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
        // When checks are disabled, a null or otherwise invalid value is silently accepted. This
        // can produce a document that fails validation against the schema.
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
        // Same gating as checkStringValue. With checks off the quantity may be null when it
        // reaches setQuantity.
        if (this.checkOfMandatoryParameters) {
            super.checkObjectValue(value, dcsErrorText);
        }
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
                    final DCSMessage<ProcessConsumedMaterialDocument, AcknowledgeConsumedMaterialDocument> replyMessage)
                                    throws DCSException {
        AcknowledgeConsumedMaterialDocument replyDocument =
                        replyMessage.getObjectReceived();
        // Stored before the checks below run. After a failed check, replyObject still refers to
        // this latest reply.
        replyObject = replyDocument.getAcknowledgeConsumedMaterial();
        AcknowledgeConsumedMaterialTypeDataAreaType dataArea = replyObject.getDataArea();
        // The data area is checked before dataArea.getResponseCriteria() dereferences it. The same
        // error text is used for both checks.
        checkResponseDataArea(dataArea,
                        DCSServiceErrorTexts.PROCESSING_CONSUMED_MATERIAL_FAILED_ERROR_MSG);
        checkResponseResult(dataArea.getResponseCriteria(),
                        DCSServiceErrorTexts.PROCESSING_CONSUMED_MATERIAL_FAILED_ERROR_MSG);
    }

    /**
     * Converts the data received to build the DCS result object.
     *
     * @throws DCSException
     *             if an error occurs during the conversion.
     */
    @Override
    protected void convertDataReceived() throws DCSException {
        // Reads the replyObject stored by checkMessageResult. It has no meaning if that method has
        // not run first on this instance.
        convertOtherInformations(replyObject.getOtherInformations());
    }

    /**
     * Builds the DCS result.
     *
     * @return the DCS result.
     */
    @Override
    protected IExtendedConsumedMaterialResult buildResult() {
        // The first argument is always null. The result carries only the response informations
        // collected from OtherInformations.
        return new ExtendedConsumedMaterialResult(null, getDCSResponseInformations());
    }

}
