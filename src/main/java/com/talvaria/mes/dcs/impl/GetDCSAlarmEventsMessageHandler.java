/*
 * Builds the outgoing alarm-events request from a parameter object, then turns the reply into a
 * list of alarms plus response information. buildXMLObjectToSend validates the parameter object
 * and its time interval, then fills the data area, the application area and, when present, the
 * other informations. On the reply side, checkMessageResult stores the reply and its data area in
 * fields and checks them. convertDataReceived reads those fields to build the alarm list, and
 * buildResult wraps that list with the response informations. The reply-side methods share state
 * through fields, so checkMessageResult has to run before the other two.
 */
package com.talvaria.mes.dcs.impl;

import com.talvaria.mes.dcs.ifc.DCSCollectionUtil;
import com.talvaria.mes.dcs.ifc.EquipmentListType;
import com.talvaria.mes.dcs.ifc.EventsType;
import com.talvaria.mes.dcs.ifc.GetDCSAlarmEventsDataAreaType;
import com.talvaria.mes.dcs.ifc.GetDCSAlarmEventsDocument;
import com.talvaria.mes.dcs.ifc.GetDCSAlarmEventsType;
import com.talvaria.mes.dcs.ifc.OtherInformationsType;
import com.talvaria.mes.dcs.ifc.ShowDCSAlarmEventsDataAreaType;
import com.talvaria.mes.dcs.ifc.ShowDCSAlarmEventsDocument;
import com.talvaria.mes.dcs.ifc.ShowDCSAlarmEventsType;
import com.talvaria.mes.dcs.ifc.SingleEventType;
import com.talvaria.mes.dcs.ifc.data.IDCSAlarm;
import com.talvaria.mes.dcs.ifc.data.IExtendedDCSAlarmEventsResult;
import com.talvaria.mes.dcs.ifc.data.IGetDCSAlarmEventsParameter;
import com.talvaria.mes.dcs.ifc.exception.DCSException;
import com.talvaria.mes.dcs.impl.communication.DCSMessage;
import com.talvaria.mes.dcs.impl.communication.DCSMessageChannelType;
import com.talvaria.mes.dcs.impl.data.DCSAlarm;
import com.talvaria.mes.dcs.impl.data.ExtendedDCSAlarmsResult;
import com.talvaria.mes.dcs.impl.exception.DCSIllegalArgumentException;
import com.talvaria.mes.dcs.impl.exception.DCSServiceErrorTexts;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

/**
 * handle "GetDCSAlarmEvents" messages.<br>
 * <br>
 */
public class GetDCSAlarmEventsMessageHandler extends
		AbstractDCSMessageHandler<GetDCSAlarmEventsDocument, ShowDCSAlarmEventsDocument, IExtendedDCSAlarmEventsResult>
{
	/**
	 * Set by checkMessageResult and read again by convertDataReceived for its other informations.
	 */
	private ShowDCSAlarmEventsType replyObject;

	private ShowDCSAlarmEventsDataAreaType replyDataArea;

	/**
	 * Alarm list produced by convertDataReceived and handed to buildResult; it stays null until
	 * conversion has run.
	 */
	private List<IDCSAlarm> specificResult;

	public GetDCSAlarmEventsMessageHandler()
	{
		super(DCSMessageChannelType.GET_DCS_ALARM_EVENTS_REQUEST);
	}

	public GetDCSAlarmEventsDocument buildXMLObjectToSend(String senderId, IGetDCSAlarmEventsParameter getDCSAlarmEvents, Map<String, Object> otherInformations)
	{
		GetDCSAlarmEventsDocument document = GetDCSAlarmEventsDocument.Factory.newInstance();
		GetDCSAlarmEventsType request = document.addNewGetDCSAlarmEvents();
		request.setSchemeVersionID("2.3");
		
		request.setDataArea(createGetDCSAlarmEventsDataAreaType(getDCSAlarmEvents));

		fillApplicationArea(request.addNewApplicationArea(), senderId);

		OtherInformationsType otherInfos = createOtherInformations(otherInformations);
		// When createOtherInformations yields null, the optional element is left out of the
		// request instead of being set.
		if (otherInfos != null)
			request.setOtherInformations(otherInfos);

		return document;
	}

	private GetDCSAlarmEventsDataAreaType createGetDCSAlarmEventsDataAreaType(IGetDCSAlarmEventsParameter getDCSAlarmEvents)
	{
		GetDCSAlarmEventsDataAreaType dataArea = GetDCSAlarmEventsDataAreaType.Factory.newInstance();

		// Validated with checkObjectValue before any getter below is called on it.
		checkObjectValue(getDCSAlarmEvents, DCSServiceErrorTexts.INVALID_GET_ALARM_EVENTS_PARAMETERS_ERROR_MSG);

		dataArea.setBatchID(getDCSAlarmEvents.getBatchID());
		dataArea.setEquipmentID(getDCSAlarmEvents.getUnitEquipmentID());
		Calendar startTime = getDCSAlarmEvents.getStartTime();
		Calendar endTime = getDCSAlarmEvents.getEndTime();
		// The interval is checked before either time is written into the data area.
		checkInterval(startTime, endTime);
		dataArea.setStartTime(startTime);
		dataArea.setEndTime(endTime);

		addControlModules(dataArea, getDCSAlarmEvents.getControlModules());

		return dataArea;
	}

	private void checkInterval(Calendar startTime, Calendar endTime)
	{
		// An open interval is accepted: if either bound is missing, no ordering check is done.
		if (startTime == null || endTime == null)
			return;
		// compareTo >= 0 also rejects equal times: start 10:00 and end 10:00 give 0 and throw, so
		// only a start strictly before the end passes.
		if (startTime.compareTo(endTime) >= 0)
		{
			throw new DCSIllegalArgumentException(DCSServiceErrorTexts.INVALID_TIME_INTERVAL_ERROR_MSG);
		}	
	}

	private void addControlModules(GetDCSAlarmEventsDataAreaType dataArea, List<String> controlModules)
	{
		// With no control modules, no RecipeElement is added at all, so the request carries no
		// empty element.
		if (DCSCollectionUtil.isEmpty(controlModules))
			return;

		// A single RecipeElement holds every control module as a separate ActualEquipmentID, in
		// list order.
		EquipmentListType recipeElement = dataArea.addNewRecipeElement();

		for (String controlModule : controlModules)
		{
			recipeElement.addActualEquipmentID(controlModule);
		}
	}

	@Override
	protected void checkMessageResult(
			DCSMessage<GetDCSAlarmEventsDocument, ShowDCSAlarmEventsDocument> message) throws DCSException
	{
		// The reply and its data area are kept in fields because convertDataReceived reads them
		// afterwards.
		replyObject = message.getObjectReceived().getShowDCSAlarmEvents();
		replyDataArea = replyObject.getDataArea();

		// The data area is checked before its response criteria are read from it.
		checkResponseDataArea(replyDataArea, DCSServiceErrorTexts.GETTING_DCS_ALARM_EVENTS_FAILED_ERROR_MSG);
		checkResponseResult(replyDataArea.getResponseCriteria(), DCSServiceErrorTexts.GETTING_DCS_ALARM_EVENTS_FAILED_ERROR_MSG);
	}

	@Override
	protected void convertDataReceived() throws DCSException
	{
		// getEvents fails when the Events element is missing; an Events element with no alarms
		// gives an empty list.
		specificResult = toDCSAlarms(getEvents().getAlarmEventList());
		super.convertOtherInformations(replyObject.getOtherInformations());
	}

	private EventsType getEvents() throws DCSException
	{
		EventsType events = replyDataArea.getEvents();

		checkResponseObject(events, DCSServiceErrorTexts.GETTING_DCS_ALARM_EVENTS_FAILED_ERROR_MSG, DCSServiceErrorTexts.MISSING_EVENTS_IN_RESPONSE_ERROR_MSG);

		return events;
	}

	private List<IDCSAlarm> toDCSAlarms(List<SingleEventType> alarmEventList)
	{
		List<IDCSAlarm> parameters = new ArrayList<IDCSAlarm>();

		for (SingleEventType singleEventType : alarmEventList)
		{
			parameters.add(toDCSAlarm(singleEventType));
		}

		return parameters;
	}

	private IDCSAlarm toDCSAlarm(SingleEventType singleEvent)
	{
		// Timestamp, value and equipment ID go through the constructor; the message text is set
		// afterwards on the created alarm.
		IDCSAlarm alarm = new DCSAlarm(singleEvent.getTimeStamp(), singleEvent.getValue(), singleEvent.getEquipmentID());
		alarm.setMessageText(singleEvent.getMessageText());
		return alarm;
	}
	
	@Override
	protected IExtendedDCSAlarmEventsResult buildResult()
	{
		return new ExtendedDCSAlarmsResult(specificResult, getDCSResponseInformations());
	}
}
