/*
 * Requests the values of batch parameters for one batch and maps each answered value back to the
 * parameter object that asked for it. buildXMLObjectToSend checks the batch ID and parameter list,
 * keeps a copy of the list in requestedParameterList and writes one recipe element per parameter
 * with its path, name and data type. After checkMessageResult has stored and checked the reply,
 * convertDataReceived matches each returned value by path and name against the still-unanswered
 * requested parameters. It also checks that the value field for the requested data type is set,
 * and converts the value. buildResult wraps the resulting parameter-to-value map with the response
 * informations. Because the reply side reads the request-side copy, buildXMLObjectToSend must run
 * on the same instance before the reply is processed.
 */
package com.talvaria.mes.dcs.impl;

import com.talvaria.mes.dcs.ifc.BatchValueType;
import com.talvaria.mes.dcs.ifc.DataTypeType;
import com.talvaria.mes.dcs.ifc.GetDCSBatchValuesControlRecipeType;
import com.talvaria.mes.dcs.ifc.GetDCSBatchValuesDataAreaType;
import com.talvaria.mes.dcs.ifc.GetDCSBatchValuesDocument;
import com.talvaria.mes.dcs.ifc.GetDCSBatchValuesType;
import com.talvaria.mes.dcs.ifc.OtherInformationsType;
import com.talvaria.mes.dcs.ifc.RecipeElementType;
import com.talvaria.mes.dcs.ifc.ShowDCSBatchValuesControlRecipeType;
import com.talvaria.mes.dcs.ifc.ShowDCSBatchValuesDataAreaType;
import com.talvaria.mes.dcs.ifc.ShowDCSBatchValuesDocument;
import com.talvaria.mes.dcs.ifc.ShowDCSBatchValuesType;
import com.talvaria.mes.dcs.ifc.data.DCSDuration;
import com.talvaria.mes.dcs.ifc.data.IDCSBatchParameter;
import com.talvaria.mes.dcs.ifc.data.IDCSBatchValue;
import com.talvaria.mes.dcs.ifc.exception.DCSException;
import com.talvaria.mes.dcs.ifc.exception.DCSInvalidXmlDocumentException;
import com.talvaria.mes.dcs.ifc.exception.DCSRuntimeException;
import com.talvaria.mes.dcs.impl.communication.DCSMessage;
import com.talvaria.mes.dcs.impl.communication.DCSMessageChannelType;
import com.talvaria.mes.dcs.impl.data.DCSBatchValue;
import com.talvaria.mes.dcs.impl.data.ExtendedDCSBatchValuesResult;
import com.talvaria.mes.dcs.impl.exception.DCSServiceErrorTexts;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * handle "GetDCSBatchValues" messages.<br>
 * <br>
 */
public class GetDCSBatchValuesMessageHandler extends
	AbstractDCSMessageHandler<GetDCSBatchValuesDocument, ShowDCSBatchValuesDocument, ExtendedDCSBatchValuesResult>
{
	/**
	 * This is a copy of the caller's list, not the caller's list object; toDCSBatchValues removes answered entries from
	 * it.
	 */
	private List<IDCSBatchParameter> requestedParameterList;

	/**
	 * Stored by checkMessageResult so that convertDataReceived can read its other informations.
	 */
	private ShowDCSBatchValuesType replyObject;

	private ShowDCSBatchValuesDataAreaType replyDataArea;

	/**
	 * Keyed by the caller's own parameter objects, because the copied list holds the same
	 * references, so a caller can look up a value with the instance it passed in. A parameter the
	 * reply did not answer has no entry.
	 */
	private Map<IDCSBatchParameter, IDCSBatchValue> specificResult;

	public GetDCSBatchValuesMessageHandler()
	{
		super(DCSMessageChannelType.GET_DCS_BATCH_VALUES_REQUEST);
	}
	
	public GetDCSBatchValuesDocument buildXMLObjectToSend(String senderId, String batchId, List<IDCSBatchParameter> batchParameterList, Map<String, Object> otherInformations)
	{
		GetDCSBatchValuesDocument document = GetDCSBatchValuesDocument.Factory.newInstance();
		GetDCSBatchValuesType request = document.addNewGetDCSBatchValues();
		request.setSchemeVersionID("2.3");

		request.setDataArea(createGetDCSBatchValuesDataAreaType(batchId, batchParameterList));

		fillApplicationArea(request.addNewApplicationArea(), senderId);
		
		OtherInformationsType otherInfos = createOtherInformations(otherInformations);
		if (otherInfos != null)
			request.setOtherInformations(otherInfos);
		
		return document;
	}
	
	private GetDCSBatchValuesDataAreaType createGetDCSBatchValuesDataAreaType(String batchId, List<IDCSBatchParameter> batchParameterList)
	{
		GetDCSBatchValuesDataAreaType dataArea = GetDCSBatchValuesDataAreaType.Factory.newInstance();

		// The batch ID is checked before anything is written into the data area.
		checkStringValue(batchId, DCSServiceErrorTexts.INVALID_BATCH_ID_ERROR_MSG);
		
		dataArea.setBatchID(batchId);
		GetDCSBatchValuesControlRecipeType controlRecipe = dataArea.addNewControlRecipe();
		
		checkListValue(batchParameterList, DCSServiceErrorTexts.INVALID_BATCH_PARAMETER_LIST_ERROR_MSG);
		// The copy is made only after checkListValue has seen the list; buildBatchParameterList
		// then iterates the copy rather than the argument.
		requestedParameterList = new ArrayList<IDCSBatchParameter>(batchParameterList);
		
		buildBatchParameterList(controlRecipe);
		
		return dataArea;
	}

	private void buildBatchParameterList(GetDCSBatchValuesControlRecipeType controlRecipe)
	{
		// Each parameter becomes its own RecipeElement, in list order. Path, name and data type
		// are each passed to a check right before being written.
		for (IDCSBatchParameter requestParameter : requestedParameterList)
		{
			RecipeElementType recipeElement = controlRecipe.addNewRecipeElement();
			
			String id = requestParameter.getPath();
			checkStringValue(id, DCSServiceErrorTexts.INVALID_RECIPE_ELEMENT_PATH_ERROR_MSG);
			recipeElement.setID(id);
			
			String parameterID = requestParameter.getName();
			checkStringValue(parameterID, DCSServiceErrorTexts.INVALID_RECIPE_ELEMENT_NAME_ERROR_MSG);
			recipeElement.setParameterID(parameterID);

			DataTypeType.Enum dataType = requestParameter.getDataType();
			checkObjectValue(dataType, DCSServiceErrorTexts.INVALID_RECIPE_ELEMENT_TYPE_ERROR_MSG);
			recipeElement.setDataType(dataType);
		}
	}
	
	@Override
	protected void checkMessageResult(DCSMessage<GetDCSBatchValuesDocument, ShowDCSBatchValuesDocument> message) throws DCSException
	{
		// Reply and data area are kept in fields for convertDataReceived; the data area is checked
		// before its response criteria are read.
		replyObject = message.getObjectReceived().getShowDCSBatchValues();
		replyDataArea = replyObject.getDataArea();

		checkResponseDataArea(replyDataArea, DCSServiceErrorTexts.GETTING_DCS_BATCH_VALUES_FAILED_ERROR_MSG);
		checkResponseResult(replyDataArea.getResponseCriteria(), DCSServiceErrorTexts.GETTING_DCS_BATCH_VALUES_FAILED_ERROR_MSG);
	}

	@Override
	protected void convertDataReceived() throws DCSException
	{
		// getControlRecipe fails when the ControlRecipe element is missing, so no value map is
		// built for such a reply.
		specificResult = toDCSBatchValues(getControlRecipe().getRecipeElementList());
		super.convertOtherInformations(replyObject.getOtherInformations());
	}

	private ShowDCSBatchValuesControlRecipeType getControlRecipe() throws DCSException
	{
		ShowDCSBatchValuesControlRecipeType controlRecipe = replyDataArea.getControlRecipe();
		checkResponseObject(controlRecipe, DCSServiceErrorTexts.GETTING_DCS_BATCH_VALUES_FAILED_ERROR_MSG, 
				DCSServiceErrorTexts.MISSING_CONTROL_RECIPE_IN_RESPONSE_ERROR_MSG);
		return controlRecipe;
	}

	@Override
	protected ExtendedDCSBatchValuesResult buildResult()
	{
		return new ExtendedDCSBatchValuesResult(specificResult, getDCSResponseInformations());
	}

	private Map<IDCSBatchParameter, IDCSBatchValue> toDCSBatchValues(List<BatchValueType> batchValueList) throws DCSException
	{
		// A HashMap keyed by the parameter object, so lookups use IDCSBatchParameter's equals and
		// hashCode.
		Map<IDCSBatchParameter, IDCSBatchValue> result = new HashMap<IDCSBatchParameter, IDCSBatchValue>();

		for (BatchValueType batchValue : batchValueList)
		{
			// An unmatched element throws and stops the whole conversion, with no partial map
			// returned. Because matched entries are removed just below, a second value with the
			// same path and name finds no match and fails as an unknown recipe element.
			IDCSBatchParameter parameter = findRequestedBatchParameter(batchValue);
			result.put(parameter, toDCSBatchValue(batchValue));
			// each requested parameter may only be answered once
			requestedParameterList.remove(parameter);
		}

		return result;
	}

	private IDCSBatchParameter findRequestedBatchParameter(BatchValueType batchValue) throws DCSException
	{
		// Path is matched against ID and name against ParameterID. StringUtils.equals treats two
		// nulls as equal and null versus a string as different.
		String id = batchValue.getID();
		String parameterID = batchValue.getParameterID();
		for (IDCSBatchParameter param : requestedParameterList)
		{
			boolean isRequested = StringUtils.equals(param.getPath(), id) && StringUtils.equals(param.getName(), parameterID);
			if (isRequested)
			{
				// The first matching entry wins, and its declared data type must be present in the
				// reply before the entry is returned.
				checkDataType(param.getDataType(), batchValue);
				return param;
			}
		}
		
		// No unanswered requested parameter matched, so the returned element is reported with its
		// ID and parameter ID.
		throw new DCSInvalidXmlDocumentException(DCSServiceErrorTexts.GETTING_DCS_BATCH_VALUES_FAILED_ERROR_MSG, 
				DCSServiceErrorTexts.UNKNOWN_RECIPE_ELEMENT_IN_RESPONSE_ERROR_MSG, id, parameterID);
	}

	private void checkDataType(DataTypeType.Enum expectedDataType, BatchValueType testBatchValue) throws DCSException
	{
		boolean isSet;
		
		// Each known data type is checked against its own value field; for example INTEGER
		// requires ValueInteger to be set, and DECIMAL maps to ValueNumeric.
		if (expectedDataType == DataTypeType.STRING)
			isSet = testBatchValue.isSetValueString();
		else if (expectedDataType == DataTypeType.BOOLEAN)
			isSet = testBatchValue.isSetValueBoolean();
		else if (expectedDataType == DataTypeType.INTEGER)
			isSet = testBatchValue.isSetValueInteger();
		else if (expectedDataType == DataTypeType.DECIMAL)
			isSet = testBatchValue.isSetValueNumeric();
		else if (expectedDataType == DataTypeType.DATE_TIME)
			isSet = testBatchValue.isSetValueDatetime();
		else if (expectedDataType == DataTypeType.DURATION)
			isSet = testBatchValue.isSetValueDuration();
		else
		{
			// The expected type comes from the requested parameter, so an unhandled type raises a
			// runtime exception rather than an invalid-document exception.
			throw new DCSRuntimeException(DCSServiceErrorTexts.INVALID_VALUE_TYPE_ERROR_MSG, expectedDataType.toString());
		}
		
		// Only presence is checked: with XMLBeans a field marked nil still counts as set, and
		// later yields a null value.
		if (isSet == false)
		{
			throw new DCSInvalidXmlDocumentException(DCSServiceErrorTexts.GETTING_DCS_BATCH_VALUES_FAILED_ERROR_MSG, 
					DCSServiceErrorTexts.WRONG_DATATYPE_OF_RECIPE_ELEMENT_IN_RESPONSE_ERROR_MSG, 
					testBatchValue.getID(), testBatchValue.getParameterID(), expectedDataType.toString());
		}
	}

	private DCSBatchValue<?> toDCSBatchValue(BatchValueType batchValue)
	{
		// The first set value field decides the type, in the order string, boolean, integer,
		// numeric, datetime, duration. A nil field yields a DCSBatchValue holding null, and null
		// itself is returned only when no field is set.
		if (batchValue.isSetValueString())
			return new DCSBatchValue<>(batchValue.isNilValueString() ? null : batchValue.getValueString());
		else if (batchValue.isSetValueBoolean())
			return new DCSBatchValue<>(batchValue.isNilValueBoolean() ? null : Boolean.valueOf(batchValue.getValueBoolean()));
		else if (batchValue.isSetValueInteger())
			return new DCSBatchValue<>(batchValue.isNilValueInteger() ? null : batchValue.getValueInteger());
		else if (batchValue.isSetValueNumeric())
			return new DCSBatchValue<>(batchValue.isNilValueNumeric() ? null : batchValue.getValueNumeric());
		else if (batchValue.isSetValueDatetime())
			return new DCSBatchValue<>(batchValue.isNilValueDatetime() ? null : batchValue.getValueDatetime());
		else if (batchValue.isSetValueDuration())
			return new DCSBatchValue<>(batchValue.isNilValueDuration() ? null : new DCSDuration(batchValue.getValueDuration()));
		else
			return null;
	}

}
