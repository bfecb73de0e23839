/*
 * Handles get DCS alarm events requests received as JMS messages carrying XML. Incoming text is
 * parsed into a GetDCSAlarmEventsDocument. Its data area becomes an IGetDCSAlarmEventsParameter
 * holding the batch, the unit equipment, the control modules and a time window. Replies are built
 * as ShowDCSAlarmEventsDocument and filled with one alarm event per IDCSAlarm, taken from an
 * IExtendedDCSAlarmEventsResult, the type createExtendedResult produces for subclasses.
 */
package com.talvaria.mes.dcs.impl;

import com.talvaria.mes.dcs.ifc.DCSServiceFactory;
import com.talvaria.mes.dcs.ifc.EventsType;
import com.talvaria.mes.dcs.ifc.GetDCSAlarmEventsDataAreaType;
import com.talvaria.mes.dcs.ifc.GetDCSAlarmEventsDocument;
import com.talvaria.mes.dcs.ifc.OtherInformationsType;
import com.talvaria.mes.dcs.ifc.ShowDCSAlarmEventsDocument;
import com.talvaria.mes.dcs.ifc.ShowDCSAlarmEventsType;
import com.talvaria.mes.dcs.ifc.SingleEventType;
import com.talvaria.mes.dcs.ifc.TransApplicationAreaType;
import com.talvaria.mes.dcs.ifc.TransResponseCriteriaType;
import com.talvaria.mes.dcs.ifc.data.IDCSAdapterConfiguration;
import com.talvaria.mes.dcs.ifc.data.IDCSAlarm;
import com.talvaria.mes.dcs.ifc.data.IDCSResponse;
import com.talvaria.mes.dcs.ifc.data.IExtendedDCSAlarmEventsResult;
import com.talvaria.mes.dcs.ifc.data.IGetDCSAlarmEventsParameter;
import com.talvaria.mes.dcs.ifc.exception.DCSRuntimeException;
import com.talvaria.mes.dcs.impl.communication.DCSMessage;
import com.talvaria.mes.dcs.impl.communication.DCSMessageChannelType;
import com.talvaria.mes.dcs.impl.data.DCSResponse;
import com.talvaria.mes.dcs.impl.data.ExtendedDCSAlarmsResult;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.jms.Message;

import org.apache.commons.lang3.StringUtils;
import org.apache.xmlbeans.XmlException;

/**
 * Abstract DCS service getting alarm event history implementation (delivers get alarm events request)
 */
public abstract class AbstractGetDCSAlarmEventsMessageListener extends
        AbstractDCSMessageListener<ShowDCSAlarmEventsDocument, GetDCSAlarmEventsDocument, IGetDCSAlarmEventsParameter> {

    /**
     * Constructor
     * 
     * @param configuration
     *            - the DCS adapter configuration
     * @param dcsConnectorID
     *            - the ID of the DCS connector
     */
    protected AbstractGetDCSAlarmEventsMessageListener(IDCSAdapterConfiguration configuration, String dcsConnectorID) {
        // Fixes the channel to the get DCS alarm events request type; subclasses cannot choose
        // another.
        super(configuration, DCSMessageChannelType.GET_DCS_ALARM_EVENTS_REQUEST, dcsConnectorID);
    }

    /**
     * Adds an Alarm Event to the result XML Object
     * 
     * @param pEvts
     *            - result alarm events object
     * @param pAlarm
     *            - alarm event as DCS input parameter
     */
    private void addAlarmEvent(EventsType pEvts, IDCSAlarm pAlarm) {
        // Equipment ID, timestamp and value are copied as they are. The message text is set only
        // when StringUtils.isNotEmpty holds, so null or an empty string leaves it out, while a
        // single space is still written.
        SingleEventType alarmEvent = pEvts.addNewAlarmEvent();
        alarmEvent.setEquipmentID(pAlarm.getEquipmentID());
        alarmEvent.setTimeStamp(pAlarm.getTimestamp());
        alarmEvent.setValue(pAlarm.getValue());
        if (StringUtils.isNotEmpty(pAlarm.getMessageText())) {
            alarmEvent.setMessageText(pAlarm.getMessageText());
        }
    }

    @Override
    public GetDCSAlarmEventsDocument convertJMSToXMLObject(Message pJMSMessage) {
        // Parse failures are wrapped in DCSRuntimeException together with the document type name
        // and the raw XML text.
        String xmlContent = getJMSMessageContent(pJMSMessage);
        GetDCSAlarmEventsDocument msg;
        try {
            msg = GetDCSAlarmEventsDocument.Factory.parse(xmlContent);
        } catch (XmlException e) {
            throw new DCSRuntimeException(e, DCSMessage.CONVERTING_XML_STRING_ERROR_MSG,
                    GetDCSAlarmEventsDocument.class.getSimpleName(), xmlContent);
        }
        return msg;
    }

    @Override
    protected IGetDCSAlarmEventsParameter convertXMLObjectToDCS(GetDCSAlarmEventsDocument pRequest) {
        IGetDCSAlarmEventsParameter param = DCSServiceFactory.createGetDCSAlarmEventsParameter();
        GetDCSAlarmEventsDataAreaType dataArea = pRequest.getGetDCSAlarmEvents().getDataArea();
        param.setBatchID(dataArea.getBatchID());
        param.setUnitEquipmentID(dataArea.getEquipmentID());
        // Control modules default to an immutable empty list when the request has no recipe
        // element, so the parameter receives a list rather than null in that case. Otherwise the
        // recipe element's actual equipment IDs are passed on.
        List<String> controModules = Collections.emptyList();
        if (dataArea.getRecipeElement() != null) {
            controModules = dataArea.getRecipeElement().getActualEquipmentIDList();
        }
        param.setControlModules(controModules);
        // Start and end time are copied as given; no ordering between them is checked here.
        param.setStartTime(dataArea.getStartTime());
        param.setEndTime(dataArea.getEndTime());
        return param;
    }

    @Override
    protected OtherInformationsType getOtherInformationsFromXML(GetDCSAlarmEventsDocument pRequest) {
        return pRequest.getGetDCSAlarmEvents().getOtherInformations();
    }

    @Override
    protected TransApplicationAreaType getApplicationAreaFromXML(GetDCSAlarmEventsDocument pRequest) {
        return pRequest.getGetDCSAlarmEvents().getApplicationArea();
    }

    @Override
    protected ShowDCSAlarmEventsDocument createBasicXMLObjectToReply() {
        ShowDCSAlarmEventsDocument replyDoc = ShowDCSAlarmEventsDocument.Factory.newInstance();
        ShowDCSAlarmEventsType reply = replyDoc.addNewShowDCSAlarmEvents();
        reply.addNewApplicationArea();
        // Only the application area and the data area with its response criteria are created here.
        // The Events element is added by fillSpecificResponseDataToXMLObject, and only when an
        // alarm list exists.
        reply.addNewDataArea().addNewResponseCriteria();
        return replyDoc;
    }

    @Override
    protected TransApplicationAreaType getTransApplicationAreaType(ShowDCSAlarmEventsDocument pReplyDoc) {
        return pReplyDoc.getShowDCSAlarmEvents().getApplicationArea();
    }

    @Override
    protected TransResponseCriteriaType getTransResponseCriteriaType(ShowDCSAlarmEventsDocument pReplyDoc) {
        return pReplyDoc.getShowDCSAlarmEvents().getDataArea().getResponseCriteria();
    }

    @Override
    protected OtherInformationsType getOtherInformationsType(ShowDCSAlarmEventsDocument pReplyDoc) {
        return pReplyDoc.getShowDCSAlarmEvents().getOtherInformations();
    }

    @Override
    protected ShowDCSAlarmEventsDocument fillSpecificResponseDataToXMLObject(ShowDCSAlarmEventsDocument xmlObject,
            IDCSResponse response) {
        // The raw response result is cast to the extended alarm result type before its alarms are
        // read.
        IExtendedDCSAlarmEventsResult result = (IExtendedDCSAlarmEventsResult) response.getResult();
        ShowDCSAlarmEventsType reply = xmlObject.getShowDCSAlarmEvents();
        // A null alarm list leaves the data area without Events, while an empty list still adds an
        // empty Events element. For example, two alarms yield one Events element holding two
        // AlarmEvent children in list order.
        if (result.getAlarms() != null) {
            EventsType evts = reply.getDataArea().addNewEvents();
            for (IDCSAlarm pAlarm : result.getAlarms()) {
                addAlarmEvent(evts, pAlarm);
            }
        }
        return xmlObject;
    }

    @Override
    protected IDCSResponse<IExtendedDCSAlarmEventsResult> createEmptyResponse() {
        // Supplies a new response typed for the extended alarm result that
        // fillSpecificResponseDataToXMLObject casts to.
        return new DCSResponse<IExtendedDCSAlarmEventsResult>();
    }

    /**
     * Helper for subclasses that wraps the alarm list and extra data into the extended result type
     * expected by fillSpecificResponseDataToXMLObject.
     */
    protected IExtendedDCSAlarmEventsResult createExtendedResult(List<IDCSAlarm> alarms,
            Map<String, Object> extendedData) {
        return new ExtendedDCSAlarmsResult(alarms, extendedData);
    }
}
