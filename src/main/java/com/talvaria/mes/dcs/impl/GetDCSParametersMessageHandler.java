/*
 * Sends a parameter-read request whose document is built by the caller's parameter collection,
 * then converts the reply into a parameters result bean plus response information.
 * buildXMLObjectToSend keeps a copy of the collection's parameters so the reply can later be
 * interpreted against them. checkMessageResult stores and checks the reply, then runs XMLValidator
 * over the whole received document and rejects it on any error. convertDataReceived then builds
 * the result bean from the stored data area and the requested parameters.
 */
package com.talvaria.mes.dcs.impl;

import com.talvaria.mes.dcs.ifc.DCSServiceFactory;
import com.talvaria.mes.dcs.ifc.GetDCSParametersDocument;
import com.talvaria.mes.dcs.ifc.ShowDCSParametersDataAreaType;
import com.talvaria.mes.dcs.ifc.ShowDCSParametersDocument;
import com.talvaria.mes.dcs.ifc.ShowDCSParametersType;
import com.talvaria.mes.dcs.ifc.data.IDCSGetParameter;
import com.talvaria.mes.dcs.ifc.data.IDCSGetParametersCollection;
import com.talvaria.mes.dcs.ifc.data.IDCSGetParametersResult;
import com.talvaria.mes.dcs.ifc.data.IExtendedDCSGetParametersResult;
import com.talvaria.mes.dcs.ifc.exception.DCSException;
import com.talvaria.mes.dcs.ifc.exception.DCSInvalidXmlDocumentException;
import com.talvaria.mes.dcs.impl.communication.DCSMessage;
import com.talvaria.mes.dcs.impl.communication.DCSMessageChannelType;
import com.talvaria.mes.dcs.impl.data.ExtendedDCSGetParameterResult;
import com.talvaria.mes.dcs.impl.exception.DCSIllegalArgumentException;
import com.talvaria.mes.dcs.impl.exception.DCSServiceErrorTexts;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.apache.xmlbeans.XmlError;

/**
 * handle "GetDCSParameters" messages.<br>
 * <br>
 */
public class GetDCSParametersMessageHandler extends
		AbstractDCSMessageHandler<GetDCSParametersDocument, ShowDCSParametersDocument, IExtendedDCSGetParametersResult>
{
	/**
	 * Parameters of the last request built; convertDataReceived hands them to the result bean to
	 * interpret the reply.
	 */
	private Collection<IDCSGetParameter> requestedParameterList;

	private ShowDCSParametersType replyObject;

	private ShowDCSParametersDataAreaType replyDataArea;

	private IDCSGetParametersResult specificResult;

	public GetDCSParametersMessageHandler()
	{
		super(DCSMessageChannelType.GET_DCS_PARAMETERS_REQUEST);
	}

	public GetDCSParametersDocument buildXMLObjectToSend(String senderId, IDCSGetParametersCollection getDCSParametersCollection, Map<String, Object> otherInformations)
	{
		// Null is rejected here, before convertToXMLObject would be called on it.
		if (getDCSParametersCollection == null)
		{
			throw new DCSIllegalArgumentException(DCSServiceErrorTexts.INVALID_DCS_GET_PARAMETER_LIST_ERROR_MSG);
		}
		
		// The collection builds the document itself and is passed in as its own first argument.
		GetDCSParametersDocument document = getDCSParametersCollection.convertToXMLObject(getDCSParametersCollection, senderId, otherInformations);
		// The field gets its own list, so it does not share the list object returned by
		// getDCSGetParameters; the parameter objects themselves are still shared.
		requestedParameterList = new ArrayList<>();
		requestedParameterList.addAll(getDCSParametersCollection.getDCSGetParameters());
		return document;
	}

	@Override
	protected void checkMessageResult(
			DCSMessage<GetDCSParametersDocument, ShowDCSParametersDocument> message) throws DCSException
	{
		replyObject = message.getObjectReceived().getShowDCSParameters();
		replyDataArea = replyObject.getDataArea();

		checkResponseDataArea(replyDataArea, DCSServiceErrorTexts.GETTING_DCS_GET_PARAMETER_FAILED_ERROR_MSG);
		checkResponseResult(replyDataArea.getResponseCriteria(), DCSServiceErrorTexts.GETTING_DCS_GET_PARAMETER_FAILED_ERROR_MSG);
		
		// Validation runs after the response-result checks, so a reply that reports failure is
		// caught by those checks first. Any error found here rejects the reply, with the errors'
		// text in the exception.
		List<XmlError> errors = XMLValidator.validateAndGetErrors(message.getObjectReceived());
		
		if (!errors.isEmpty())
		{
			throw new DCSInvalidXmlDocumentException(DCSServiceErrorTexts.GETTING_DCS_GET_PARAMETER_FAILED_ERROR_MSG, errors.toString());
		}
	}

	@Override
	protected void convertDataReceived() throws DCSException
	{
		// A bean is created from the factory only so that convertToBean can be called on it; the
		// object that call returns then replaces it in specificResult.
		specificResult = DCSServiceFactory.createBean(IDCSGetParametersResult.class);
		specificResult = specificResult.convertToBean(replyDataArea, requestedParameterList);
		super.convertOtherInformations(replyObject.getOtherInformations());
	}

	@Override
	protected IExtendedDCSGetParametersResult buildResult()
	{
		return new ExtendedDCSGetParameterResult(specificResult, getDCSResponseInformations());
	}
}
