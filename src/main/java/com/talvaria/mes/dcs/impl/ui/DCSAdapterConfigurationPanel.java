/*
 * Holds the adapter connection settings: broker URL, timeout in seconds, message time to live in
 * milliseconds, and a host-only flag. They sit in an input field panel filled with defaults at
 * construction. createDCSAdapterConfiguration parses the current text every time it is called;
 * startMock uses it, and call panels receive this panel in their constructors. The start button
 * launches one in-process Java DCS mock and, on success, locks the broker URL field. It then walks
 * the given tabbed pane, including nested tabbed panes, and sets receiver "JavaDCSMock" on any
 * call panel whose receiver is blank.
 */
package com.talvaria.mes.dcs.impl.ui;

import com.talvaria.mes.dcs.ifc.data.IDCSAdapterConfiguration;
import com.talvaria.mes.dcs.ifc.data.IMockReceivedMessageListener;
import com.talvaria.mes.dcs.impl.communication.mock.JavaDCSSimulationMock;
import com.talvaria.mes.dcs.impl.data.ExtendedDCSAdapterConfiguration;

import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import org.apache.commons.lang3.StringUtils;

@SuppressWarnings("javadoc")
public class DCSAdapterConfigurationPanel extends JPanel {

	private static final long serialVersionUID = 1L;

	/**
	 * The maximum size stops the page-axis BoxLayout from stretching the button across the panel.
	 */
	private static final Dimension BTN_DIMENSION = new Dimension(200, 80);
	private static final String BROKER_URL = "MessageBrokerURL";
	private static final String DCS_TIMEOUT_IN_SECONDS = "DCSTimeoutInSeconds";
	private static final String MSG_TIME_TO_LIVE = "MessageTimeToLiveInMilliSeconds";
	private static final String MSG_ONLY_FROM_THIS_HOST = "MockListensOnlyToMessagesSentByThisHost";
	private static final List<String> FIXED_LABELS = Arrays.asList(BROKER_URL, DCS_TIMEOUT_IN_SECONDS,
			MSG_TIME_TO_LIVE, MSG_ONLY_FROM_THIS_HOST);
	/**
	 * These defaults are applied once in the constructor; each key must equal a label in
	 * FIXED_LABELS.
	 */
	private static final String[][] DEFAULT_VALUES = {
			{ BROKER_URL, "failover:(tcp://localhost:61646)?randomize=false&timeout=2000" }, //
			{ DCS_TIMEOUT_IN_SECONDS, "2" }, //
			{ MSG_TIME_TO_LIVE, "300000" }, // 5 minutes
			{ MSG_ONLY_FROM_THIS_HOST, "true" } //
	};

	private final InputFieldPanel inputFieldPanel;

	/**
	 * Stays null until a start succeeds, and is reset to null on failure; startMock uses it as the
	 * "already running" flag.
	 */
	private JavaDCSSimulationMock javaDCSMock;
	private Button startMockBtn;

	private final JTabbedPane tabbedPane;

	private final IMockReceivedMessageListener receivedMessageListener;

	public DCSAdapterConfigurationPanel(IMockReceivedMessageListener receivedMessageListener, JTabbedPane tabbedPane) {
		this.tabbedPane = tabbedPane;
		this.receivedMessageListener = receivedMessageListener;
		this.setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));
		// The host flag appears in the third list and is later read with getInputBooleanValue
		// rather than as text.
		inputFieldPanel = new InputFieldPanel(FIXED_LABELS, Collections.<String> emptyList(),
				Arrays.asList(MSG_ONLY_FROM_THIS_HOST));
		inputFieldPanel.setValues(Arrays.asList(DEFAULT_VALUES));
		this.add(createMockButton());
		this.add(inputFieldPanel);
	}

	private Button createMockButton() {
		startMockBtn = new Button("Start Java DCS Mock");
		startMockBtn.setMaximumSize(BTN_DIMENSION);
		startMockBtn.setBackground(Color.WHITE);
		startMockBtn.addActionListener(new StartMSBMockActionListener());
		return startMockBtn;
	}

	/**
	 * The receivers are filled in after every click that gets through, even when the start just
	 * failed.
	 */
	private class StartMSBMockActionListener implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent e) {
			startMock();
			setJavaMockReceiver(tabbedPane);
		}
	}
	
	/**
	 * The button is disabled before starting, so a second click cannot begin another attempt while
	 * this one runs; the broker URL is locked only after startMock returns normally.
	 */
	private void startMock() {
		if (javaDCSMock != null) {
			return;
		}
		IDCSAdapterConfiguration dcsAdapterConfiguration = createDCSAdapterConfiguration();
		startMockBtn.setEnabled(false);
		javaDCSMock = new JavaDCSSimulationMock(dcsAdapterConfiguration, "JavaDCSMock", receivedMessageListener);
		try {
			javaDCSMock.startMock();
			inputFieldPanel.setEditable(BROKER_URL, false);
		} catch (RuntimeException e) {
			JOptionPane.showMessageDialog(this, e, "Error", JOptionPane.ERROR_MESSAGE);
			// allow another start attempt
			javaDCSMock = null;
			startMockBtn.setEnabled(true);
		}
	}

	/**
	 * Recurses into nested tabbed panes and changes only blank receivers, so a receiver already
	 * entered, such as "MES", is kept.
	 */
	private void setJavaMockReceiver(JTabbedPane tabbedPaneP) {
		for (int tabidx = 0; tabidx < tabbedPaneP.getTabCount(); tabidx++) {
			Component title = tabbedPaneP.getTabComponentAt(tabidx);
			Component component = tabbedPaneP.getComponentAt(tabidx);
			if (component instanceof BasicDCSCallPanel) {
				BasicDCSCallPanel dcsCallPanel = (BasicDCSCallPanel) component;
				if (StringUtils.isEmpty(dcsCallPanel.getReceiver())) {
					dcsCallPanel.setReceiver("JavaDCSMock");
				}
			}
			if (component instanceof JTabbedPane) {
				setJavaMockReceiver((JTabbedPane) component);
			}
		}
	}

	public String getMessageBrokerURL() {
		return inputFieldPanel.getInputTextValue(BROKER_URL);
	}

	public String getMessageTimeout() {
		return inputFieldPanel.getInputTextValue(DCS_TIMEOUT_IN_SECONDS);
	}

	public String getMessageTimeToLive() {
		return inputFieldPanel.getInputTextValue(MSG_TIME_TO_LIVE);
	}

	public JavaDCSSimulationMock getJavaDCSMock() {
		return this.javaDCSMock;
	}

	/**
	 * Every number is parsed anew on each call; invalid text shows a dialog and throws
	 * NumberFormatException, so no configuration object is returned.
	 */
	public IDCSAdapterConfiguration createDCSAdapterConfiguration() {
		return new ExtendedDCSAdapterConfiguration(getMessageBrokerURL(), getTimeoutInSecs(), getMsgTimeToLive(),
				getOnlyMsgFromThisHost());
	}

	private boolean getOnlyMsgFromThisHost() {
		return inputFieldPanel.getInputBooleanValue(MSG_ONLY_FROM_THIS_HOST);
	}

	/**
	 * "2" becomes 2 seconds; "2.5" or an empty field throws after the dialog.
	 */
	private int getTimeoutInSecs() {
		try {
			return Integer.parseInt(getMessageTimeout());
		} catch (NumberFormatException e) {
			JOptionPane.showMessageDialog(TestDCSAdapter.getFrame(), "timeout must be an integer value", "Input error",
					JOptionPane.ERROR_MESSAGE);
			throw e;
		}
	}

	/**
	 * The default "300000" parses to 300000L milliseconds; a non-integer value throws after the
	 * dialog.
	 */
	private long getMsgTimeToLive() {
		try {
			return Long.parseLong(getMessageTimeToLive());
		} catch (NumberFormatException e) {
			JOptionPane.showMessageDialog(TestDCSAdapter.getFrame(), "message time to live must be a long value",
					"Input error", JOptionPane.ERROR_MESSAGE);
			throw e;
		}
	}

}
