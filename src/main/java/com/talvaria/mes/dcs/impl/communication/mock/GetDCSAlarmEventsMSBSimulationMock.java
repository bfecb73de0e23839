/*
 * Simulates alarm-event queries against an in-memory list. The list is seeded from a static table
 * and can be extended by tests through addAlarmEvent. Each request is passed to the optional
 * listener. A batch ID starting with "Bad" gets an error reply with an empty list. Otherwise
 * createAlarmsList filters the stored events by unit, control modules, batch and an inclusive time
 * window, and turns each match into a DCSAlarm whose message text is the event comment.
 */
package com.talvaria.mes.dcs.impl.communication.mock;

import com.talvaria.mes.dcs.ifc.data.IDCSAdapterConfiguration;
import com.talvaria.mes.dcs.ifc.data.IDCSAlarm;
import com.talvaria.mes.dcs.ifc.data.IDCSResponse;
import com.talvaria.mes.dcs.ifc.data.IGetDCSAlarmEventsParameter;
import com.talvaria.mes.dcs.ifc.data.IMockReceivedMessageListener;
import com.talvaria.mes.dcs.impl.AbstractGetDCSAlarmEventsMessageListener;
import com.talvaria.mes.dcs.impl.data.DCSAlarm;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.commons.lang3.StringUtils;

/**
 * MSB simulation Mock for getting DCS alarms.
 *
 */
public class GetDCSAlarmEventsMSBSimulationMock extends AbstractGetDCSAlarmEventsMessageListener {

    private final IMockReceivedMessageListener receivedMessageListener;

    private static final String BATCH_GOOD_01 = "BatchGood01";
    private static final String UNIT_01 = "Unit01";

    /**
     * Uses a 12-hour hour field plus an AM/PM marker; getCalendar parses it with an English locale
     * so "AM" and "PM" are recognised whatever the default locale.
     */
    public static final String DATE_TIME_FORMAT = "yyyy-MM-dd hh:mm:ss a";

    protected GetDCSAlarmEventsMSBSimulationMock(IDCSAdapterConfiguration configuration, String systemName,
            IMockReceivedMessageListener receivedMessageListener) {
        super(configuration, systemName);
        this.receivedMessageListener = receivedMessageListener;
    }

    /**
     * Each row lists, in column order, batch ID, unit, event text, timestamp, comment (null
     * allowed) and control module. The timestamps are parsed while the class initialises, so one
     * malformed string makes the class itself fail to load.
     */
    private static final Object[][] ALARM_EVENT_DATA =
        {
            // @formatter:off
            //      0:BatchID,    1:UE_ID, 2:Event,                                                   3:Timestamp,    4: Comment, 5:ControlModule
            { BATCH_GOOD_01, UNIT_01, "critical event on controlModule01",             getCalendar("2015-01-12 11:11:11 AM"),
                "a comment for the critical event", "controlModule01" },
            { BATCH_GOOD_01, UNIT_01, "very critical event on controlModule01",        getCalendar("2015-01-13 11:11:11 AM"),
                "a comment",    "controlModule01" },
            { BATCH_GOOD_01, UNIT_01, "fire alarm event on controlModule11",           getCalendar("2015-01-14 11:11:11 AM"),
                null,           "controlModule11" },
            { BATCH_GOOD_01, UNIT_01, "fire alarm event on controlModule10",           getCalendar("2015-01-14 11:11:11 AM"),
                null,           "controlModule10" },
            { BATCH_GOOD_01, "Unit03", "another event on controlModule30",         getCalendar("2015-01-15 11:11:11 AM"),
                null,          "controlModule30" },
            { BATCH_GOOD_01, "Unit04", "an event on controlModule04",              getCalendar("2015-01-16 11:11:11 AM"),
                "This is a comment", "controlModule04" },
            { BATCH_GOOD_01, "Unit04", "fire alarm event on controlModule41",    getCalendar("2015-01-14 11:11:11 AM"),
                null,                "controlModule41" },
            { BATCH_GOOD_01, "Unit06", "a critical event event on controlModule06", getCalendar("2015-01-17 11:11:11 AM"),
                null,             "controlModule06" },
            { "BatchGood02", "Unit07", "an event on controlModule07",              getCalendar("2015-01-16 11:11:11 AM"),
                "This is a comment",               "controlModule07"},
            { "BatchGood02", "Unit08", "a critical event event on controlModule08", getCalendar("2015-01-17 11:11:11 AM"),
                null,              "controlModule08" },
            // @formatter:on
        };

    /**
     * These indexes must match the column order of the table above; arrayAsList reads every row
     * through them.
     */
    private static final int BATCH_IDX = 0;

    private static final int UNIT_IDX = 1;

    private static final int EVENT_IDX = 2;

    private static final int TIMESTAMP_IDX = 3;

    private static final int COMMENT_IDX = 4;

    private static final int CONTROL_MODULES_IDX = 5;

    /**
     * Wraps the checked ParseException in an unchecked one so it can be used inside a static
     * initializer. The resulting Calendar is in the default time zone.
     */
    private static Calendar getCalendar(String dateTime) {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_TIME_FORMAT, Locale.ENGLISH);
        try {
            calendar.setTime(sdf.parse(dateTime));
        } catch (ParseException e) {
            throw new RuntimeException("Error in test data", e);
        }
        return calendar;
    }

    // Is thread safe.
    private final List<AlarmEvent> alarmEvents = arrayAsList(ALARM_EVENT_DATA);

    /**
     * Runs once per mock instance during field initialisation, creating one AlarmEvent per table
     * row. Each mock gets its own list, but the Calendar objects are the static table's instances,
     * passed on as they are.
     */
    private List<AlarmEvent> arrayAsList(Object[][] objects) {
        // Copy-on-write list, so concurrent reads and additions need no synchronization.
        List<AlarmEvent> alarmEventsLocal = new CopyOnWriteArrayList<>();
        for (int rowIdx = 0; rowIdx < objects.length; rowIdx++) {
            Object[] oneRow = objects[rowIdx];
            AlarmEvent alarmEvent = new AlarmEvent((String)oneRow[UNIT_IDX], (String)oneRow[CONTROL_MODULES_IDX]);
            alarmEvent.setEvent((String)oneRow[EVENT_IDX])
                .setTimestamp((Calendar)oneRow[TIMESTAMP_IDX])
                .setBatchID((String)oneRow[BATCH_IDX])
                .setComment((String)oneRow[COMMENT_IDX]);
            alarmEventsLocal.add(alarmEvent);
        }
        return alarmEventsLocal;
    }

    /**
     * Add an alarm event for testing.
     *
     * @param alarmEvent
     *            The alarm event.
     */
    public void addAlarmEvent(AlarmEvent alarmEvent) {
        // Duplicates are kept, so the same event added twice is returned twice by later matching
        // queries.
        alarmEvents.add(alarmEvent);
    }

    /**
     * Applies the filters in this order: unit, control modules, batch, start and end. An empty
     * unit or batch ID matches any event. For example, batch "BatchGood02" with no unit, modules
     * or times returns the Unit07 and Unit08 events. Unit "Unit04" with modules
     * ["controlModule41"] returns just one alarm.
     */
    private List<IDCSAlarm> createAlarmsList(IGetDCSAlarmEventsParameter parameter) {
        String batchID = parameter.getBatchID();
        String unitEquipmentID = parameter.getUnitEquipmentID();
        // The list is dereferenced without a null check, so the parameter must supply a non-null,
        // possibly empty, list.
        List<String> controlModules = parameter.getControlModules();
        Calendar startTime = parameter.getStartTime();
        Calendar endTime = parameter.getEndTime();
        List<IDCSAlarm> alarms = new ArrayList<>();
        for (AlarmEvent alarm : alarmEvents) {
            Calendar timestamp = alarm.getTimestamp();
            String controlModule = alarm.getControlModule();
            // This if has no braces; its body is the whole nested if chain below, so all the
            // filters must pass.
            if (StringUtils.isEmpty(unitEquipmentID) || unitEquipmentID.equals(alarm.getUnitEquipmentID()))
                if (controlModules.isEmpty() || ((!controlModules.isEmpty()) && StringUtils.isNotEmpty(controlModule)
                    && controlModules.contains(controlModule))) {
                    if (StringUtils.isEmpty(batchID) || batchID.equals(alarm.getBatchID())) {
                        // Accepts timestamps at or after the start, so the bound is inclusive; a
                        // null start means no lower bound.
                        if ((startTime == null) || (startTime.before(timestamp) || startTime.compareTo(timestamp) == 0)) {
                            // Likewise inclusive at the end, and a null end leaves the window
                            // open.
                            if ((endTime == null)
                                || (endTime.after(timestamp) || endTime.compareTo(timestamp) == 0)) {
                                IDCSAlarm dcsAlarm =
                                    new DCSAlarm(alarm.getTimestamp(), alarm.getEvent(), alarm.getControlModule());
                                // The stored comment becomes the message text and may be null for
                                // rows without a comment.
                                dcsAlarm.setMessageText(alarm.getComment());
                                alarms.add(dcsAlarm);
                            }
                        }
                    }
                }
        }
        return alarms;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected IDCSResponse processRequest(
            String reqID, IGetDCSAlarmEventsParameter parameter, Map<String, Object> customData) {
        // Reporting happens before the error check, so failing requests are recorded too.
        if (receivedMessageListener != null) {
            receivedMessageListener.mockReceivedMessage(reqID, parameter);
        }
        String batchID = parameter.getBatchID();
        IDCSResponse response = createEmptyResponse();
        // StringUtils.startsWith returns false for a null batch ID. Such a request is filtered
        // normally, and the null batch then matches every batch.
        if (StringUtils.startsWith(batchID, "Bad")) {
            response.setReplyErrorMessage("An error at getting DCS Alarms has occured in the MSB DCS Mock.");
            // Even the error reply carries a result: an empty alarm list.
            response.setResult(createExtendedResult(Collections.emptyList(), Collections.emptyMap()));
        } else {
            response.setResult(createExtendedResult(createAlarmsList(parameter), Collections.emptyMap()));
        }
        return response;
    }
}
