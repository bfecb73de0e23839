/*
 * Handles DCS event requests on the PROCESS_DCS_EVENT_REQUEST channel, implementing the hooks of
 * AbstractDCSMessageListener for a ProcessDCSEventDocument request, an IDCSEventParameter bean and
 * an AcknowledgeDCSEventDocument reply. Each instance is tied to one batch, material and
 * identifier. These are combined into a selector property value that is passed to the base inside
 * a JMS message selector and kept so checkSelectorPropertyIsValid can reject an empty one.
 * Incoming events are parsed, validated and turned into a bean, and events marked for asynchronous
 * use make shallSendReply report that no acknowledgement is wanted.
 */
package com.talvaria.mes.dcs.impl;

import com.talvaria.mes.dcs.ifc.AcknowledgeDCSEventDocument;
import com.talvaria.mes.dcs.ifc.AcknowledgeDCSEventType;
import com.talvaria.mes.dcs.ifc.DCSServiceFactory;
import com.talvaria.mes.dcs.ifc.IMessageSelector;
import com.talvaria.mes.dcs.ifc.MessageEventType;
import com.talvaria.mes.dcs.ifc.OtherInformationsType;
import com.talvaria.mes.dcs.ifc.ProcessDCSEventDocument;
import com.talvaria.mes.dcs.ifc.ProcessDCSEventTypeDataAreaType;
import com.talvaria.mes.dcs.ifc.TransApplicationAreaType;
import com.talvaria.mes.dcs.ifc.TransResponseCriteriaType;
import com.talvaria.mes.dcs.ifc.data.IDCSAdapterConfiguration;
import com.talvaria.mes.dcs.ifc.data.IDCSEventParameter;
import com.talvaria.mes.dcs.ifc.data.IDCSResponse;
import com.talvaria.mes.dcs.ifc.data.IExtendedDCSEventResult;
import com.talvaria.mes.dcs.ifc.exception.DCSRuntimeException;
import com.talvaria.mes.dcs.impl.communication.DCSMessage;
import com.talvaria.mes.dcs.impl.communication.DCSMessageChannelType;
import com.talvaria.mes.dcs.impl.communication.MessageSelector;
import com.talvaria.mes.dcs.impl.data.DCSResponse;
import com.talvaria.mes.dcs.impl.data.ExtendedDCSEventResult;
import com.talvaria.mes.dcs.impl.exception.DCSServiceErrorTexts;

import java.util.Map;

import javax.jms.Message;

import org.apache.xmlbeans.XmlException;

public abstract class AbstractProcessDCSEventMessageListener extends
		AbstractDCSMessageListener<AcknowledgeDCSEventDocument, ProcessDCSEventDocument, IDCSEventParameter> {

	/**
	 * Holds the combined batch, material and identifier value, kept for
	 * checkSelectorPropertyIsValid.
	 */
	private final String selectorProperty;

	protected AbstractProcessDCSEventMessageListener(IDCSAdapterConfiguration adapterConfiguration,
			String adapterInstanceName, String batchID, String materialID, String identifier) {
		// The selector value is built once inside the super call and again for the field, because
		// Java allows no statement before super(); both calls use the same three inputs.
		super(adapterConfiguration, DCSMessageChannelType.PROCESS_DCS_EVENT_REQUEST, adapterInstanceName,
				createMessageContextSelector(DCSMessage.buildSelectorPropertyValue(batchID, materialID, identifier)));
		selectorProperty = DCSMessage.buildSelectorPropertyValue(batchID, materialID, identifier);
	}

	private static IMessageSelector createMessageContextSelector(String propertyValue) {
		// Uses JMS selector syntax to match messages whose MessageContextPropertyKey property
		// equals the value; for example, a value V gives MessageContextPropertyKey = 'V'.
		return new MessageSelector("MessageContextPropertyKey = '" + propertyValue + "'");
	}

	@Override
	protected void checkSelectorPropertyIsValid() {
		checkSelectorPropertyNotEmpty(selectorProperty, DCSServiceErrorTexts.INVALID_SELECTOR_ERROR_MSG,
				"BatchID, MaterialID and identifier");
	}

	@Override
	public ProcessDCSEventDocument convertJMSToXMLObject(Message message) {
		String xmlString = getJMSMessageContent(message);
		try {
			return ProcessDCSEventDocument.Factory.parse(xmlString);
		} catch (XmlException e) {
			throw new DCSRuntimeException(e, DCSMessage.CONVERTING_XML_STRING_ERROR_MSG,
					ProcessDCSEventDocument.class.getSimpleName(), xmlString);
		}
	}

	@Override
	protected IDCSEventParameter convertXMLObjectToDCS(ProcessDCSEventDocument xmlObject) {
		ProcessDCSEventTypeDataAreaType dataArea = xmlObject.getProcessDCSEvent().getDataArea();
		IDCSEventParameter dcsEventParameter = DCSServiceFactory.createBean(IDCSEventParameter.class);
		checkStringValue(dataArea.getBatchID(), DCSServiceErrorTexts.INVALID_BATCH_ID_ERROR_MSG);
		dcsEventParameter.setBatchID(dataArea.getBatchID());
		checkStringValue(dataArea.getMaterialDefinitionID(), DCSServiceErrorTexts.INVALID_MATERIAL_ID_ERROR_MSG);
		dcsEventParameter.setMaterialID(dataArea.getMaterialDefinitionID());
		MessageEventType messageEvent = dataArea.getMessageEvent();
		checkStringValue(messageEvent.getIdentifier(), DCSServiceErrorTexts.INVALID_DCS_EVENT_IDENTIFIER_ERROR_MSG);
		dcsEventParameter.setIdentifier(messageEvent.getIdentifier());
		// AsynchronousUsage is optional; when the element is not set, the bean gets false, so
		// shallSendReply later returns true.
		if (messageEvent.isSetAsynchronousUsage()) {
			dcsEventParameter.setAsynchronousUsage(messageEvent.getAsynchronousUsage());
		} else {
			dcsEventParameter.setAsynchronousUsage(false);
		}
		return dcsEventParameter;
	}

	@Override
	protected OtherInformationsType getOtherInformationsFromXML(ProcessDCSEventDocument xmlObject) {
		return xmlObject.getProcessDCSEvent().getOtherInformations();
	}

	@Override
	protected TransApplicationAreaType getApplicationAreaFromXML(ProcessDCSEventDocument xmlObject) {
		return xmlObject.getProcessDCSEvent().getApplicationArea();
	}

	@Override
	protected boolean shallSendReply(IDCSEventParameter dcsEventParameter) {
		if (dcsEventParameter.isAsynchronousUsage()) {
			return false;
		} else {
			return true;
		}
	}

	@Override
	protected AcknowledgeDCSEventDocument createBasicXMLObjectToReply() {
		AcknowledgeDCSEventDocument document = AcknowledgeDCSEventDocument.Factory.newInstance();
		AcknowledgeDCSEventType getDCSParameters = document.addNewAcknowledgeDCSEvent();
		getDCSParameters.addNewApplicationArea();
		getDCSParameters.addNewDataArea().addNewResponseCriteria();
		getDCSParameters.addNewOtherInformations();
		return document;
	}

	@Override
	protected TransApplicationAreaType getTransApplicationAreaType(AcknowledgeDCSEventDocument xmlObjectToReply) {
		return xmlObjectToReply.getAcknowledgeDCSEvent().getApplicationArea();
	}

	@Override
	protected TransResponseCriteriaType getTransResponseCriteriaType(AcknowledgeDCSEventDocument xmlObjectToReply) {
		return xmlObjectToReply.getAcknowledgeDCSEvent().getDataArea().getResponseCriteria();
	}

	@Override
	protected OtherInformationsType getOtherInformationsType(AcknowledgeDCSEventDocument xmlObjectToReply) {
		return xmlObjectToReply.getAcknowledgeDCSEvent().getOtherInformations();
	}

	@Override
	protected IDCSResponse<IExtendedDCSEventResult> createEmptyResponse() {
		return new DCSResponse<IExtendedDCSEventResult>();
	}

	/**
	 * Not an override: wraps a null inner result with the message context in an
	 * ExtendedDCSEventResult.
	 */
	protected IExtendedDCSEventResult createExtendedResult(Map<String, Object> messageContext) {
		return new ExtendedDCSEventResult(null, messageContext);
	}

}
