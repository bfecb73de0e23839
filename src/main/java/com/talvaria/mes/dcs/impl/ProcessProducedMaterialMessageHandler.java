package com.talvaria.mes.dcs.impl;

import com.talvaria.mes.dcs.ifc.AcknowledgeProducedMaterialDocument;
import com.talvaria.mes.dcs.ifc.AcknowledgeProducedMaterialType;
import com.talvaria.mes.dcs.ifc.AcknowledgeProducedMaterialTypeDataAreaType;
import com.talvaria.mes.dcs.ifc.OtherInformationsType;
import com.talvaria.mes.dcs.ifc.ProcessProducedMaterialDocument;
import com.talvaria.mes.dcs.ifc.ProcessProducedMaterialType;
import com.talvaria.mes.dcs.ifc.ProcessProducedMaterialTypeDataAreaType;
import com.talvaria.mes.dcs.ifc.ProduceMaterialSingleEventType;
import com.talvaria.mes.dcs.ifc.QuantityValueType;
import com.talvaria.mes.dcs.ifc.data.IExtendedProducedMaterialResult;
import com.talvaria.mes.dcs.ifc.data.IProducedMaterialParameter;
import com.talvaria.mes.dcs.ifc.exception.DCSErrorText;
import com.talvaria.mes.dcs.ifc.exception.DCSException;
import com.talvaria.mes.dcs.impl.communication.DCSMessage;
import com.talvaria.mes.dcs.impl.communication.DCSMessageChannelType;
import com.talvaria.mes.dcs.impl.data.ExtendedProducedMaterialResult;
import com.talvaria.mes.dcs.impl.exception.DCSServiceErrorTexts;

import java.util.Map;

/**
 * Handler for the produced-material request channel. It keeps per-call reply state, so
 * checkMessageResult must run before convertDataReceived on the same instance.
 */
public class ProcessProducedMaterialMessageHandler
                extends
                AbstractDCSMessageHandler<ProcessProducedMaterialDocument, AcknowledgeProducedMaterialDocument, IExtendedProducedMaterialResult> {

    /**
     * Null until checkMessageResult has run.
     */
    private AcknowledgeProducedMaterialType replyObject;
    /**
     * Fixed at construction. It decides whether the check methods delegate to the superclass or
     * accept anything.
     */
    private final boolean                   checkOfMandatoryParameters;

    /**
     * Constructs the ProcessProducedMaterialMessageHandler
     */
    public ProcessProducedMaterialMessageHandler() {
        // The no-argument form always has the mandatory-parameter checks on.
        this(true);
    }

    /**
     * Constructs the ProcessProducedMaterialMessageHandler.
     * 
     * @param checkOfMandatoryParameters
     *            defines if the check of the mandatory input parameters must be
     *            performed or not. If {@link #checkOfMandatoryParameters} is
     *            <code>true</code> these parameters are checked in
     *            {@link #buildXMLObjectToSend(String, IProducedMaterialParameter, Map)}.
     *            Otherwise, if {@link #checkOfMandatoryParameters} is
     *            <code>false</code> these parameters are not checked and are
     *            added to the XML message which may possibly will not be
     *            conform to the schema definition and fail the validation
     *            against the XSD/schema definition.
     */
    public ProcessProducedMaterialMessageHandler(final boolean checkOfMandatoryParameters) {
        // The channel type must match the ProcessProducedMaterialDocument built here.
        super(DCSMessageChannelType.PROCESS_PRODUCED_MATERIAL_REQUEST);
        this.checkOfMandatoryParameters = checkOfMandatoryParameters;
    }

    /**
     * Builds the XML object to send.
     * 
     * @param applicationArea
     *            the application area expected by the DCS.
     * @param producedMaterialParameter
     *            the parameters describing the produced material event.
     * @param otherInfos
     *            the other parameters of the call.
     * @return the XML document to send.
     */
    public ProcessProducedMaterialDocument buildXMLObjectToSend(
                    final String applicationArea,
                    final IProducedMaterialParameter producedMaterialParameter,
                    final Map<String, Object> otherInfos) {
        ProcessProducedMaterialDocument xmlDocument =
                        ProcessProducedMaterialDocument.Factory.newInstance();
        ProcessProducedMaterialType processProducedMaterial =
                        xmlDocument.addNewProcessProducedMaterial();
        // Uses the same literal scheme version as buildInvalidXMLObjectToSend. Keep the two in
        // step.
        processProducedMaterial.setSchemeVersionID("2.3");
        // The data area is built first, so a failed check leaves before the application area and
        // other informations are added.
        ProcessProducedMaterialTypeDataAreaType dataAreaType =
                        createProcessProducedMaterialDataAreaType(producedMaterialParameter);
        processProducedMaterial.setDataArea(dataAreaType);
        fillApplicationArea(processProducedMaterial.addNewApplicationArea(), applicationArea);
        // A null result from createOtherInformations means the OtherInformations element is left
        // out.
        OtherInformationsType otherInformationsType = createOtherInformations(otherInfos);
        if (otherInformationsType != null) {
            processProducedMaterial.setOtherInformations(otherInformationsType);
        }
        return xmlDocument;
    }

    /**
     * Creates a document object with errors.
     *
     * @param applicationArea
     *            the application area expected by the DCS.
     * @return the XML document.
     * @see #buildXMLObjectToSend(String, IProducedMaterialParameter, Map)
     */
    public ProcessProducedMaterialDocument buildInvalidXMLObjectToSend(
                    final String applicationArea) {
        // VERY SPECIFIC USAGE
        // Creates an ProcessProducedMaterial document but without any data! To
        // provoke a validation error!
        ProcessProducedMaterialDocument xmlDocument =
                        ProcessProducedMaterialDocument.Factory.newInstance();
        // The document gets only the scheme version and the application area, with no data area.
        // It is meant to fail schema validation.
        ProcessProducedMaterialType processProducedMaterial =
                        xmlDocument.addNewProcessProducedMaterial();
        processProducedMaterial.setSchemeVersionID("2.3");
        fillApplicationArea(processProducedMaterial.addNewApplicationArea(), applicationArea);
        return xmlDocument;
    }

    private ProcessProducedMaterialTypeDataAreaType createProcessProducedMaterialDataAreaType(
                    final IProducedMaterialParameter producedMaterialParameter) {
        ProcessProducedMaterialTypeDataAreaType dataAreaType =
                        ProcessProducedMaterialTypeDataAreaType.Factory.newInstance();
        // Order ID and material ID are checked. Unlike the consumed-material handler, the batch ID
        // is not checked here.
        this.checkStringValue(producedMaterialParameter.getOrderID(),
                        DCSServiceErrorTexts.INVALID_ORDER_ID_ERROR_MSG);
        dataAreaType.setOrderID(producedMaterialParameter.getOrderID());
        this.checkStringValue(producedMaterialParameter.getMaterialID(),
                        DCSServiceErrorTexts.INVALID_MATERIAL_ID_ERROR_MSG);
        dataAreaType.setMaterialDefinitionID(producedMaterialParameter.getMaterialID());
        // Material position and batch ID are copied without any check.
        dataAreaType.setMaterialPositionID(producedMaterialParameter.getMaterialPosition());
        dataAreaType.setBatchID(producedMaterialParameter.getBatchID());
        // The produce event is added before the quantity and unit checks. A failing check still
        // discards the whole data area.
        ProduceMaterialSingleEventType produceMaterialSingleEventType =
                        dataAreaType.addNewProduceMaterialEvent();
        // Quantity uses the object check and unit of measure the string check. With checks off,
        // either may be null when it is written.
        checkObjectValue(producedMaterialParameter.getQuantity(),
                        DCSServiceErrorTexts.INVALID_QUANTITY_ERROR_MSG);
        checkStringValue(producedMaterialParameter.getUnitOfMeasure(),
                        DCSServiceErrorTexts.INVALID_UOM_ERROR_MSG);
        QuantityValueType quantityValueType = produceMaterialSingleEventType.addNewValue();
        quantityValueType.setQuantity(producedMaterialParameter.getQuantity());
        quantityValueType.setUnitOfMeasure(producedMaterialParameter.getUnitOfMeasure());
        // The timestamp is optional. When it is null the TimeStamp element is omitted rather than
        // written empty.
        if (producedMaterialParameter.getTimestamp() != null) {
            produceMaterialSingleEventType.addNewTimeStamp().setCalendarValue(producedMaterialParameter.getTimestamp());
        }
        // Performer and sublot ID are copied without any check.
        produceMaterialSingleEventType.setPersonID(producedMaterialParameter.getPerformer());
        produceMaterialSingleEventType.setSublotID(producedMaterialParameter.getSublotID());
        return dataAreaType;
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
        // With checks off, null or invalid values are written into the document as they are, which
        // can fail schema validation.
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
        // Same gating as checkStringValue, applied to the quantity.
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
                    final DCSMessage<ProcessProducedMaterialDocument, AcknowledgeProducedMaterialDocument> replyMessage)
                                    throws DCSException {
        AcknowledgeProducedMaterialDocument replyDocument =
                        replyMessage.getObjectReceived();
        // Stored before the checks. After a failed check, replyObject still holds this latest
        // reply.
        replyObject = replyDocument.getAcknowledgeProducedMaterial();
        AcknowledgeProducedMaterialTypeDataAreaType dataArea = replyObject.getDataArea();
        // Must run before dataArea.getResponseCriteria() dereferences the data area.
        checkResponseDataArea(dataArea,
                        DCSServiceErrorTexts.PROCESSING_PRODUCED_MATERIAL_FAILED_ERROR_MSG);
        checkResponseResult(dataArea.getResponseCriteria(),
                        DCSServiceErrorTexts.PROCESSING_PRODUCED_MATERIAL_FAILED_ERROR_MSG);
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
    protected IExtendedProducedMaterialResult buildResult() {
        // The first argument is always null. Only the response informations are returned.
        return new ExtendedProducedMaterialResult(null, getDCSResponseInformations());
    }

}
