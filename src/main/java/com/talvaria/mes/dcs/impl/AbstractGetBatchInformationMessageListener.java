/*
 * Handles get batch information requests that arrive as JMS messages carrying XML. The incoming
 * text is parsed into a GetBatchInformationDocument, and its data area becomes an
 * IBatchInformationParameter bean. The request's application area and other informations are
 * exposed through accessor overrides. Replies start from a ShowBatchInformationDocument skeleton
 * built by createBasicXMLObjectToReply, and the reply accessors return that skeleton's application
 * area, response criteria and other informations. fillSpecificResponseDataToXMLObject then copies
 * batch data from an IExtendedBatchInformationResult, the type that createExtendedResult builds
 * for subclasses.
 */
package com.talvaria.mes.dcs.impl;

import com.talvaria.mes.dcs.ifc.BatchStatusType;
import com.talvaria.mes.dcs.ifc.DCSServiceFactory;
import com.talvaria.mes.dcs.ifc.GetBatchInformationDocument;
import com.talvaria.mes.dcs.ifc.GetBatchInformationTypeDataAreaType;
import com.talvaria.mes.dcs.ifc.OtherInformationsType;
import com.talvaria.mes.dcs.ifc.QuantityValueType;
import com.talvaria.mes.dcs.ifc.ShowBatchInformationDataAreaType;
import com.talvaria.mes.dcs.ifc.ShowBatchInformationDocument;
import com.talvaria.mes.dcs.ifc.ShowBatchInformationType;
import com.talvaria.mes.dcs.ifc.TransApplicationAreaType;
import com.talvaria.mes.dcs.ifc.TransResponseCriteriaType;
import com.talvaria.mes.dcs.ifc.data.BatchStatus;
import com.talvaria.mes.dcs.ifc.data.IBatchInformationParameter;
import com.talvaria.mes.dcs.ifc.data.IBatchInformationResult;
import com.talvaria.mes.dcs.ifc.data.IDCSAdapterConfiguration;
import com.talvaria.mes.dcs.ifc.data.IDCSResponse;
import com.talvaria.mes.dcs.ifc.data.IExtendedBatchInformationResult;
import com.talvaria.mes.dcs.ifc.exception.DCSRuntimeException;
import com.talvaria.mes.dcs.impl.communication.DCSMessage;
import com.talvaria.mes.dcs.impl.communication.DCSMessageChannelType;
import com.talvaria.mes.dcs.impl.data.DCSResponse;
import com.talvaria.mes.dcs.impl.data.ExtendedBatchInformationResult;
import com.talvaria.mes.dcs.impl.exception.DCSServiceErrorTexts;

import java.math.BigDecimal;
import java.util.Map;

import javax.jms.Message;

import org.apache.xmlbeans.XmlException;

/**
 * Abstract DCS service getting batch information implementation (delivers get batch information request)
 */
public abstract class AbstractGetBatchInformationMessageListener extends
        AbstractDCSMessageListener<ShowBatchInformationDocument, GetBatchInformationDocument, IBatchInformationParameter> {

    /**
     * Constructor
     * 
     * @param configuration
     *            - the DCS adapter configuration
     * @param dcsConnectorID
     *            - the ID of the DCS connector
     */
    protected AbstractGetBatchInformationMessageListener(IDCSAdapterConfiguration configuration, String dcsConnectorID) {
        // Binds this listener to the get batch information request channel, so subclasses supply
        // only the configuration and the connector ID.
        super(configuration, DCSMessageChannelType.GET_BATCH_INFORMATION_REQUEST, dcsConnectorID);
    }

    @Override
    public GetBatchInformationDocument convertJMSToXMLObject(Message jmsMessage) {
        // Reads the message text through the inherited helper and parses it with the XMLBeans
        // factory. A parse failure is rethrown unchecked as DCSRuntimeException, carrying the
        // document type's simple name and the raw XML so the rejected payload can be identified.
        String xmlContent = getJMSMessageContent(jmsMessage);
        GetBatchInformationDocument msg;

        try {
            msg = GetBatchInformationDocument.Factory.parse(xmlContent);
        } catch (XmlException e) {
            throw new DCSRuntimeException(e, DCSMessage.CONVERTING_XML_STRING_ERROR_MSG,
                    GetBatchInformationDocument.class.getSimpleName(), xmlContent);
        }
        return msg;
    }

    @Override
    protected IBatchInformationParameter convertXMLObjectToDCS(GetBatchInformationDocument requestDoc) {
        GetBatchInformationTypeDataAreaType dataArea = requestDoc.getGetBatchInformation().getDataArea();
        // The parameter bean comes from the generic factory, keyed by its interface, not from a
        // constructor.
        IBatchInformationParameter parameter = DCSServiceFactory.createBean(IBatchInformationParameter.class);
        // The batch ID is passed to checkStringValue with the invalid batch ID text before it is
        // copied into the bean. The material definition ID is copied as it stands, with no such
        // call.
        checkStringValue(dataArea.getBatchID(), DCSServiceErrorTexts.INVALID_BATCH_ID_ERROR_MSG);
        parameter.setBatchID(dataArea.getBatchID());
        parameter.setMaterialID(dataArea.getMaterialDefinitionID());

        return parameter;
    }

    @Override
    protected OtherInformationsType getOtherInformationsFromXML(GetBatchInformationDocument requestDoc) {
        return requestDoc.getGetBatchInformation().getOtherInformations();
    }

    @Override
    protected TransApplicationAreaType getApplicationAreaFromXML(GetBatchInformationDocument requestDoc) {
        return requestDoc.getGetBatchInformation().getApplicationArea();
    }

    @Override
    protected ShowBatchInformationDocument createBasicXMLObjectToReply() {
        ShowBatchInformationDocument replyDoc = ShowBatchInformationDocument.Factory.newInstance();
        ShowBatchInformationType reply = replyDoc.addNewShowBatchInformation();
        reply.addNewApplicationArea();
        // Each section is created empty here so the reply accessors below can navigate to the
        // application area, the response criteria and the other informations.
        ShowBatchInformationDataAreaType dataArea = reply.addNewDataArea();
        dataArea.addNewResponseCriteria();
        reply.addNewOtherInformations();
        return replyDoc;
    }

    @Override
    protected TransApplicationAreaType getTransApplicationAreaType(ShowBatchInformationDocument xmlObject) {
        return xmlObject.getShowBatchInformation().getApplicationArea();
    }

    @Override
    protected TransResponseCriteriaType getTransResponseCriteriaType(ShowBatchInformationDocument xmlObject) {
        return xmlObject.getShowBatchInformation().getDataArea().getResponseCriteria();
    }

    @Override
    protected OtherInformationsType getOtherInformationsType(ShowBatchInformationDocument xmlObject) {
        return xmlObject.getShowBatchInformation().getOtherInformations();
    }

    @Override
    protected ShowBatchInformationDocument fillSpecificResponseDataToXMLObject(ShowBatchInformationDocument xmlObject,
            IDCSResponse response) {
        // The raw response result is cast to the extended type, which wraps the plain batch result
        // plus extra data. A null result returns the skeleton reply unchanged.
        IExtendedBatchInformationResult extendedResult = (IExtendedBatchInformationResult) response.getResult();

        if (extendedResult == null) {
            return xmlObject;
        }

        IBatchInformationResult result = extendedResult.getBatchStatusResult();

        // Batch ID and material are written whenever a batch result exists, even for an
        // unsuccessful reply, while status, quantities and dates follow only on success. For
        // example, a failed reply whose result carries batch ID B1 yields a data area with BatchID
        // B1 and no BatchStatus.
        if (result != null) {

            ShowBatchInformationDataAreaType dataArea = xmlObject.getShowBatchInformation().getDataArea();

            String batchId = result.getBatchID();
            // The batch ID goes through checkStringValue before being written, whereas a null
            // material ID simply leaves MaterialDefinitionID unset.
            checkStringValue(batchId, DCSServiceErrorTexts.INVALID_BATCH_ID_ERROR_MSG);
            dataArea.setBatchID(batchId);

            String materialDefinitionID = result.getMaterialID();
            if (materialDefinitionID != null) {
                dataArea.setMaterialDefinitionID(materialDefinitionID);
            }
            if (response.isReplySuccessful()) {
                setSpecificResult(dataArea, result);
            }
        }

        return xmlObject;
    }

    /**
     * sets specific part of result - batch information result
     * 
     * @param dataArea
     *            - instance of service show batch information data area type
     * @param result
     *            - batch information result as DCS input
     */
    private void setSpecificResult(ShowBatchInformationDataAreaType dataArea, IBatchInformationResult result) {
        // Status is written first and always goes through setBatchStatus and its check. Every
        // other field below is optional and is added only when its value is non-null.
        setBatchStatus(dataArea, result);
        if (result.getBatchQuantity() != null) {
            QuantityValueType batchQuantity = dataArea.addNewBatchQuantity();
            // Each quantity is paired with its own unit from the result; potency uses the same
            // helper with the potency unit.
            setQuantityValueType(result.getBatchQuantity(), result.getUnitOfMeasureOfBatchQuantity(), batchQuantity);
        }

        if (result.getPotencyValue() != null) {
            QuantityValueType potencyValue = dataArea.addNewPotency();
            setQuantityValueType(result.getPotencyValue(), result.getUnitOfMeasureOfPotency(), potencyValue);
        }

        if (result.getProductionDate() != null) {
            // Each date element is created only when its value is present, so a result holding
            // only an expiry date yields an ExpiryDate alone.
            dataArea.addNewProductionDate().setCalendarValue(result.getProductionDate());
        }

        if (result.getExpiryDate() != null) {
            dataArea.addNewExpiryDate().setCalendarValue(result.getExpiryDate());
        }

        if (result.getRetestDate() != null) {
            dataArea.addNewRetestDate().setCalendarValue(result.getRetestDate());
        }
    }

    /**
     * Writes the value and the unit onto the given element and returns that same element.
     */
    private QuantityValueType setQuantityValueType(BigDecimal value, String unitOfMeasure, QuantityValueType valueType) {
        valueType.setQuantity(value);
        valueType.setUnitOfMeasure(unitOfMeasure);
        return valueType;
    }

    /**
     * sets batch status as part of result
     * 
     * @param dataArea
     *            - instance of service show batch information data area type
     * @param result
     *            - batch information result as DCS input
     */
    private void setBatchStatus(ShowBatchInformationDataAreaType dataArea, IBatchInformationResult result) {
        BatchStatus status = result.getBatchStatus();
        // The status goes through checkObjectValue before its state string is read. The other
        // value is copied only when the status reports it as set, and stays unset otherwise.
        checkObjectValue(status, DCSServiceErrorTexts.INVALID_BATCH_STATUS_ERROR_MSG);
        BatchStatusType statusType = dataArea.addNewBatchStatus();
        statusType.setStringValue(status.getBatchStateAsString());
        if (status.isSetOtherValue()) {
            statusType.setOtherValue(status.getOtherValue());
        }
    }

    @Override
    protected IDCSResponse<IExtendedBatchInformationResult> createEmptyResponse() {
        // Supplies a new response typed for the extended batch result, matching the cast in
        // fillSpecificResponseDataToXMLObject.
        return new DCSResponse<IExtendedBatchInformationResult>();
    }

    /**
     * Helper for subclasses that wraps a plain batch result and a map of extra data into the
     * extended result type that fillSpecificResponseDataToXMLObject casts to.
     */
    protected IExtendedBatchInformationResult createExtendedResult(IBatchInformationResult result,
            Map<String, Object> extendedData) {
        return new ExtendedBatchInformationResult(result, extendedData);
    }
}
