/*
 * Builds a Swing panel that collects a receiver, batch ID, equipment ID, control modules and a
 * start/end time window, calls the DCS service's getDCSAlarmEvents with them and prints the
 * returned alarms to the console. The base class receives the fixed labels and which of them are
 * date-time fields. Its process button ends in processDCSCall, which reads the current field
 * values at press time. Test-data buttons pre-fill fields with prepared values, and an extra
 * button clears only the date fields.
 */
package com.talvaria.mes.dcs.impl.ui;

import com.talvaria.mes.dcs.ifc.DCSServiceFactory;
import com.talvaria.mes.dcs.ifc.DCSStringConstants;
import com.talvaria.mes.dcs.ifc.IDCSService;
import com.talvaria.mes.dcs.ifc.data.IDCSAlarm;
import com.talvaria.mes.dcs.ifc.data.IGetDCSAlarmEventsParameter;
import com.talvaria.mes.dcs.ifc.exception.DCSException;
import com.talvaria.mes.dcs.impl.data.GetDCSAlarmEventsParameter;

import java.awt.Button;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.swing.JPanel;

import org.apache.commons.lang3.StringUtils;

/**
 * UI of the getDCSAlarmEvents call (Get DCS Alarms)
 * 
 */
public class GetDCSAlarmEventsPanel extends BasicDCSCallPanel
{
	
	private static final long serialVersionUID = 1L;
	
	// @formatter:off
	private static final String START_TIME = "StartTime";
	private static final String END_TIME = "EndTime";
	/**
	 * These label strings double as lookup keys for getInputTextValue, getInputDateValue and the
	 * test data sets, so renaming one here needs the same change in getDCSAlarms and the testData
	 * methods.
	 */
	private static final List<String> FIXED_LABELS = Arrays.asList("Receiver", "BatchID", "EquipmentID",
			                                                   "ControlModules", START_TIME, END_TIME);
	// @formatter:on
	private static final List<String> DATETIME_FIELDS = Arrays.asList(START_TIME, END_TIME);

	public GetDCSAlarmEventsPanel(OutputPanel printer, DCSAdapterConfigurationPanel dcsAdapterConfigurationPanel)
	{
		// Passing DATETIME_FIELDS makes the base panel treat StartTime and EndTime as date inputs;
		// they are later read back with getInputDateValue rather than as text.
		super(printer, dcsAdapterConfigurationPanel, FIXED_LABELS, DATETIME_FIELDS);

		setName("GetDCSAlarms");
		// The tooltip matches how the value is read: getDCSAlarms splits this field on commas via
		// getCommaSeparatedStringAsList.
		fixedParameterPanel.setToolTipText("ControlModules", "Comma separated list");

		add(createProcessButton("Get DCS Alarms (MES -> DCS)"));
		add(createTestDataHelperPanel());
	}

	private JPanel createTestDataHelperPanel()
	{
		List<Button4TestDataFillerBuilder> testDataFromFile = new ArrayList<>();
		testDataFromFile.add(testDataGood());
		testDataFromFile.add(testDataBad());
		testDataFromFile.add(testDataFromTo());
		testDataFromFile.add(testDataUnits());
		testDataFromFile.add(testDataControlModules());

		// No variable-row panel is passed (null), so every filler here sets only fixed fields. The
		// clear button is appended after the filler buttons.
		JPanel  p = createTestDataHelperPanel(testDataFromFile, null, null);
		p.add(createClearButton(fixedParameterPanel));
		return p;
	}

	/**
	 * The parameter has the same name as the inherited field and hides it; the local listener
	 * class captures this final parameter.
	 */
	private Button createClearButton(final InputFieldPanel fixedParameterPanel)
	{
		Button button = new Button("Clear Time Fields");
		button.setBackground(Color.WHITE);

		class ClearActionListener implements ActionListener
		{

			@Override
			public void actionPerformed(ActionEvent theEvent)
			{
				// Only the date inputs are cleared; receiver, batch, equipment and control module
				// texts stay as they are.
				fixedParameterPanel.clearDates();
			}

		}
		button.addActionListener(new ClearActionListener());

		return button;
	}
	
	private Button4TestDataFillerBuilder testDataGood()
	{
		// @formatter:off
		final String[][] fixedDataSet = {{"BatchID","BatchGood01"} };
		// @formatter:on

		return new Button4TestDataFillerBuilder("Good batch data", Arrays.asList(fixedDataSet));
	}
	
	private Button4TestDataFillerBuilder testDataBad()
	{
		// @formatter:off
		final String[][] fixedDataSet = {{"BatchID","BadBatch"} };
		// @formatter:on

		return new Button4TestDataFillerBuilder("Bad batch data", Arrays.asList(fixedDataSet));
	}

	private Button4TestDataFillerBuilder testDataUnits()
	{
		// @formatter:off
		final String[][] fixedDataSet = {{"EquipmentID","Unit01"} };
		// @formatter:on

		return new Button4TestDataFillerBuilder("Add units", Arrays.asList(fixedDataSet));
	}

	private Button4TestDataFillerBuilder testDataControlModules()
	{
		// @formatter:off
		final String[][] fixedDataSet = {{"ControlModules","controlModule01, controlModule10"} };
		// @formatter:on

		return new Button4TestDataFillerBuilder("Add control modules", Arrays.asList(fixedDataSet));
	}

	/**
	 * Both times use a 12-hour clock with an AM/PM marker, so the window runs from 11:11:11 in the
	 * morning of the 14th to 11:11:11 in the evening of the 16th.
	 */
	private Button4TestDataFillerBuilder testDataFromTo()
	{
		// @formatter:off
		final String[][] fixedDataSet = {
				{START_TIME, "2015-01-14 11:11:11 AM"},
				{END_TIME,"2015-01-16 11:11:11 PM"} };
		// @formatter:on

		return new Button4TestDataFillerBuilder("Add times", Arrays.asList(fixedDataSet));
	}

	@Override
	protected void processDCSCall() throws DCSException
	{
		getDCSAlarms();
	}
	
	/**
	 * Call DCS service getDCSAlarmEvents
	 * 
	 * @throws DCSException in case of any error occurs during retrieving of data
	 */
	private void getDCSAlarms() throws DCSException
	{
		// The service is looked up anew on every call, not cached in the panel.
		final IDCSService service = DCSServiceFactory.getService(IDCSService.class);

		String receiverID = fixedParameterPanel.getInputTextValue("Receiver");
		String batchId = fixedParameterPanel.getInputTextValue("BatchID");
		String unit = fixedParameterPanel.getInputTextValue("EquipmentID");
		List<String> controlModules = fixedParameterPanel.getCommaSeparatedStringAsList("ControlModules");
		// When a date field yields null, getCalender passes null on, leaving that end of the time
		// window unset in the parameter object.
		Calendar startDateTime = getCalender(fixedParameterPanel.getInputDateValue(START_TIME));
		Calendar endDateTime = getCalender(fixedParameterPanel.getInputDateValue(END_TIME));

		final IGetDCSAlarmEventsParameter parameter = new GetDCSAlarmEventsParameter();
		// The setters return the parameter, which allows the chain; control modules are set in a
		// separate statement.
		parameter.setBatchID(batchId).setUnitEquipmentID(unit).setStartTime(startDateTime).setEndTime(endDateTime);
		parameter.setControlModules(controlModules);

		// The receiver ID travels as its own argument, not inside the parameter object. The
		// adapter configuration is built from the configuration panel at call time. A DCSException
		// propagates out through processDCSCall.
		showAlarms(service.getDCSAlarmEvents(createDCSAdapterConfiguration(), receiverID, parameter));
	}
	
	/**
	 * Convert the Date to Calender, or null if no date is given.
	 */
	private Calendar getCalender(final Date theDate)
	{
		if(theDate == null)
		{
			return null;
		}
		// Calendar.getInstance uses the default time zone and locale; setTime then moves it to the
		// same instant as the given Date.
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(theDate);
		return calendar;
	}

	private void showAlarms(final List<IDCSAlarm> alarms)
	{
		StringBuilder strBuilder = new StringBuilder("Returned Alarms:");
		strBuilder.append(DCSStringConstants.LINE_BREAK);
	
		// An empty alarm list prints only the header line.
		for (final IDCSAlarm alarm : alarms)
		{
			strBuilder.append(DCSStringConstants.LINE_BREAK);
			strBuilder.append(" ");
			strBuilder.append(alarm.getTimestamp());
			strBuilder.append("'  EquipmentID= ");
			// A null or empty equipment ID is skipped, leaving just the label.
			if (StringUtils.isNotEmpty(alarm.getEquipmentID()))
			{
				strBuilder.append(alarm.getEquipmentID());
			}
			strBuilder.append("  Value= '");
			// The value is appended unconditionally; a null value appears as the text "null".
			strBuilder.append(alarm.getValue());
			strBuilder.append("'");
			strBuilder.append("  MessageText= ");
			// The message text is wrapped in quotes only when it is non-empty; otherwise the label
			// ends the line.
			if (StringUtils.isNotEmpty(alarm.getMessageText()))
			{
				strBuilder.append("'");
				strBuilder.append(alarm.getMessageText());
				strBuilder.append("'");
			}
		}
		setConsoleText(strBuilder.toString());
	}

}
