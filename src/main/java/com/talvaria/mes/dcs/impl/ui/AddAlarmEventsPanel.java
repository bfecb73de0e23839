/*
 * Lets a user type the fields of an alarm event and push it into the running DCS simulation mock.
 * The constructor hands the field labels to the base panel, which builds the form, then fills it
 * with sample values and adds the process button. Pressing the button reaches execute, which needs
 * a started mock from the configuration panel; createAlarmEvent then reads the form into a new
 * AlarmEvent. The event's timestamp is always the current time at creation, not a value read from
 * the Timestamp field.
 */
package com.talvaria.mes.dcs.impl.ui;

import com.talvaria.mes.dcs.impl.communication.mock.AlarmEvent;
import com.talvaria.mes.dcs.impl.communication.mock.JavaDCSSimulationMock;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

public class AddAlarmEventsPanel extends BasicTestDCSAdapterPanel {

	private static final long serialVersionUID = 1L;
	private static final String TIMESTAMP = "Timestamp";
	/**
	 * The label text is "EquipmentID", so the form shows this field as EquipmentID, and the value
	 * is passed to AlarmEvent as the equipment ID.
	 */
	private static final String UNIT = "EquipmentID";
	private static final String CONTROL_MODUL = "ControlModule";
	private static final String BATCH_ID = "BatchID";
	private static final String EVENT = "Event";
	private static final String COMMENT = "Comment";
	/**
	 * The order of this list sets the order in which the base panel creates the fields.
	 */
	private static final List<String> FIXED_LABEL = Arrays.asList(BATCH_ID, UNIT, CONTROL_MODUL, EVENT, COMMENT);
	private static final List<String> DATETIME_FIELDS = Arrays.asList(TIMESTAMP);

	public AddAlarmEventsPanel(OutputPanel outputPanel, DCSAdapterConfigurationPanel dcsAdapterConfigPanel) {
		super(outputPanel, dcsAdapterConfigPanel, FIXED_LABEL, DATETIME_FIELDS);

		// This must run after super(...), because fixedParameterPanel is created in the base
		// constructor and is null before it.
		populateAlarmEventTemplateData();
		add(createProcessButton("Add an Alarm Event"));
	}

	private void populateAlarmEventTemplateData() {
		fixedParameterPanel.setInputValue(UNIT, "Unit01");
		fixedParameterPanel.setInputValue(CONTROL_MODUL, "controlModule01");
		fixedParameterPanel.setInputValue(BATCH_ID, "BatchGood01");
		fixedParameterPanel.setInputValue(EVENT, "An event has occured.");
		fixedParameterPanel.setInputValue(COMMENT, "This is a comment.");
	}

	@Override
	protected void execute() {
		JavaDCSSimulationMock javaDCSMock = dcsAdapterConfigPanel.getJavaDCSMock();

		// The configuration panel returns null until the mock has been started, so the event is
		// not built and only a message is shown.
		if (javaDCSMock == null) {
			setConsoleText("Please start mock to be able to add alarm events");
		} else {
			AlarmEvent alarmEvent = createAlarmEvent();
			javaDCSMock.addAlarmEvent(alarmEvent);
			// The pattern uses a 12-hour clock with an AM/PM marker in the default locale, so a
			// time of 14:05:09 prints as 02:05:09 PM.
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss a", Locale.getDefault());
			setConsoleText("Alarm event has been added. Timestamp=" + dateFormat.format(alarmEvent.getTimestamp().getTime()));
		}
	}

	private AlarmEvent createAlarmEvent() {
		String equipmentID = fixedParameterPanel.getInputTextValue(UNIT);
		String controlModule = fixedParameterPanel.getInputTextValue(CONTROL_MODUL);
		AlarmEvent alarmEvent = new AlarmEvent(equipmentID, controlModule);
		Calendar timestamp = Calendar.getInstance();
		alarmEvent.setTimestamp(timestamp);
		alarmEvent.setBatchID(fixedParameterPanel.getInputTextValue(BATCH_ID));
		alarmEvent.setEvent(fixedParameterPanel.getInputTextValue(EVENT));
		String comment = fixedParameterPanel.getInputTextValue(COMMENT);

		// A null or empty comment field leaves the event's comment unset rather than setting it to
		// an empty string.
		if (StringUtils.isNotEmpty(comment)) {
			alarmEvent.setComment(comment);
		}

		return alarmEvent;
	}

}
