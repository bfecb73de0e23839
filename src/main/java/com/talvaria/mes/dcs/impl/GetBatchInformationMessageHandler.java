/*
 * Builds the outgoing batch-information request for one batch and turns the reply into an
 * IBatchInformationResult. buildXMLObjectToSend fills the request with the batch ID, the optional
 * material ID, the application area and, when given, extra information. The overridden hooks then
 * handle the reply: checkMessageResult stores the reply and its data area in fields,
 * convertDataReceived reads those fields to fill specificResult, and buildResult wraps
 * specificResult. These hooks must therefore run in that order on the same instance, which ties
 * each instance to a single request.
 */
package com.talvaria.mes.dcs.impl;

import com.talvaria.mes.dcs.ifc.BatchStatus1Type;
import com.talvaria.mes.dcs.ifc.BatchStatusType;
import com.talvaria.mes.dcs.ifc.DCSServiceFactory;
import com.talvaria.mes.dcs.ifc.GetBatchInformationDocument;
import com.talvaria.mes.dcs.ifc.GetBatchInformationType;
import com.talvaria.mes.dcs.ifc.GetBatchInformationTypeDataAreaType;
import com.talvaria.mes.dcs.ifc.OtherInformationsType;
import com.talvaria.mes.dcs.ifc.QuantityValueType;
import com.talvaria.mes.dcs.ifc.ShowBatchInformationDataAreaType;
import com.talvaria.mes.dcs.ifc.ShowBatchInformationDocument;
import com.talvaria.mes.dcs.ifc.ShowBatchInformationType;
import com.talvaria.mes.dcs.ifc.data.BatchStatus;
import com.talvaria.mes.dcs.ifc.data.IBatchInformationParameter;
import com.talvaria.mes.dcs.ifc.data.IBatchInformationResult;
import com.talvaria.mes.dcs.ifc.data.IExtendedBatchInformationResult;
import com.talvaria.mes.dcs.ifc.exception.DCSErrorText;
import com.talvaria.mes.dcs.ifc.exception.DCSException;
import com.talvaria.mes.dcs.impl.communication.DCSMessage;
import com.talvaria.mes.dcs.impl.communication.DCSMessageChannelType;
import com.talvaria.mes.dcs.impl.data.ExtendedBatchInformationResult;
import com.talvaria.mes.dcs.impl.exception.DCSServiceErrorTexts;

import java.util.Map;

/**
 * This class handles the message for requesting the DCS batch information
 *
 */
public class GetBatchInformationMessageHandler extends
    AbstractDCSMessageHandler<GetBatchInformationDocument, ShowBatchInformationDocument, IExtendedBatchInformationResult> {

  /**
   * Set by checkMessageResult and read by convertDataReceived; null until a reply has been
   * checked.
   */
  private ShowBatchInformationType replyObject;

  /**
   * The reply's data area that all conversion helpers read from.
   */
  private ShowBatchInformationDataAreaType replyDataArea;

  /**
   * Created and filled by convertDataReceived, then wrapped by buildResult.
   */
  private IBatchInformationResult specificResult;

  /**
   * When false, checkStringValue skips the base check, so the batch ID is written into the request
   * unchecked.
   */
  private final boolean checkOfMandatoryParameters;

  public GetBatchInformationMessageHandler() {
    // Checking of mandatory request values is on by default.
    this(true);
  }

  public GetBatchInformationMessageHandler(boolean checkOfMandatoryParameters) {
    super(DCSMessageChannelType.GET_BATCH_INFORMATION_REQUEST);
    this.checkOfMandatoryParameters = checkOfMandatoryParameters;
  }

  public GetBatchInformationDocument buildXMLObjectToSend(final String applicationId,
      final IBatchInformationParameter batchInformationParameter, final Map<String, Object> additionalInfo) {
    // The data area, with its batch-ID check, is created before the application area is filled, so
    // a failing check throws before the rest of the document is assembled.
    GetBatchInformationDocument xmlDocument = GetBatchInformationDocument.Factory.newInstance();
    GetBatchInformationType getBatchInformation = xmlDocument.addNewGetBatchInformation();
    // The schema version is fixed to 2.3 for both the normal and the incomplete request.
    getBatchInformation.setSchemeVersionID("2.3");
    GetBatchInformationTypeDataAreaType dataArea = createGetBatchInformationDataAreaType(batchInformationParameter);
    getBatchInformation.setDataArea(dataArea);
    fillApplicationArea(getBatchInformation.addNewApplicationArea(), applicationId);
    OtherInformationsType otherInfoType = createOtherInformations(additionalInfo);
    // OtherInformations is left out of the document when createOtherInformations yields nothing.
    if (otherInfoType != null) {
      getBatchInformation.setOtherInformations(otherInfoType);
    }

    return xmlDocument;
  }

  /**
   * Same version and application area as the normal request but no data area, so the document
   * carries no batch ID, no material ID and no extra information.
   */
  public GetBatchInformationDocument buildInvalidXMLObjectToSend(final String applicationId) {
    GetBatchInformationDocument xmlDocument = GetBatchInformationDocument.Factory.newInstance();
    GetBatchInformationType getBatchInformation = xmlDocument.addNewGetBatchInformation();
    getBatchInformation.setSchemeVersionID("2.3");
    fillApplicationArea(getBatchInformation.addNewApplicationArea(), applicationId);

    return xmlDocument;
  }

  private GetBatchInformationTypeDataAreaType createGetBatchInformationDataAreaType(
      final IBatchInformationParameter batchInformationParameter) {
    GetBatchInformationTypeDataAreaType dataArea = GetBatchInformationTypeDataAreaType.Factory.newInstance();
    // Goes through the overridden checkStringValue, so it applies only when
    // checkOfMandatoryParameters is true.
    checkStringValue(batchInformationParameter.getBatchID(), DCSServiceErrorTexts.INVALID_BATCH_ID_ERROR_MSG);
    dataArea.setBatchID(batchInformationParameter.getBatchID());
    // The material ID is not checked and is copied as given.
    dataArea.setMaterialDefinitionID(batchInformationParameter.getMaterialID());

    return dataArea;
  }

  @Override
  protected void checkStringValue(String stringValue, DCSErrorText errorText) {
    // Gates every string check made through this handler, not only the batch-ID check.
    if (checkOfMandatoryParameters) {
      super.checkStringValue(stringValue, errorText);
    }
  }

  @Override
  protected void checkMessageResult(
      DCSMessage<GetBatchInformationDocument, ShowBatchInformationDocument> message) throws DCSException {
    // The reply and its data area are stored because convertDataReceived reads them later; the
    // data area is checked first, then its response criteria, both under the batch-info-failed
    // text.
    replyObject = message.getObjectReceived().getShowBatchInformation();
    replyDataArea = replyObject.getDataArea();
    checkResponseDataArea(replyDataArea, DCSServiceErrorTexts.GETTING_BATCH_INFO_FAILED_ERROR_MSG);
    checkResponseResult(replyDataArea.getResponseCriteria(), DCSServiceErrorTexts.GETTING_BATCH_INFO_FAILED_ERROR_MSG);
  }

  @Override
  protected void convertDataReceived() throws DCSException {
    // Batch ID and batch status are required in the reply and raise an error when missing;
    // material ID, quantity, potency, the three dates and other informations are optional and stay
    // unset when absent.
    specificResult = DCSServiceFactory.createBean(IBatchInformationResult.class);
    final String batchID = replyDataArea.getBatchID();
    checkResponseObject(batchID, DCSServiceErrorTexts.GETTING_BATCH_INFO_FAILED_ERROR_MSG,
        DCSServiceErrorTexts.MISSING_BATCH_ID_IN_RESPONSE_ERROR_MSG);
    specificResult.setBatchID(batchID);
    final String materialID = replyDataArea.getMaterialDefinitionID();
    if (materialID != null) {
      specificResult.setMaterialID(materialID);
    }
    convertBatchStatus();
    setBatchQuantity();
    setPotency();
    if (replyDataArea.getProductionDate() != null) {
      // Each date arrives as an XML date value and is copied as a Calendar.
      specificResult.setProductionDate(replyDataArea.getProductionDate().getCalendarValue());
    }
    if (replyDataArea.getExpiryDate() != null) {
      specificResult.setExpiryDate(replyDataArea.getExpiryDate().getCalendarValue());
    }
    if (replyDataArea.getRetestDate() != null) {
      specificResult.setRetestDate(replyDataArea.getRetestDate().getCalendarValue());
    }
    // Extra information from the reply, if any, is passed to the inherited conversion.
    convertOtherInformations(replyObject.getOtherInformations());
  }

  private void setBatchQuantity() {
    final QuantityValueType quantityValue = replyDataArea.getBatchQuantity();
    // Quantity and unit are copied together, so both stay unset when the reply has no batch
    // quantity.
    if (quantityValue != null) {
      specificResult.setBatchQuantity(quantityValue.getQuantity());
      specificResult.setUnitOfMeasureOfBatchQuantity(quantityValue.getUnitOfMeasure());
    }
  }

  private void setPotency() {
    final QuantityValueType potencyValue = replyDataArea.getPotency();
    // Value and unit are copied together, so both stay unset when the reply has no potency.
    if (potencyValue != null) {
      specificResult.setPotencyValue(potencyValue.getQuantity());
      specificResult.setUnitOfMeasureOfPotency(potencyValue.getUnitOfMeasure());
    }
  }

  private void convertBatchStatus() throws DCSException {
    final BatchStatusType batchStatusType = replyDataArea.getBatchStatus();
    checkResponseObject(batchStatusType, DCSServiceErrorTexts.GETTING_BATCH_INFO_FAILED_ERROR_MSG,
        DCSServiceErrorTexts.MISSING_BATCH_STATUS_IN_RESPONSE_ERROR_MSG);
    BatchStatus batchStatus;
    // A set OtherValue takes precedence over the string value and becomes a free-form status.
    if (batchStatusType.isSetOtherValue()) {
      batchStatus = BatchStatus.newBatchStatusOther(batchStatusType.getOtherValue());
    } else {
      // forString returns null for a text that is not one of the BatchStatus1Type values, and the
      // check below then raises the unknown-status error instead of creating a BatchStatus.
      final BatchStatus1Type.Enum statusEnum = BatchStatus1Type.Enum.forString(batchStatusType.getStringValue());
      checkResponseObject(statusEnum, DCSServiceErrorTexts.CREATING_DCS_BATCH_FAILED_ERROR_MSG,
          DCSServiceErrorTexts.UNKNOWN_BATCH_STATUS_IN_RESPONSE_ERROR_MSG);
      batchStatus = new BatchStatus(statusEnum);
    }
    specificResult.setBatchStatus(batchStatus);
  }

  @Override
  protected IExtendedBatchInformationResult buildResult() {
    // Joins the converted result with the response information gathered by the base class.
    return new ExtendedBatchInformationResult(specificResult, getDCSResponseInformations());
  }
}
