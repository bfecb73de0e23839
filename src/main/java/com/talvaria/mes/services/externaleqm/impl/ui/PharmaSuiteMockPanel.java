/*
 * Builds the top panel of the test tool: a start button above an input panel that shows messaging
 * settings taken from MessageInfrastructureDefinition, where only the host-filter flag can be
 * edited. A click creates a PSExternalEqmSimulationMock with the output listener and that flag,
 * then starts it. If starting throws a RuntimeException, the error is shown in a dialog and the
 * button is enabled again so the user can retry. After each click the panel walks the given tabbed
 * pane, puts "PharmaSuiteMock" into every empty receiver of a BasicTestExternalEqmPanel tab, and
 * notifies each such tab that the mock has started.
 */
package com.talvaria.mes.services.externaleqm.impl.ui;

import com.talvaria.mes.commons.messaging.ifc.MessageInfrastructureDefinition;
import com.talvaria.mes.services.externaleqm.impl.listener.mock.IMockReceivedMessageListener;
import com.talvaria.mes.services.externaleqm.impl.listener.mock.PSExternalEqmSimulationMock;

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

/**
 * Panel to start the PharmaSuite listener mock, shown at the top of {@link TestExternalEqm}.
 *
 */
public class PharmaSuiteMockPanel extends JPanel {

	private static final long serialVersionUID = 1L;

	/**
	 * Upper size limit for the start button, so the vertical BoxLayout does not stretch it across
	 * the full panel width.
	 */
	private static final Dimension BTN_DIMENSION = new Dimension(200, 80);

	private static final String BROKER_URL = "MessageBrokerURL";

	private static final String DCS_TIMEOUT_IN_SECONDS = "MessagingTimeout (ms)";

	private static final String MSG_TIME_TO_LIVE = "MessageTimeToLive (ms)";

	private static final String MSG_ONLY_FROM_THIS_HOST = "MockListensOnlyToMessagesSentByThisHost";

	/**
	 * Labels for the input fields.
	 */
	private static final List<String> FIXED_LABELS = Arrays.asList(BROKER_URL, DCS_TIMEOUT_IN_SECONDS,
			MSG_TIME_TO_LIVE, MSG_ONLY_FROM_THIS_HOST);

	/**
	 * Contains label / value pairs for the fixed input fields.
	 */
	private static final String[][] DEFAULT_VALUES = { { BROKER_URL, MessageInfrastructureDefinition.getMessageClientFailoverURL() }, //
	{ DCS_TIMEOUT_IN_SECONDS, "" + MessageInfrastructureDefinition.getMessagingTimeout() }, //
	{ MSG_TIME_TO_LIVE, "" + MessageInfrastructureDefinition.getMessageTimeToLive() }, //
	{ MSG_ONLY_FROM_THIS_HOST, "" + true } //
	};

	private final InputFieldPanel inputFieldPanel;

	/**
	 * Stays null until a start is attempted and is set back to null when starting fails, so a
	 * non-null value makes later clicks return early.
	 */
	private PSExternalEqmSimulationMock pharmaSuiteMock;

	private Button startMockBtn;

	/**
	 * Kept so the tabs can be walked on each click, which also reaches tabs added after this panel
	 * was built.
	 */
	private final JTabbedPane tabbedPane;

	/**
	 * Passed to every mock created here, which reports received messages to it.
	 */
	private final IMockReceivedMessageListener mockListener;

	public PharmaSuiteMockPanel(final JTabbedPane theTabbedPane, IMockReceivedMessageListener theOutputArea) {
		tabbedPane = theTabbedPane;
		mockListener = theOutputArea;
		setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));

		// The host flag goes in the third list and is later read with getInputBooleanValue.
		inputFieldPanel = new InputFieldPanel( //
				FIXED_LABELS, //
				Collections.emptyList(), //
				Arrays.asList(MSG_ONLY_FROM_THIS_HOST) //
		);

		inputFieldPanel.setValues(Arrays.asList(DEFAULT_VALUES));
		// The three messaging settings are shown read-only, and the host flag stays editable
		// because startMock reads it.
		inputFieldPanel.setEditable(BROKER_URL, false);
		inputFieldPanel.setEditable(DCS_TIMEOUT_IN_SECONDS, false);
		inputFieldPanel.setEditable(MSG_TIME_TO_LIVE, false);

		add(createMockButton());
		add(inputFieldPanel);
	}

	private Button createMockButton() {
		startMockBtn = new Button("Start PharmaSuite Listener Mock");
		startMockBtn.setMaximumSize(BTN_DIMENSION);
		startMockBtn.setBackground(Color.WHITE);
		startMockBtn.addActionListener(new StartMockActionListener());
		return startMockBtn;
	}

	private void startMock() {
		if (pharmaSuiteMock != null) {
			return;
		}
		// Disabled before the mock is built so a second click cannot start another one while this
		// start is in progress.
		startMockBtn.setEnabled(false);
		// Read once at start time, so editing the flag later does not affect a mock that is
		// already running.
		boolean inputBooleanValue = inputFieldPanel.getInputBooleanValue(MSG_ONLY_FROM_THIS_HOST);
		pharmaSuiteMock = new PSExternalEqmSimulationMock(mockListener, inputBooleanValue);

		try {
			pharmaSuiteMock.startMock();
			inputFieldPanel.setEditable(BROKER_URL, false);
		} catch (RuntimeException e) {
			JOptionPane.showMessageDialog(this, e, "Error", JOptionPane.ERROR_MESSAGE);
			// Clearing the field and enabling the button again allows another attempt.
			pharmaSuiteMock = null;
			startMockBtn.setEnabled(true);
		}

	}

	private class StartMockActionListener implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent e) {
			startMock();
			// Runs after startMock whatever its outcome.
			setMockReceiver(tabbedPane, "PharmaSuiteMock");
		}
	}

	/**
	 * Traverses the {@code pane} recursively and sets the receiver to {@code theReceiver} for all panels which are
	 * {@link BasicTestExternalEqmPanel}. Receiver will only be set for those BasicTestExternalEqmPanel's, which have an empty
	 * receiver value.
	 *
	 * @param pane
	 *            Containing components which will be traversed
	 * @param theReceiver
	 *            Name of receiver which will be set.
	 */
	public void setMockReceiver(JTabbedPane pane, String theReceiver) {
		// Recurses into nested JTabbedPane tabs, so receivers are filled at any depth.
		for (int i = 0; i < pane.getTabCount(); i++) {
			pane.getTabComponentAt(i);
			Component componentAt = pane.getComponentAt(i);
			if (componentAt instanceof BasicTestExternalEqmPanel) {
				BasicTestExternalEqmPanel panel = ((BasicTestExternalEqmPanel) componentAt);
				// isEmpty is true for both null and "", so a receiver the user already typed in is
				// kept.
				if (StringUtils.isEmpty(panel.getReceiver())) {
					panel.setReceiver(theReceiver);
				}
				// Called for every BasicTestExternalEqmPanel, including those whose receiver was
				// already set.
				panel.javaMockStarted();
			}
			if (componentAt instanceof JTabbedPane) {
				setMockReceiver((JTabbedPane) componentAt, theReceiver);
			}
		}
	}

	/**
	 * @return mock instance
	 */
	public PSExternalEqmSimulationMock getPSExternalEqmMock() {
		// Null before the first start attempt and after a failed one.
		return pharmaSuiteMock;
	}

}
