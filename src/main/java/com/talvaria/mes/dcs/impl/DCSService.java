/*
 * Exposes each DCS operation as a pair of overloads: a short form that passes null additional data
 * to the long form and either unwraps part of its extended result or discards it. The long form
 * creates a new message handler for that operation, has it build the outgoing XML document from
 * the caller's parameters, and sends that document using the given adapter configuration. Most
 * long forms then wait for the reply and return the handler's typed extended result. No state is
 * kept between calls apart from the static logger, so reply data that a handler holds in its
 * fields, as the batch-information handler does, is never shared between requests. Only the DCS
 * event operation can send without waiting for a reply.
 */
package com.talvaria.mes.dcs.impl;

import com.talvaria.mes.dcs.ifc.IExtendedDCSService;
import com.talvaria.mes.dcs.ifc.ProcessDCSEventDocument;
import com.talvaria.mes.dcs.ifc.data.IBatchInformationParameter;
import com.talvaria.mes.dcs.ifc.data.IBatchInformationResult;
import com.talvaria.mes.dcs.ifc.data.IConsumedMaterialParameter;
import com.talvaria.mes.dcs.ifc.data.IDCSAdapterConfiguration;
import com.talvaria.mes.dcs.ifc.data.IDCSAlarm;
import com.talvaria.mes.dcs.ifc.data.IDCSBatchCreationParameter;
import com.talvaria.mes.dcs.ifc.data.IDCSBatchParameter;
import com.talvaria.mes.dcs.ifc.data.IDCSBatchValue;
import com.talvaria.mes.dcs.ifc.data.IDCSEventParameter;
import com.talvaria.mes.dcs.ifc.data.IDCSGetParametersCollection;
import com.talvaria.mes.dcs.ifc.data.IDCSGetParametersResult;
import com.talvaria.mes.dcs.ifc.data.IDCSSetParameters;
import com.talvaria.mes.dcs.ifc.data.IExtendedBatchInformationResult;
import com.talvaria.mes.dcs.ifc.data.IExtendedConsumedMaterialResult;
import com.talvaria.mes.dcs.ifc.data.IExtendedDCSAlarmEventsResult;
import com.talvaria.mes.dcs.ifc.data.IExtendedDCSBatchValuesResult;
import com.talvaria.mes.dcs.ifc.data.IExtendedDCSCreateBatchResult;
import com.talvaria.mes.dcs.ifc.data.IExtendedDCSEventResult;
import com.talvaria.mes.dcs.ifc.data.IExtendedDCSGetParametersResult;
import com.talvaria.mes.dcs.ifc.data.IExtendedDCSSetParametersResult;
import com.talvaria.mes.dcs.ifc.data.IExtendedOrderContextResult;
import com.talvaria.mes.dcs.ifc.data.IExtendedProducedMaterialResult;
import com.talvaria.mes.dcs.ifc.data.IGetDCSAlarmEventsParameter;
import com.talvaria.mes.dcs.ifc.data.IOrderContextParameter;
import com.talvaria.mes.dcs.ifc.data.IProducedMaterialParameter;
import com.talvaria.mes.dcs.ifc.exception.DCSException;
import com.talvaria.mes.dcs.impl.exception.DCSServiceErrorTexts;

import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class implements the DCS service.
 *
 */
public class DCSService extends DCSServiceErrorTexts implements IExtendedDCSService {

  /**
   * Used only for debug traces that mark handler and document creation in each long form.
   */
  private static final Log LOGGER = LogFactory.getLog(DCSService.class);

  /**
   * Short form: delegates with null additional data and returns only the internal batch ID, so any
   * other content of the extended reply is dropped.
   */
  @Override
  public String createDCSBatch(IDCSAdapterConfiguration dcsAdapterConfig, String applicationId,
      String externalBatchId, IDCSBatchCreationParameter creationData) throws DCSException {

    return createDCSBatch(dcsAdapterConfig, applicationId, externalBatchId, creationData, null).getInternalBatchID();
  }

  /**
   * Long form: applicationId goes both into the built document and into the send call, and
   * additionalData (null when called from the short form) is handed to the handler for the
   * document.
   */
  @Override
  public IExtendedDCSCreateBatchResult createDCSBatch(IDCSAdapterConfiguration dcsAdapterConfig, String applicationId,
      String externalBatchId, IDCSBatchCreationParameter creationData, Map<String, Object> additionalData)
      throws DCSException {
    LOGGER.debug("Creating handler for create DCS batch message ");
    CreateDCSBatchMessageHandler messageHandler = new CreateDCSBatchMessageHandler();
    LOGGER.debug("Creating document for create DCS batch message ");

    // buildXMLObjectToSend is evaluated as an argument, so it finishes before
    // sendMessageAndReceiveReply starts; an exception thrown while building means nothing is sent.
    return messageHandler.sendMessageAndReceiveReply(dcsAdapterConfig, applicationId,
        messageHandler.buildXMLObjectToSend(applicationId, externalBatchId, creationData, additionalData));
  }

  @Override
  public List<IDCSAlarm> getDCSAlarmEvents(IDCSAdapterConfiguration dcsAdapterConfig, String applicationId,
      IGetDCSAlarmEventsParameter parameter) throws DCSException {

    // Returns only the alarm list of the extended result.
    return getDCSAlarmEvents(dcsAdapterConfig, applicationId, parameter, null).getAlarms();
  }

  /**
   * Same build-then-send sequence as batch creation, with the alarm query parameter as the
   * document content.
   */
  @Override
  public IExtendedDCSAlarmEventsResult getDCSAlarmEvents(IDCSAdapterConfiguration dcsAdapterConfig,
      String applicationId, IGetDCSAlarmEventsParameter parameter, Map<String, Object> additionalData)
      throws DCSException {
    LOGGER.debug("Creating handler for get DCS alarm events message");
    GetDCSAlarmEventsMessageHandler messageHandler = new GetDCSAlarmEventsMessageHandler();
    LOGGER.debug("Creating document for get DCS alarm events message");

    return messageHandler.sendMessageAndReceiveReply(dcsAdapterConfig, applicationId,
        messageHandler.buildXMLObjectToSend(applicationId, parameter, additionalData));
  }

  @Override
  public Map<IDCSBatchParameter, IDCSBatchValue> getDCSBatchValues(IDCSAdapterConfiguration dcsAdapterConfig,
      String applicationId, String batchID, List<IDCSBatchParameter> params) throws DCSException {

    // Returns only the map from each requested batch parameter to its value, taken from the
    // extended result.
    return getDCSBatchValues(dcsAdapterConfig, applicationId, batchID, params, null).getBatchValues();
  }

  /**
   * The batch ID and the whole list of requested parameters go into one outgoing document, so all
   * values come back in a single reply.
   */
  @Override
  public IExtendedDCSBatchValuesResult getDCSBatchValues(IDCSAdapterConfiguration dcsAdapterConfig,
      String applicationId, String batchID, List<IDCSBatchParameter> params, Map<String, Object> additionalData)
      throws DCSException {
    LOGGER.debug("Creating handler for get DCS batch values message");
    GetDCSBatchValuesMessageHandler messageHandler = new GetDCSBatchValuesMessageHandler();
    LOGGER.debug("Creating document for get DCS batch values message");

    return messageHandler.sendMessageAndReceiveReply(dcsAdapterConfig, applicationId,
        messageHandler.buildXMLObjectToSend(applicationId, batchID, params, additionalData));
  }

  @Override
  public void setOrderContext(IDCSAdapterConfiguration dcsAdapterConfig, String applicationId,
      IOrderContextParameter orderParameter) throws DCSException {
    // The extended result is discarded, so callers of this form learn of a failure only through an
    // exception.
    setOrderContext(dcsAdapterConfig, applicationId, orderParameter, null);
  }

  /**
   * Builds an order-context document and waits for the reply, returning the handler's extended
   * order-context result.
   */
  @Override
  public IExtendedOrderContextResult setOrderContext(IDCSAdapterConfiguration dcsAdapterConfig, String applicationId,
      IOrderContextParameter orderParameter, Map<String, Object> additionalData) throws DCSException {
    LOGGER.debug("Creating handler for change order context message ");
    SetOrderContextMessageHandler messageHandler = new SetOrderContextMessageHandler();
    LOGGER.debug("Creating document for change order context message ");

    return messageHandler.sendMessageAndReceiveReply(dcsAdapterConfig, applicationId,
        messageHandler.buildXMLObjectToSend(applicationId, orderParameter, additionalData));
  }

  @Override
  public void processConsumedMaterial(IDCSAdapterConfiguration dcsAdapterConfig, String applicationId,
      IConsumedMaterialParameter processMaterialParameter) throws DCSException {

    // Discards the extended result; failures still surface as DCSException.
    processConsumedMaterial(dcsAdapterConfig, applicationId, processMaterialParameter, null);
  }

  /**
   * One consumed-material parameter object becomes one outgoing document and one awaited reply.
   */
  @Override
  public IExtendedConsumedMaterialResult processConsumedMaterial(IDCSAdapterConfiguration dcsAdapterConfig,
      String applicationId, IConsumedMaterialParameter processMaterialParameter,
      Map<String, Object> additionalData) throws DCSException {
    LOGGER.debug("Creating handler for process consumed material message ");
    ProcessConsumedMaterialMessageHandler messageHandler = new ProcessConsumedMaterialMessageHandler();
    LOGGER.debug("Creating document for process consumed material message ");

    return messageHandler.sendMessageAndReceiveReply(dcsAdapterConfig, applicationId,
        messageHandler.buildXMLObjectToSend(applicationId, processMaterialParameter, additionalData));
  }

  @Override
  public void processProducedMaterial(IDCSAdapterConfiguration dcsAdapterConfig, String applicationId,
      IProducedMaterialParameter processMaterialParameter) throws DCSException {

    // Discards the extended result; failures still surface as DCSException.
    processProducedMaterial(dcsAdapterConfig, applicationId, processMaterialParameter, null);
  }

  /**
   * One produced-material parameter object becomes one outgoing document and one awaited reply.
   */
  @Override
  public IExtendedProducedMaterialResult processProducedMaterial(IDCSAdapterConfiguration dcsAdapterConfig,
      String applicationId, IProducedMaterialParameter processMaterialParameter, Map<String, Object> additionalData)
      throws DCSException {
    LOGGER.debug("Creating handler for process produced material message ");
    ProcessProducedMaterialMessageHandler messageHandler = new ProcessProducedMaterialMessageHandler();
    LOGGER.debug("Creating document for process produced material message ");

    return messageHandler.sendMessageAndReceiveReply(dcsAdapterConfig, applicationId,
        messageHandler.buildXMLObjectToSend(applicationId, processMaterialParameter, additionalData));
  }

  public IBatchInformationResult getBatchInformation(IDCSAdapterConfiguration dcsAdapterConfig, String applicationId,
                                                     IBatchInformationParameter batchInformationParameter)
      throws DCSException {

    // Returns only the plain batch-information part of the extended result.
    return getBatchInformation(dcsAdapterConfig, applicationId, batchInformationParameter, null).getBatchStatusResult();
  }

  /**
   * GetBatchInformationMessageHandler keeps the parsed reply in instance fields, so a new one per
   * call keeps concurrent requests apart; its no-argument constructor turns the batch-ID check on
   * while the document is built.
   */
  public IExtendedBatchInformationResult getBatchInformation(IDCSAdapterConfiguration dcsAdapterConfig,
      String applicationId, IBatchInformationParameter batchInformationParameter, Map<String, Object> additionalData)
      throws DCSException {
    LOGGER.debug("Creating handler for get batch information message ");
    GetBatchInformationMessageHandler messageHandler = new GetBatchInformationMessageHandler();
    LOGGER.debug("Creating document for get batch information message ");

    return messageHandler.sendMessageAndReceiveReply(dcsAdapterConfig, applicationId,
        messageHandler.buildXMLObjectToSend(applicationId, batchInformationParameter, additionalData));
  }

  public void processDCSEvent(IDCSAdapterConfiguration dcsAdapterConfig, String applicationId,
                              IDCSEventParameter parameter)
      throws DCSException {
    // Discards the result, so the null returned by the long form in asynchronous mode is never
    // read here.
    processDCSEvent(dcsAdapterConfig, applicationId, parameter, null);
  }

  public IExtendedDCSEventResult processDCSEvent(IDCSAdapterConfiguration dcsAdapterConfig, String applicationId,
      IDCSEventParameter parameter, Map<String, Object> additionalData) throws DCSException {
    LOGGER.debug("Creating handler for process DCS event message ");
    ProcessDCSEventMessageHandler messageHandler = new ProcessDCSEventMessageHandler();
    LOGGER.debug("Creating document for process DCS event message ");
    // The document is built before the mode is checked, so both paths send the same document and a
    // build failure stops either one.
    ProcessDCSEventDocument xmlDocument =
        messageHandler.buildXMLObjectToSend(applicationId, parameter, additionalData);
    // Asynchronous usage sends without waiting and returns null, so a caller of this overload must
    // expect null whenever the parameter asks for asynchronous use.
    if (parameter.isAsynchronousUsage()) {
      messageHandler.sendMessage(dcsAdapterConfig, applicationId, xmlDocument);
      return null;
    } else {
      // Synchronous usage waits for the reply and returns the handler's extended event result.
      return messageHandler.sendMessageAndReceiveReply(dcsAdapterConfig, applicationId, xmlDocument);
    }
  }

  @Override
  public void processDCSParameters(IDCSAdapterConfiguration dcsAdapterConfig, String applicationId,
                                   IDCSSetParameters parameter) throws DCSException {
    // Discards the extended result; failures still surface as DCSException.
    processDCSParameters(dcsAdapterConfig, applicationId, parameter, null);
  }

  /**
   * The set-parameters object is sent as a single document, and the call waits for the reply.
   */
  @Override
  public IExtendedDCSSetParametersResult processDCSParameters(IDCSAdapterConfiguration dcsAdapterConfig,
                                                              String applicationId, IDCSSetParameters parameter,
                                                              Map<String, Object> additionalData)
      throws DCSException {
    LOGGER.debug("Creating handler for process DCS parameters message ");
    ProcessDCSSetParametersMessageHandler messageHandler = new ProcessDCSSetParametersMessageHandler();
    LOGGER.debug("Creating document for process DCS parameters message ");

    return messageHandler.sendMessageAndReceiveReply(dcsAdapterConfig, applicationId,
        messageHandler.buildXMLObjectToSend(applicationId, parameter, additionalData));
  }

  @Override
  public IDCSGetParametersResult getDCSParameters(IDCSAdapterConfiguration dcsAdapterConfig, String applicationId,
                                                  IDCSGetParametersCollection parameter) throws DCSException {
    // Returns only the inner get-parameters result of the extended reply.
    return getDCSParameters(dcsAdapterConfig, applicationId, parameter, null).getResult();
  }

  /**
   * Builds one document from the parameter collection and waits for the reply, returning the
   * handler's extended get-parameters result.
   */
  @Override
  public IExtendedDCSGetParametersResult getDCSParameters(IDCSAdapterConfiguration dcsAdapterConfig,
                                                          String applicationId, IDCSGetParametersCollection parameter,
                                                          Map<String, Object> additionalData) throws DCSException {
    LOGGER.debug("Creating handler for process DCS get parameters message ");
    GetDCSParametersMessageHandler messageHandler = new GetDCSParametersMessageHandler();
    LOGGER.debug("Creating document for process DCS get parameters message ");

    return messageHandler.sendMessageAndReceiveReply(dcsAdapterConfig, applicationId,
        messageHandler.buildXMLObjectToSend(applicationId, parameter, additionalData));
  }

}
