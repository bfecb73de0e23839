/*
 * Handles get DCS batch values requests received as JMS messages carrying XML. The request's
 * control recipe elements become IDCSBatchParameter entries in a collection keyed by batch ID. On
 * reply, each parameter-to-value entry of an IExtendedDCSBatchValuesResult becomes one recipe
 * element, whose typed value field is chosen from the parameter's data type. setValue dispatches
 * on that type, writes a nil marker for absent values, and turns a value of the wrong Java class
 * into a DCSRuntimeException; durations are handled by setDurationValue.
 */
package com.talvaria.mes.dcs.impl;

import com.talvaria.mes.dcs.ifc.BatchValueType;
import com.talvaria.mes.dcs.ifc.DCSServiceFactory;
import com.talvaria.mes.dcs.ifc.DataTypeType;
import com.talvaria.mes.dcs.ifc.GetDCSBatchValuesDataAreaType;
import com.talvaria.mes.dcs.ifc.GetDCSBatchValuesDocument;
import com.talvaria.mes.dcs.ifc.OtherInformationsType;
import com.talvaria.mes.dcs.ifc.RecipeElementType;
import com.talvaria.mes.dcs.ifc.ShowDCSBatchValuesControlRecipeType;
import com.talvaria.mes.dcs.ifc.ShowDCSBatchValuesDocument;
import com.talvaria.mes.dcs.ifc.ShowDCSBatchValuesType;
import com.talvaria.mes.dcs.ifc.TransApplicationAreaType;
import com.talvaria.mes.dcs.ifc.TransResponseCriteriaType;
import com.talvaria.mes.dcs.ifc.data.IDCSAdapterConfiguration;
import com.talvaria.mes.dcs.ifc.data.IDCSBatchParameter;
import com.talvaria.mes.dcs.ifc.data.IDCSBatchParameterCollection;
import com.talvaria.mes.dcs.ifc.data.IDCSBatchValue;
import com.talvaria.mes.dcs.ifc.data.IDCSDuration;
import com.talvaria.mes.dcs.ifc.data.IDCSResponse;
import com.talvaria.mes.dcs.ifc.data.IExtendedDCSBatchValuesResult;
import com.talvaria.mes.dcs.ifc.exception.DCSRuntimeException;
import com.talvaria.mes.dcs.impl.communication.DCSMessage;
import com.talvaria.mes.dcs.impl.communication.DCSMessageChannelType;
import com.talvaria.mes.dcs.impl.data.DCSResponse;
import com.talvaria.mes.dcs.impl.data.ExtendedDCSBatchValuesResult;
import com.talvaria.mes.dcs.impl.exception.DCSServiceErrorTexts;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Calendar;
import java.util.Map;

import javax.jms.Message;

import org.apache.commons.lang3.StringUtils;
import org.apache.xmlbeans.GDuration;
import org.apache.xmlbeans.XmlException;

/**
 * Abstract DCS service getting batch values implementation (delivers get DCS batch values request)
 */
public abstract class AbstractGetDCSBatchValuesMessageListener
        extends
        AbstractDCSMessageListener<ShowDCSBatchValuesDocument, GetDCSBatchValuesDocument, IDCSBatchParameterCollection> {

    /**
     * Constructor
     * 
     * @param configuration
     *            - the DCS adapter configuration
     * @param dcsConnectorID
     *            - the ID of the DCS connector
     */
    protected AbstractGetDCSBatchValuesMessageListener(IDCSAdapterConfiguration configuration, String dcsConnectorID) {
        // Fixes the channel to the get DCS batch values request type.
        super(configuration, DCSMessageChannelType.GET_DCS_BATCH_VALUES_REQUEST, dcsConnectorID);
    }

    private void addBatchValues(ShowDCSBatchValuesControlRecipeType pControlRecipe,
            Map<IDCSBatchParameter, IDCSBatchValue> batchValues) {
        // One RecipeElement is appended per map entry, in the map's iteration order. ID and
        // ParameterID are set from the parameter's path and name before setValue runs, so they are
        // already available for the error that setValue builds on a bad value.
        for (Map.Entry<IDCSBatchParameter, IDCSBatchValue> entry : batchValues.entrySet()) {
            IDCSBatchParameter par = entry.getKey();
            BatchValueType valueType = pControlRecipe.addNewRecipeElement();
            valueType.setID(par.getPath());
            valueType.setParameterID(par.getName());
            setValue(valueType, par.getDataType(), entry.getValue());
        }
    }

    /**
     * sets a value according to its data type
     * 
     * @param valueType
     *            - batch value type as part of service
     * @param dataType
     *            - data type
     * @param parValue
     *            - the value to be set as DCS input
     */
    private void setValue(BatchValueType valueType, DataTypeType.Enum dataType, IDCSBatchValue parValue) {
        try {
            // Each branch casts the stored object to the Java class of its XML type: String,
            // BigDecimal, BigInteger, Boolean or Calendar. A value of another class, such as an
            // Integer 5 under DECIMAL, throws ClassCastException, which the catch below rewraps.
            if (DataTypeType.STRING.equals(dataType)) {

                // For strings, null, empty and whitespace-only values all become nil, so a value
                // of two spaces is written as a nil ValueString rather than as the spaces.
                if (parValue != null && !StringUtils.isBlank((String) parValue.getValue())) {
                    valueType.setValueString((String) parValue.getValue());
                } else {
                    valueType.setNilValueString();
                }

            } else if (DataTypeType.DECIMAL.equals(dataType)) {
                // For the non-string types, only a missing value object or a null value gives nil;
                // any non-null value is written after the cast.
                if (parValue != null && parValue.getValue() != null) {
                    valueType.setValueNumeric((BigDecimal) parValue.getValue());
                } else {
                    valueType.setNilValueNumeric();
                }

            } else if (DataTypeType.INTEGER.equals(dataType)) {
                if (parValue != null && parValue.getValue() != null) {
                    valueType.setValueInteger((BigInteger) parValue.getValue());
                } else {
                    valueType.setNilValueInteger();
                }

            } else if (DataTypeType.BOOLEAN.equals(dataType)) {
                if (parValue != null && parValue.getValue() != null) {
                    valueType.setValueBoolean((Boolean) parValue.getValue());
                } else {
                    valueType.setNilValueBoolean();
                }
            } else if (DataTypeType.DATE_TIME.equals(dataType)) {
                if (parValue != null && parValue.getValue() != null) {
                    valueType.setValueDatetime((Calendar) parValue.getValue());
                } else {
                    valueType.setNilValueDatetime();
                }
            } else if (DataTypeType.DURATION.equals(dataType)) {
                setDurationValue(valueType, parValue);
            } else {
                // A data type matching none of the branches writes the literal text Unknown Type
                // instead of failing.
                valueType.setValueString("Unknown Type");
            }
        } catch (RuntimeException ex) {
            // Any runtime failure while setting the value, including a failed cast, is rethrown as
            // DCSRuntimeException. It carries the element's ID, its parameter ID and the offending
            // value, or null when no value object exists.
            throw new DCSRuntimeException(ex, DCSServiceErrorTexts.INVALID_BATCH_PARAMETER_VALUE_OF_BAD_TYPE_MSG,
                    valueType.getID(), valueType.getParameterID(), DataTypeType.STRING, parValue != null ? parValue.getValue() : null);
        }

    }

    /**
     * sets a duration value
     * 
     * @param valueType
     *            - batch value type as part of service
     * @param parValue
     *            - the value to be set as DCS input parameter
     */
    private void setDurationValue(BatchValueType valueType, IDCSBatchValue parValue) {
        // A duration may arrive as an IDCSDuration, unwrapped through getGDuration, or directly as
        // an XMLBeans GDuration. An object of any other class sets nothing, while a missing value
        // gives nil.
        if (parValue != null && parValue.getValue() != null) {
            Object durationValue = parValue.getValue();
            if (durationValue instanceof IDCSDuration) {
                valueType.setValueDuration(((IDCSDuration) durationValue).getGDuration());
            } else if (durationValue instanceof GDuration) {
                valueType.setValueDuration((GDuration)durationValue);
            }
        } else {
            valueType.setNilValueDuration();
        }
    }

    @Override
    public GetDCSBatchValuesDocument convertJMSToXMLObject(Message pJMSMessage) {
        // Parse failures are wrapped in DCSRuntimeException with the document type name and the
        // raw XML text.
        String xmlContent = getJMSMessageContent(pJMSMessage);
        GetDCSBatchValuesDocument msg;
        try {
            msg = GetDCSBatchValuesDocument.Factory.parse(xmlContent);
        } catch (XmlException e) {
            throw new DCSRuntimeException(e, DCSMessage.CONVERTING_XML_STRING_ERROR_MSG,
                    GetDCSBatchValuesDocument.class.getSimpleName(), xmlContent);
        }
        return msg;
    }

    @Override
    protected IDCSBatchParameterCollection convertXMLObjectToDCS(GetDCSBatchValuesDocument pRequest) {

        GetDCSBatchValuesDataAreaType dataArea = pRequest.getGetDCSBatchValues().getDataArea();
        // The collection is keyed by the request's batch ID. Parameters are added in the order of
        // the control recipe's elements, each carrying its element ID, parameter ID and data type.
        IDCSBatchParameterCollection collection = DCSServiceFactory
                .createDCSBatchParameterCollection(dataArea.getBatchID());
        for (RecipeElementType element : dataArea.getControlRecipe().getRecipeElementList()) {
            IDCSBatchParameter param = DCSServiceFactory.createDCSBatchParameter(element.getID(),
                    element.getParameterID(), element.getDataType());
            collection.addDCSBatchParameter(param);
        }

        return collection;
    }

    @Override
    protected OtherInformationsType getOtherInformationsFromXML(GetDCSBatchValuesDocument pRequest) {
        return pRequest.getGetDCSBatchValues().getOtherInformations();
    }

    @Override
    protected TransApplicationAreaType getApplicationAreaFromXML(GetDCSBatchValuesDocument pRequest) {
        return pRequest.getGetDCSBatchValues().getApplicationArea();
    }

    @Override
    protected ShowDCSBatchValuesDocument createBasicXMLObjectToReply() {
        ShowDCSBatchValuesDocument replyDoc = ShowDCSBatchValuesDocument.Factory.newInstance();
        ShowDCSBatchValuesType reply = replyDoc.addNewShowDCSBatchValues();
        reply.addNewApplicationArea();
        reply.addNewDataArea().addNewResponseCriteria();
        // All reply sections are created up front so the reply accessors below can reach them.
        reply.addNewOtherInformations();
        return replyDoc;
    }

    @Override
    protected TransApplicationAreaType getTransApplicationAreaType(ShowDCSBatchValuesDocument pReplyDoc) {
        return pReplyDoc.getShowDCSBatchValues().getApplicationArea();
    }

    @Override
    protected TransResponseCriteriaType getTransResponseCriteriaType(ShowDCSBatchValuesDocument pReplyDoc) {
        return pReplyDoc.getShowDCSBatchValues().getDataArea().getResponseCriteria();
    }

    @Override
    protected OtherInformationsType getOtherInformationsType(ShowDCSBatchValuesDocument pReplyDoc) {
        return pReplyDoc.getShowDCSBatchValues().getOtherInformations();
    }

    @Override
    protected ShowDCSBatchValuesDocument fillSpecificResponseDataToXMLObject(ShowDCSBatchValuesDocument xmlObject,
            IDCSResponse response) {
        IExtendedDCSBatchValuesResult result = (IExtendedDCSBatchValuesResult) response.getResult();
        ShowDCSBatchValuesType reply = xmlObject.getShowDCSBatchValues();
        // A ControlRecipe element is added on every reply, so a result with null batch values
        // still yields an empty control recipe.
        ShowDCSBatchValuesControlRecipeType controlRecipe = reply.getDataArea().addNewControlRecipe();
        if (result.getBatchValues() != null) {
            addBatchValues(controlRecipe, result.getBatchValues());
        }
        return xmlObject;
    }

    @Override
    protected IDCSResponse<IExtendedDCSBatchValuesResult> createEmptyResponse() {
        // Supplies a new response typed for the extended batch values result that
        // fillSpecificResponseDataToXMLObject casts to.
        return new DCSResponse<IExtendedDCSBatchValuesResult>();
    }

    /**
     * Helper for subclasses that wraps the parameter-to-value map and extra data into the extended
     * result type read when the reply is filled.
     */
    protected IExtendedDCSBatchValuesResult createExtendedResult(Map<IDCSBatchParameter, IDCSBatchValue> result,
            Map<String, Object> extendedData) {
        return new ExtendedDCSBatchValuesResult(result, extendedData);
    }
}
