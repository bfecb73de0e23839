/*
 * Handles get-DCS-parameters requests on the GET_DCS_PARAMETERS_REQUEST channel by filling in the
 * hooks of the generic AbstractDCSMessageListener. Its type arguments are
 * ShowDCSParametersDocument as the reply, GetDCSParametersDocument as the request and
 * IDCSGetParametersCollection as the converted bean. Incoming JMS text is parsed into the request
 * document, which is then converted into a bean through the bean's own convertToBean, and the
 * request's application area and other informations are exposed to the base. On the reply side a
 * skeleton ShowDCSParameters document is built, and the service result is later written into its
 * data area.
 */
package com.talvaria.mes.dcs.impl;

import com.talvaria.mes.dcs.ifc.DCSServiceFactory;
import com.talvaria.mes.dcs.ifc.GetDCSParametersDocument;
import com.talvaria.mes.dcs.ifc.OtherInformationsType;
import com.talvaria.mes.dcs.ifc.ShowDCSParametersDataAreaType;
import com.talvaria.mes.dcs.ifc.ShowDCSParametersDocument;
import com.talvaria.mes.dcs.ifc.ShowDCSParametersType;
import com.talvaria.mes.dcs.ifc.TransApplicationAreaType;
import com.talvaria.mes.dcs.ifc.TransResponseCriteriaType;
import com.talvaria.mes.dcs.ifc.data.IDCSAdapterConfiguration;
import com.talvaria.mes.dcs.ifc.data.IDCSGetParametersCollection;
import com.talvaria.mes.dcs.ifc.data.IDCSGetParametersResult;
import com.talvaria.mes.dcs.ifc.data.IDCSResponse;
import com.talvaria.mes.dcs.ifc.data.IExtendedDCSGetParametersResult;
import com.talvaria.mes.dcs.ifc.exception.DCSRuntimeException;
import com.talvaria.mes.dcs.impl.communication.DCSMessage;
import com.talvaria.mes.dcs.impl.communication.DCSMessageChannelType;
import com.talvaria.mes.dcs.impl.data.DCSResponse;
import com.talvaria.mes.dcs.impl.data.ExtendedDCSGetParameterResult;

import java.util.Map;

import javax.jms.Message;

import org.apache.xmlbeans.XmlException;

public abstract class AbstractGetDCSParametersMessageListener extends
		AbstractDCSMessageListener<ShowDCSParametersDocument, GetDCSParametersDocument, IDCSGetParametersCollection> {

	protected AbstractGetDCSParametersMessageListener(IDCSAdapterConfiguration adapterConfiguration, String adapterInstanceName) {
		super(adapterConfiguration, DCSMessageChannelType.GET_DCS_PARAMETERS_REQUEST, adapterInstanceName);
	}

	@Override
	protected ShowDCSParametersDocument createBasicXMLObjectToReply() {
		ShowDCSParametersDocument showDCSParametersDocument = ShowDCSParametersDocument.Factory.newInstance();
		ShowDCSParametersType showDCSParameters = showDCSParametersDocument.addNewShowDCSParameters();
		showDCSParameters.addNewApplicationArea();
		showDCSParameters.addNewDataArea().addNewResponseCriteria();
		showDCSParameters.addNewOtherInformations();
		return showDCSParametersDocument;
	}

	@Override
	protected TransApplicationAreaType getTransApplicationAreaType(ShowDCSParametersDocument xmlObjectToReply) {
		return xmlObjectToReply.getShowDCSParameters().getApplicationArea();
	}

	@Override
	protected TransResponseCriteriaType getTransResponseCriteriaType(ShowDCSParametersDocument xmlObjectToReply) {
		return xmlObjectToReply.getShowDCSParameters().getDataArea().getResponseCriteria();
	}

	@Override
	protected OtherInformationsType getOtherInformationsType(ShowDCSParametersDocument xmlObjectToReply) {
		return xmlObjectToReply.getShowDCSParameters().getOtherInformations();
	}

	@Override
	public GetDCSParametersDocument convertJMSToXMLObject(Message message) {
		String xmlString = getJMSMessageContent(message);
		try {
			return GetDCSParametersDocument.Factory.parse(xmlString);
		} catch (XmlException e) {
			throw new DCSRuntimeException(e, DCSMessage.CONVERTING_XML_STRING_ERROR_MSG,
					GetDCSParametersDocument.class.getSimpleName(), xmlString);
		}
	}

	@Override
	protected IDCSGetParametersCollection convertXMLObjectToDCS(GetDCSParametersDocument xmlObject) {
		IDCSGetParametersCollection binding = DCSServiceFactory.createBean(IDCSGetParametersCollection.class);
		binding.convertToBean(xmlObject);
		return binding.convertToBean(xmlObject);
	}

	@Override
	protected OtherInformationsType getOtherInformationsFromXML(GetDCSParametersDocument xmlObject) {
		return xmlObject.getGetDCSParameters().getOtherInformations();
	}

	@Override
	protected TransApplicationAreaType getApplicationAreaFromXML(GetDCSParametersDocument xmlObject) {
		return xmlObject.getGetDCSParameters().getApplicationArea();
	}

	@Override
	protected ShowDCSParametersDocument fillSpecificResponseDataToXMLObject(
			ShowDCSParametersDocument xmlObjectToReply, IDCSResponse simpleReply) {
		IExtendedDCSGetParametersResult result = (IExtendedDCSGetParametersResult) simpleReply.getResult();
		ShowDCSParametersDataAreaType dataArea = xmlObjectToReply.getShowDCSParameters().getDataArea();
		if (result != null) {
			IDCSGetParametersResult internalResult = result.getResult();
			if (internalResult != null) {
				internalResult.convertAndAddToXMLObject(internalResult, dataArea);
			}
		} else {
			dataArea.addNewControlRecipe();
		}
		return xmlObjectToReply;
	}

	@Override
	protected IDCSResponse<IExtendedDCSGetParametersResult> createEmptyResponse() {
		return new DCSResponse<IExtendedDCSGetParametersResult>();
	}

	/**
	 * Not an override: pairs a plain parameters result with the message context map in an
	 * ExtendedDCSGetParameterResult.
	 */
	protected IExtendedDCSGetParametersResult createExtendedResult(IDCSGetParametersResult result,
			Map<String, Object> messageContext) {
		return new ExtendedDCSGetParameterResult(result, messageContext);
	}

}
