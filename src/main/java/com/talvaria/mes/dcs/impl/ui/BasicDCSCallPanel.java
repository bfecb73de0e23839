/*
 * Base for test panels that call the DCS adapter and report the outcome. execute runs the
 * subclass's processDCSCall and sends DCSException and RuntimeException failures both to the
 * console and to an error dialog. The constructors pass to BasicTestDCSAdapterPanel, which builds
 * the form, and then post the usage hints. createStartStopListenerPanel builds the listener
 * controls, and they look up the mock from the configuration panel at click time. The append and
 * print helpers format text for the shared output panel.
 */
package com.talvaria.mes.dcs.impl.ui;

import static com.talvaria.mes.dcs.ifc.DCSStringConstants.LINE_BREAK;

import com.talvaria.mes.dcs.ifc.DCSStringConstants;
import com.talvaria.mes.dcs.ifc.data.IBeanInterface;
import com.talvaria.mes.dcs.ifc.exception.DCSException;
import com.talvaria.mes.dcs.impl.communication.mock.JavaDCSSimulationMock;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public abstract class BasicDCSCallPanel extends BasicTestDCSAdapterPanel {
	
	private static final long serialVersionUID = 1L;
	
	public static final String RECEIVER = "Receiver";
	public static final String BATCH_ID = "BatchID";
	public static final String EQUIPMENT_ID = "EquipmentID";
	public static final String RECIPE_ID = "RecipeID";
	public static final String MATERIAL_ID = "MaterialID";
	protected static final String CONTROL_MODULS = "ControlModules";
	/**
	 * Holds the same label text as EQUIPMENT_ID, so both constants refer to the same form field.
	 */
	protected static final String UNIT = "EquipmentID";
	
	public BasicDCSCallPanel(OutputPanel outputPanel, DCSAdapterConfigurationPanel dcsAdapterConfigPanel, List<String> fixedLabels) {
		// A missing date-time or extra field list becomes an empty list, so every constructor ends
		// in the five-argument one.
		this(outputPanel, dcsAdapterConfigPanel, fixedLabels, Collections.emptyList());
	}
	
	public BasicDCSCallPanel(OutputPanel outputPanel, DCSAdapterConfigurationPanel dcsAdapterConfigPanel, List<String> fixedLabels, List<String> dateTimeFields) {
		this(outputPanel, dcsAdapterConfigPanel, fixedLabels, dateTimeFields, Collections.emptyList());
	}
	
	public BasicDCSCallPanel(OutputPanel outputPanel, DCSAdapterConfigurationPanel dcsAdapterConfigPanel, List<String> fixedLabels, List<String> dateTimeFields, List<String> extraFields) {
		super(outputPanel, dcsAdapterConfigPanel, fixedLabels, dateTimeFields, extraFields);
		
		// Runs on each construction and replaces or adds the hint text in the shared output panel,
		// so the panel built most recently decides what is shown.
		showUsageHintsForDateFormats();
	}

	@Override
	protected void execute() {
		try {
			processDCSCall();
		} catch (DCSException e) {
			setConsoleText(LINE_BREAK + "On calling the DCS Adapter an error has occured." + LINE_BREAK + e.getDetailedErrorMessage() + LINE_BREAK);
			JOptionPane.showMessageDialog(this, e.getMessage(), "DCS error", JOptionPane.ERROR_MESSAGE);
		} catch(RuntimeException e) {
			setConsoleText(LINE_BREAK + "On calling the DCS Adapter an internal error has occured." + LINE_BREAK + getStackTrace(e) + LINE_BREAK);
			JOptionPane.showMessageDialog(this, e, "Internal error", JOptionPane.ERROR_MESSAGE);
		}
	}
	
	protected abstract void processDCSCall() throws DCSException;
	
	/**
	 * Prints the whole trace, including any cause chain, into an in-memory writer and returns it
	 * as a string.
	 */
	public static String getStackTrace(final Throwable throwable) {
		final StringWriter sw = new StringWriter();
		final PrintWriter pw = new PrintWriter(sw);
		throwable.printStackTrace(pw);
		return sw.toString();
	}

	protected void putInputToOutput() {
		// Puts each value straight after its label, with a newline before each label.
		StringBuilder sb = new StringBuilder().append("")
				.append("\nMessageBrokerURL").append(dcsAdapterConfigPanel.getMessageBrokerURL())
				.append("\nTimeout").append(dcsAdapterConfigPanel.getMessageTimeout());
		
		setConsoleText(sb.toString());
	}
	
	public String getReceiver() {
		return fixedParameterPanel.getInputTextValue(RECEIVER);
	}
	
	public void setReceiver(String receiver) {
		// setValues takes a list of label/value pairs; here the list holds one pair for the
		// Receiver field.
		fixedParameterPanel.setValues(Arrays.asList(new String[][] {new String[] {RECEIVER, receiver}}));
	}

	protected JPanel createStartStopListenerPanel() {
		return createStartStopListenerPanel(Collections.emptyList());
	}

	protected JPanel createStartStopListenerPanel(List<String> hints) {
		// The first Callable starts the mock's listener and the second stops it. Each one fetches
		// the mock when it is called, so a mock started after this panel was built is still found.
		// Without a mock, each returns false and shows an error dialog.
		StartStopListenersPanel listenerMockWebServicePnl = new StartStopListenersPanel(new Callable<Boolean>() {

			@Override
			public Boolean call() throws Exception {
				Boolean started;
				
				JavaDCSSimulationMock javaDCSMock = dcsAdapterConfigPanel.getJavaDCSMock();
				
				if(javaDCSMock != null) {
					javaDCSMock.startListener();
					started = true;
				} else {
					started = false;
					JOptionPane.showMessageDialog(BasicDCSCallPanel.this, "JavaDCSMock has to be started first.", "Internal error", JOptionPane.ERROR_MESSAGE);
				}
				
				return started;
			}
		}, new Callable<Boolean>() {

			@Override
			public Boolean call() throws Exception {
				Boolean stopped;
				
				JavaDCSSimulationMock javaDCSMock = dcsAdapterConfigPanel.getJavaDCSMock();
				
				if(javaDCSMock != null) {
					javaDCSMock.stopListener();
					stopped = true;
				} else {
					stopped = false;
					JOptionPane.showMessageDialog(BasicDCSCallPanel.this, "JavaDCSMock has to be started first.", "Internal error", JOptionPane.ERROR_MESSAGE);
				}
				
				return stopped;
			}
		});
		
		// Laid out top to bottom: the caller's hints first, then the fixed warning, then the
		// start/stop controls.
		JPanel hintsPnl = new JPanel();
		BoxLayout boxLayout = new BoxLayout(hintsPnl, BoxLayout.PAGE_AXIS);
		hintsPnl.setLayout(boxLayout);
		
		for(String hint : hints) {
			hintsPnl.add(new JLabel(hint));	
		}
		
		hintsPnl.add(new JLabel("Make sure to stop the listener mock before sending messages to PharmaSuite."));
		hintsPnl.add(listenerMockWebServicePnl);
		
		return hintsPnl;
	}
	
	protected void printMockReceivedMessage(String content, IBeanInterface bean) {
	}
	
	/**
	 * For example, label "BatchID" and value "B1" append "BatchID", a tab, "B1" and then a line
	 * break.
	 */
	protected void appendReceivedValue(StringBuilder sb, String label, String value) {
		appendLabel(sb, label);
		sb.append(value);
		sb.append(DCSStringConstants.LINE_BREAK);
	}
	
	protected void appendLabel(StringBuilder sb, String label) {
		sb.append(label);
		sb.append("\t");
	}
	
	protected void printSendDCSMessage(String content) {
		StringBuilder report = new StringBuilder();
		// The timestamp uses a 24-hour clock with a fixed US locale, so it does not depend on the
		// default locale, and content follows it with no separator.
		report.append(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));

		report.append(content);
		report.append(LINE_BREAK);
		
		setConsoleText(report.toString());
	}

	/**
	 * The text covers how the mock's listeners are separate from each other, how null and empty
	 * inputs are entered, and the duration syntax, not only date formats.
	 */
	private void showUsageHintsForDateFormats() {
		StringBuilder hints = new StringBuilder();
		
		hints.append("The Java DCS Mock consists of listeners for each channel. These listeners are independent of each other.");
		hints.append(LINE_BREAK);
		hints.append("E.g Setting DCS Parameters on the SetDCSParameter Listener doesn't impact the values the GetDCSParameter Listener returns.");
		
		hints.append(LINE_BREAK);
		hints.append(LINE_BREAK);
		hints.append("Strings: add \"null\" to get null values, for empty string remove the content of the input field.");
		hints.append(LINE_BREAK);
		hints.append("Other types: add null values by removing the content of the input field or adding \"null\".");
		hints.append(LINE_BREAK);
		hints.append("DateTime: creates the current timestamp if the input is not empty, otherwise null");
		hints.append(LINE_BREAK);
		
		hints.append(LINE_BREAK);
		// For example, P1DT2H3M4.5S means 1 day, 2 hours, 3 minutes and 4.5 seconds; the T must
		// come before the hours.
		hints.append("Duration: use the format of xsd:duration (Years and Month are not supported): 'PnDTnHnMnS'");
		hints.append(LINE_BREAK);
		hints.append(" P is a literal value that starts the expression");
		hints.append(LINE_BREAK);
		hints.append(" nD is the number of days followed by a literal D");
		hints.append(LINE_BREAK);
		hints.append(" T is a literal value that separates the date and time. T must be present to separate days and hours.");
		hints.append(LINE_BREAK);
		hints.append(" nH is the number of hours followed by a literal H");
		hints.append(LINE_BREAK);
		hints.append(" nM is the number of minutes followed by a literal M");
		hints.append(LINE_BREAK);
		hints.append(" nS is the number of seconds followed by a literal S, ");
		hints.append(LINE_BREAK);
		hints.append("        number might be an unsigned decimal number to define millis (e.g. 12.123 12 seconds 123 millis)");
		
		
		setUsageHints(hints.toString());
	}
}
