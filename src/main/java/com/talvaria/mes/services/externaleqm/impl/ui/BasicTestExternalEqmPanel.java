/*
 * Provides the shared base for Swing test panels that build one external equipment message from
 * labelled input fields, send it and show the outcome in a shared output panel. The constructor
 * puts a fixed-parameter input panel at the top of a vertical layout, and subclasses then add
 * their own process button and test-data buttons below it. Clicking the process button clears the
 * output, shows a status line and then queues sandboxedExecute on the Swing event queue.
 * sandboxedExecute asks the subclass factory for a sender/awaiter, shows the outgoing message,
 * sends it and waits for the reply, then prints the result. JMS failures and runtime failures are
 * each reported both in the console text and in an error dialog.
 */
package com.talvaria.mes.services.externaleqm.impl.ui;

import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.services.externaleqm.ifc.data.IExternalEqmResponse;
import com.talvaria.mes.services.externaleqm.ifc.messaging.ExternalEqmMessage;
import com.talvaria.mes.services.externaleqm.ifc.messaging.ExternalEqmMessageSenderAndReplyAwaiter;

import java.awt.Button;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.jms.JMSException;
import javax.swing.BoxLayout;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

@SuppressWarnings("squid:S2160") // Suppress Sonar Issue that equal and hashCode is missing. This panel will not be serialized.
public abstract class BasicTestExternalEqmPanel extends JPanel {

	private static final long serialVersionUID = 1L;

	/**
	 * Public static variables
	 */
	public static final String RECEIVER = "Receiver";
	/**
	 * These label strings are also the keys passed to the input panel's getInputTextValue and
	 * setValues. A subclass's label list, its test-data rows and its factory lookups must
	 * therefore all use these same constants.
	 */
	public static final String SENDER = "Sender";
	public static final String USER = "User";
	public static final String ANY_USER = "AnyUser";

	/**
	 * Protected static variables used by different panels.
	 */
	protected static final String ANY_EQUIPMENT_ID = "anEquipment";
	protected static final String A_BAD_EQUIPMENT_ID = "BadEquipment"; // causes an error in the equipment mock
	protected static final String ANY_PROPERTY_ID = "aProperty";
	protected static final String ANY_ATTRIBUTE_ID = "anAttribute";
	protected static final String ANY_PURPOSE = "aPurpose";
	protected static final String ANY_TRIGGER = "aTrigger";

	/**
	 * Further static variables
	 */
	protected static final String EXTERNAL_EQM_MOCK = "ExternalEqmMock";
	private static final Color COLOR_PROCESS_BUTTON = new Color(0, 205, 18);       // The bgColour of the "Process" button
	protected static final Dimension BTN_PREFERRED_SIZE = new Dimension(900, 50);  // The preferred size of the "Process" button
	private static final Font FONT_PROCESS_BUTTON = new Font("Arial", Font.BOLD, 15); // The font of the labels of the Process button

	/**
	 * GUI Elements
	 */
	protected InputFieldPanel fixedParameterPanel;
	/**
	 * The output panel is supplied by the caller and not created here. Every console, hint and XML
	 * display, including the ones made by subclasses, goes through it.
	 */
	private OutputPanel outputPanel;

	/*
	 * Constructors
	 */

	public BasicTestExternalEqmPanel(final OutputPanel theOutputPanel, final List<String> fixedLabels,
			final List<String> datetimeFields, final List<String> booleanFields) {
		super();
		outputPanel = theOutputPanel;
		// PAGE_AXIS stacks children top to bottom in the order they are added. The fixed-parameter
		// panel stays first, and whatever a subclass adds after super() appears beneath it.
		setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));
		fixedParameterPanel = new InputFieldPanel(fixedLabels, datetimeFields, booleanFields);
		add(fixedParameterPanel);
	}
	
	public BasicTestExternalEqmPanel(final OutputPanel theOutputPanel, final List<String> fixedLabels) {		
		// Passes empty lists, so none of the fixed fields is treated as a datetime field or a
		// boolean field.
		this(theOutputPanel, fixedLabels, Collections.emptyList(), Collections.emptyList());
	}
	
	/*
	 * Access GUI elements
	 */

	protected OutputPanel getOutputPanel() {
		return outputPanel;
	}

	/**
	 * @return a button that will trigger "sandboxedExecute()" which in turn will call sendExternalEqmMessage().
	 */
	protected Button createProcessButton(final String text) {
		final Button button = new Button(text);
		button.setPreferredSize(BTN_PREFERRED_SIZE);
		button.setBackground(COLOR_PROCESS_BUTTON);
		button.setFont(FONT_PROCESS_BUTTON);

		// The local listener captures this panel, so a press always acts on the panel that created
		// the button.
		class ExecuteActionListener implements ActionListener {
			@Override
			public void actionPerformed(final ActionEvent e) {
				outputPanel.clearText();
				setConsoleText("Sending DCS Message ...");
				// invokeLater queues the send behind the clear and status updates already posted,
				// but the send still runs on the event dispatch thread.
				SwingUtilities.invokeLater(() -> sandboxedExecute());
			}
		}

		button.addActionListener(new ExecuteActionListener());
		return button;
	}

	/**
	 * Launch ExternalEqm message.
	 */
	private void sandboxedExecute() {
		// JMSException is caught separately from other runtime errors so that communication
		// failures and internal failures get different console text and dialog titles.
		try {
			sendExternalEqmMessage();
		} catch (final JMSException e) {
			outputPanel.setConsoleText(
					StringConstants.LINE_BREAK + "On sending External Eqm Message an error has occured."
					+ StringConstants.LINE_BREAK + e.getLocalizedMessage() + StringConstants.LINE_BREAK);
			JOptionPane.showMessageDialog(this, e.getMessage(), "Communication error", JOptionPane.ERROR_MESSAGE);
		} catch (final RuntimeException e) {
			outputPanel.setConsoleText(
					StringConstants.LINE_BREAK + "On calling External Eqm Message an internal error has occured."
						+ StringConstants.LINE_BREAK + getStackTrace(e) + StringConstants.LINE_BREAK);
			// Here the exception object itself is passed as the dialog message, so the dialog
			// shows its toString, while the console gets the full stack trace.
			JOptionPane.showMessageDialog(this, e, "Internal error", JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * @return a String with the full stack Trace of the exception
	 */
	public static String getStackTrace(final Throwable aThrowable) {
	    final StringWriter result = new StringWriter();
	    // try-with-resources closes the PrintWriter before result is read, so everything
	    // printStackTrace wrote is in the StringWriter.
	    try(final PrintWriter printWriter = new PrintWriter(result)){
	        aThrowable.printStackTrace(printWriter);
	    }
	    return result.toString();
	}

	/**
	 * Sends an external eqm message defined by the child panel.
	 */
	private void sendExternalEqmMessage() throws JMSException {

		// The subclass builds a new sender/awaiter from the current field values on every press.
		final ExternalEqmMessageSenderAndReplyAwaiter amsg = createExternalEqmMessageSenderAndReplyAwaiter();
		// The outgoing message is displayed before sending, so it stays visible even if
		// sendAndListen4Reply throws.
		setOutputXMLSendText(amsg.getSendMessage());
		final boolean successfulProcessing = amsg.sendAndListen4Reply();
		setOutputText(amsg, successfulProcessing);
	}

	/**
	 * Factory method to create individual ExternalEqmMessageSenderAndReplyAwaiter.
	 * 
	 * @return the message sender and reply aware bean for external equipment message
	 */ 
	protected abstract ExternalEqmMessageSenderAndReplyAwaiter createExternalEqmMessageSenderAndReplyAwaiter();

	/*
	 * Build GUI Elements to help with test data entry.
	 */

	protected JPanel createTestDataHelperPanel(final List<Button4TestDataFillerBuilder> buttonsWithTestData) {
		final JPanel panel = new JPanel();

		// Each builder receives this panel's fixedParameterPanel, so its button writes into this
		// panel's fields. The JPanel's default FlowLayout places the buttons side by side in list
		// order.
		for(final Button4TestDataFillerBuilder builder : buttonsWithTestData) {
			panel.add(builder.createTestDataButton(fixedParameterPanel));
		}
		return panel;
	}

	/*
	 * Getters and Setters
	 */
	public String getReceiver() {
		return fixedParameterPanel.getInputTextValue(RECEIVER);
	}

	public void setReceiver(final String newReceiver) {
		// Builds a single label/value row in the same format the test-data buttons use, so only
		// the Receiver field is supplied.
		final String[][] rows = {
				{RECEIVER, newReceiver}
		};
		fixedParameterPanel.setValues(Arrays.asList(rows));
	}

	/**
	 * Empty hook; the base class does nothing when the mock starts.
	 */
	public void javaMockStarted() {
		// can be overridden in child classes.
	}

	/*
	 * Helper methods for displaying information
	 */

	// Simple setter to delegate to the correct output text field

	protected void setConsoleText(final String consoleText) {
		getOutputPanel().setConsoleText(consoleText);
	}

	protected void setUsageHints(final String usageHints) {
		getOutputPanel().setUsageHints(usageHints);
	}

	protected void setOutputXMLSendText(final String xmlText) {
		getOutputPanel().setOutputXMLSendText(xmlText);
	}

	protected void setOutputXMLReceivedText(final String xmlText) {
		getOutputPanel().setOutputXMLReceivedText(xmlText);
	}

	/**
	 * These overloads pass whole message objects instead of XML strings, and the output panel
	 * decides how to render them.
	 */
	protected void setOutputXMLReceivedText(final ExternalEqmMessage receivedMessage) {
		getOutputPanel().setOutputXMLReceivedText(receivedMessage);
	}

	protected void setOutputXMLSendText(final ExternalEqmMessage sendMessage) {
		getOutputPanel().setOutputXMLSendText(sendMessage);
	}

	/**
	 * Returns "No message" for a null message and "No XML Object" when the XML object is null;
	 * otherwise it returns that object's toString.
	 */
	protected String getMessageToPrint(final ExternalEqmMessage msg) {
		if (msg == null) {
			return "No message";
		}
		if (msg.getXMLObject() == null) {
			return "No XML Object";
		}
		return msg.getXMLObject().toString();
	}

	protected void setOutputText(final ExternalEqmMessageSenderAndReplyAwaiter amsg, final boolean successfulProcessing) {

		// The awaiter filled this response while waiting for the reply, and both branches below
		// read it.
		final IExternalEqmResponse receivedResponse = amsg.getReceivedResponse();
		final StringBuilder sb = new StringBuilder();
		if (successfulProcessing) {
			sb.append("Message successfully send");
		} else {
			// On failure the console starts with the reply's error message, for example "Message
			// replies error " followed by that message. Either branch then adds a blank line,
			// "Received Response:" and the response's toString.
			sb.append("Message replies error ");
			sb.append(receivedResponse.getReplyErrorMessage());
		}
		sb.append('\n');

		sb.append('\n');
		sb.append("Received Response: ");
		sb.append('\n');
		sb.append(receivedResponse.toString());
		setConsoleText(sb.toString());

		// The sent message is shown again next to the received one, so both XML views reflect the
		// same exchange.
		setOutputXMLSendText(amsg.getSendMessage());
		setOutputXMLReceivedText(amsg.getReceivedMessage());
	}
	
	protected void showUsageHints() {
		// Builds one newline-separated hint text and hands it to the output panel's usage-hint
		// area. In this code, ChangePropertyValuePanel calls it from its constructor.
		final StringBuilder sb = new StringBuilder("Hints: ");
		sb.append('\n');
		sb.append("To add null values, remove the content of the input field for the value.");
		sb.append('\n');
		sb.append("For Strings add \"null\" to add null values and remove the content of the input field for empty string.");
		sb.append('\n');
		sb.append("For DateTime add any string to send the now timestamp, to add null values remove the content of the input field.");
		sb.append('\n');
		sb.append('\n');
		sb.append("For Duration use the format of xsd:duration (Years and Month are not supported): 'PnDTnHnMnS' - e.g. 'P5DT12H35M30S'");
		sb.append('\n');
		sb.append(" P is a literal value that starts the expression");
		sb.append('\n');
		sb.append(" nD is the number of days followed by a literal D");
		sb.append('\n');
		sb.append(" T is a literal value that separates the date and time. T must be present to separate days and hours.");
		sb.append('\n');
		sb.append(" nH is the number of hours followed by a literal H");
		sb.append('\n');
		sb.append(" nM is the number of minutes followed by a literal M");
		sb.append('\n');
		sb.append(" nS is the number of seconds followed by a literal S, ");
		sb.append('\n');
		sb.append("        number might be an unsigned decimal number to define millis (e.g. 12.123 12 seconds 123 millis)");
		setUsageHints(sb.toString());		
	}
}
