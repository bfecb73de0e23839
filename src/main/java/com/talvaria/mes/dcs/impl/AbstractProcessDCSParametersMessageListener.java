/*
 * Handles DCS set-parameters requests on the PROCESS_DCS_PARAMETERS_REQUEST channel, implementing
 * the hooks of AbstractDCSMessageListener for a ProcessDCSParametersDocument request, an
 * IDCSSetParameters bean and an AcknowledgeDCSParametersDocument reply. Parsing follows the same
 * parse-or-wrap pattern as the other listeners. The factory-created bean converts the whole
 * document itself rather than this class copying and checking fields. The reply is an
 * acknowledgement skeleton reached through three accessor hooks, and createExtendedResult carries
 * the message context with no inner result.
 */
package com.talvaria.mes.dcs.impl;

import com.talvaria.mes.dcs.ifc.AcknowledgeDCSParametersDocument;
import com.talvaria.mes.dcs.ifc.AcknowledgeDCSParametersType;
import com.talvaria.mes.dcs.ifc.DCSServiceFactory;
import com.talvaria.mes.dcs.ifc.OtherInformationsType;
import com.talvaria.mes.dcs.ifc.ProcessDCSParametersDocument;
import com.talvaria.mes.dcs.ifc.TransApplicationAreaType;
import com.talvaria.mes.dcs.ifc.TransResponseCriteriaType;
import com.talvaria.mes.dcs.ifc.data.IDCSAdapterConfiguration;
import com.talvaria.mes.dcs.ifc.data.IDCSResponse;
import com.talvaria.mes.dcs.ifc.data.IDCSSetParameters;
import com.talvaria.mes.dcs.ifc.data.IExtendedDCSSetParametersResult;
import com.talvaria.mes.dcs.ifc.exception.DCSRuntimeException;
import com.talvaria.mes.dcs.impl.communication.DCSMessage;
import com.talvaria.mes.dcs.impl.communication.DCSMessageChannelType;
import com.talvaria.mes.dcs.impl.data.DCSResponse;
import com.talvaria.mes.dcs.impl.data.ExtendedDCSSetParameterResult;

import java.util.Map;

import javax.jms.Message;

import org.apache.xmlbeans.XmlException;

public abstract class AbstractProcessDCSParametersMessageListener extends
		AbstractDCSMessageListener<AcknowledgeDCSParametersDocument, ProcessDCSParametersDocument, IDCSSetParameters> {

	protected AbstractProcessDCSParametersMessageListener(IDCSAdapterConfiguration adapterConfiguration,
			String adapterInstanceName) {
		super(adapterConfiguration, DCSMessageChannelType.PROCESS_DCS_PARAMETERS_REQUEST, adapterInstanceName);
	}

	@Override
	protected AcknowledgeDCSParametersDocument createBasicXMLObjectToReply() {
		AcknowledgeDCSParametersDocument document = AcknowledgeDCSParametersDocument.Factory.newInstance();
		AcknowledgeDCSParametersType getDCSParameters = document.addNewAcknowledgeDCSParameters();
		getDCSParameters.addNewApplicationArea();
		getDCSParameters.addNewDataArea().addNewResponseCriteria();
		getDCSParameters.addNewOtherInformations();
		return document;
	}

	@Override
	protected TransApplicationAreaType getTransApplicationAreaType(AcknowledgeDCSParametersDocument xmlObjectToReply) {
		return xmlObjectToReply.getAcknowledgeDCSParameters().getApplicationArea();
	}

	@Override
	protected TransResponseCriteriaType getTransResponseCriteriaType(AcknowledgeDCSParametersDocument xmlObjectToReply) {
		return xmlObjectToReply.getAcknowledgeDCSParameters().getDataArea().getResponseCriteria();
	}

	@Override
	protected OtherInformationsType getOtherInformationsType(AcknowledgeDCSParametersDocument xmlObjectToReply) {
		return xmlObjectToReply.getAcknowledgeDCSParameters().getOtherInformations();
	}

	@Override
	public ProcessDCSParametersDocument convertJMSToXMLObject(Message message) {
		String xmlString = getJMSMessageContent(message);
		try {
			return ProcessDCSParametersDocument.Factory.parse(xmlString);
		} catch (XmlException e) {
			throw new DCSRuntimeException(e, DCSMessage.CONVERTING_XML_STRING_ERROR_MSG,
					ProcessDCSParametersDocument.class.getSimpleName(), xmlString);
		}
	}

	@Override
	protected IDCSSetParameters convertXMLObjectToDCS(ProcessDCSParametersDocument xmlObject) {
		IDCSSetParameters binding = DCSServiceFactory.createBean(IDCSSetParameters.class);
		return binding.convertToBean(xmlObject);
	}

	@Override
	protected OtherInformationsType getOtherInformationsFromXML(ProcessDCSParametersDocument xmlObject) {
		return xmlObject.getProcessDCSParameters().getOtherInformations();
	}

	@Override
	protected TransApplicationAreaType getApplicationAreaFromXML(ProcessDCSParametersDocument xmlObject) {
		return xmlObject.getProcessDCSParameters().getApplicationArea();
	}

	@Override
	protected IDCSResponse<IExtendedDCSSetParametersResult> createEmptyResponse() {
		return new DCSResponse<IExtendedDCSSetParametersResult>();
	}

	/**
	 * Not an override: builds an ExtendedDCSSetParameterResult with a null inner result and the
	 * given message context.
	 */
	protected IExtendedDCSSetParametersResult createExtendedResult(Map<String, Object> messageContext) {
		return new ExtendedDCSSetParameterResult(null, messageContext);
	}
}
