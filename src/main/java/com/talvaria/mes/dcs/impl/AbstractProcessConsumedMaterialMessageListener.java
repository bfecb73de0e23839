/*
 * Handles consumed-material requests on the PROCESS_CONSUMED_MATERIAL_REQUEST channel by
 * implementing the hooks of AbstractDCSMessageListener for a ProcessConsumedMaterialDocument
 * request, an IConsumedMaterialParameter bean and an AcknowledgeConsumedMaterialDocument reply.
 * The request text is parsed, then its data area and consume-material event are copied field by
 * field into the bean, with each mandatory value passed to a base check before its setter runs.
 * Replies start as an acknowledgement skeleton whose application area, response criteria and other
 * informations are reached through the accessor hooks. No hook here writes result data into the
 * reply, and createExtendedResult wraps a null result with the message context.
 */
package com.talvaria.mes.dcs.impl;

import com.talvaria.mes.dcs.ifc.AcknowledgeConsumedMaterialDocument;
import com.talvaria.mes.dcs.ifc.AcknowledgeConsumedMaterialType;
import com.talvaria.mes.dcs.ifc.ConsumeMaterialSingleEventType;
import com.talvaria.mes.dcs.ifc.DCSServiceFactory;
import com.talvaria.mes.dcs.ifc.DateTimeType;
import com.talvaria.mes.dcs.ifc.OtherInformationsType;
import com.talvaria.mes.dcs.ifc.ProcessConsumedMaterialDocument;
import com.talvaria.mes.dcs.ifc.ProcessConsumedMaterialTypeDataAreaType;
import com.talvaria.mes.dcs.ifc.QuantityValueType;
import com.talvaria.mes.dcs.ifc.TransApplicationAreaType;
import com.talvaria.mes.dcs.ifc.TransResponseCriteriaType;
import com.talvaria.mes.dcs.ifc.data.IConsumedMaterialParameter;
import com.talvaria.mes.dcs.ifc.data.IDCSAdapterConfiguration;
import com.talvaria.mes.dcs.ifc.data.IDCSResponse;
import com.talvaria.mes.dcs.ifc.data.IExtendedConsumedMaterialResult;
import com.talvaria.mes.dcs.ifc.exception.DCSRuntimeException;
import com.talvaria.mes.dcs.impl.communication.DCSMessage;
import com.talvaria.mes.dcs.impl.communication.DCSMessageChannelType;
import com.talvaria.mes.dcs.impl.data.DCSResponse;
import com.talvaria.mes.dcs.impl.data.ExtendedConsumedMaterialResult;
import com.talvaria.mes.dcs.impl.exception.DCSServiceErrorTexts;

import java.util.Map;

import javax.jms.Message;

import org.apache.xmlbeans.XmlException;

public abstract class AbstractProcessConsumedMaterialMessageListener extends
		AbstractDCSMessageListener<AcknowledgeConsumedMaterialDocument, ProcessConsumedMaterialDocument, IConsumedMaterialParameter> {

	protected AbstractProcessConsumedMaterialMessageListener(IDCSAdapterConfiguration adapterConfiguration,
			String adapterInstanceName) {
		super(adapterConfiguration, DCSMessageChannelType.PROCESS_CONSUMED_MATERIAL_REQUEST, adapterInstanceName);
	}

	@Override
	public ProcessConsumedMaterialDocument convertJMSToXMLObject(Message message) {
		String xmlString = getJMSMessageContent(message);
		try {
			return ProcessConsumedMaterialDocument.Factory.parse(xmlString);
		} catch (XmlException e) {
			throw new DCSRuntimeException(e, DCSMessage.CONVERTING_XML_STRING_ERROR_MSG,
					ProcessConsumedMaterialDocument.class.getSimpleName(), xmlString);
		}
	}

	@Override
	protected IConsumedMaterialParameter convertXMLObjectToDCS(ProcessConsumedMaterialDocument xmlObject) {
		ProcessConsumedMaterialTypeDataAreaType dataArea = xmlObject.getProcessConsumedMaterial().getDataArea();
		IConsumedMaterialParameter materialParameter = DCSServiceFactory.createBean(IConsumedMaterialParameter.class);
		checkStringValue(dataArea.getOrderID(), DCSServiceErrorTexts.INVALID_ORDER_ID_ERROR_MSG);
		materialParameter.setOrderID(dataArea.getOrderID());
		checkStringValue(dataArea.getMaterialDefinitionID(), DCSServiceErrorTexts.INVALID_MATERIAL_ID_ERROR_MSG);
		materialParameter.setMaterialID(dataArea.getMaterialDefinitionID());
		materialParameter.setMaterialPosition(dataArea.getMaterialPositionID());
		checkStringValue(dataArea.getBatchID(), DCSServiceErrorTexts.INVALID_BATCH_ID_ERROR_MSG);
		materialParameter.setBatchID(dataArea.getBatchID());
		materialParameter.setIsMistaken(dataArea.getDoFixMistake());
		// The event element is dereferenced without a null test, so the request must contain it.
		ConsumeMaterialSingleEventType consumeMaterialEvent = dataArea.getConsumeMaterialEvent();
		materialParameter.setPerformer(consumeMaterialEvent.getPersonID());
		checkAndSetQuantity(materialParameter, consumeMaterialEvent.getValue());
		materialParameter.setSublotID(consumeMaterialEvent.getSublotID());
		materialParameter.setConsumeCompletely(consumeMaterialEvent.getSublotIsEmpty());
		// TimeStamp is optional: when it is absent, the bean's timestamp is left unset rather than
		// given a default.
		DateTimeType timeStamp = consumeMaterialEvent.getTimeStamp();
		if (timeStamp != null) {
			materialParameter.setTimestamp(timeStamp.getCalendarValue());
		}
		return materialParameter;
	}

	/**
	 * Both checks run before either setter, so quantity and unit are set together afterwards.
	 * Quantity is checked as an object value and the unit as a string.
	 */
	private void checkAndSetQuantity(IConsumedMaterialParameter materialParameter, QuantityValueType valueType) {
		checkObjectValue(valueType.getQuantity(), DCSServiceErrorTexts.INVALID_QUANTITY_ERROR_MSG);
		checkStringValue(valueType.getUnitOfMeasure(), DCSServiceErrorTexts.INVALID_UOM_ERROR_MSG);
		materialParameter.setQuantity(valueType.getQuantity());
		materialParameter.setUnitOfMeasure(valueType.getUnitOfMeasure());
	}

	@Override
	protected OtherInformationsType getOtherInformationsFromXML(ProcessConsumedMaterialDocument xmlObject) {
		return xmlObject.getProcessConsumedMaterial().getOtherInformations();
	}

	@Override
	protected TransApplicationAreaType getApplicationAreaFromXML(ProcessConsumedMaterialDocument xmlObject) {
		return xmlObject.getProcessConsumedMaterial().getApplicationArea();
	}

	@Override
	protected AcknowledgeConsumedMaterialDocument createBasicXMLObjectToReply() {
		AcknowledgeConsumedMaterialDocument document = AcknowledgeConsumedMaterialDocument.Factory.newInstance();
		AcknowledgeConsumedMaterialType getDCSParameters = document.addNewAcknowledgeConsumedMaterial();
		getDCSParameters.addNewApplicationArea();
		getDCSParameters.addNewDataArea().addNewResponseCriteria();
		getDCSParameters.addNewOtherInformations();
		return document;
	}

	@Override
	protected TransApplicationAreaType getTransApplicationAreaType(
			AcknowledgeConsumedMaterialDocument xmlObjectToReply) {
		return xmlObjectToReply.getAcknowledgeConsumedMaterial().getApplicationArea();
	}

	@Override
	protected TransResponseCriteriaType getTransResponseCriteriaType(
			AcknowledgeConsumedMaterialDocument xmlObjectToReply) {
		return xmlObjectToReply.getAcknowledgeConsumedMaterial().getDataArea().getResponseCriteria();
	}

	@Override
	protected OtherInformationsType getOtherInformationsType(AcknowledgeConsumedMaterialDocument xmlObjectToReply) {
		return xmlObjectToReply.getAcknowledgeConsumedMaterial().getOtherInformations();
	}

	@Override
	protected IDCSResponse<IExtendedConsumedMaterialResult> createEmptyResponse() {
		return new DCSResponse<IExtendedConsumedMaterialResult>();
	}

	/**
	 * Not an override: returns an ExtendedConsumedMaterialResult with a null inner result, so only
	 * the message context is carried.
	 */
	protected IExtendedConsumedMaterialResult createExtendedResult(Map<String, Object> messageContext) {
		return new ExtendedConsumedMaterialResult(null, messageContext);
	}

}
