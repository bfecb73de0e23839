package com.talvaria.mes.services.externaleqm.impl.ui;

import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.utility.SwingUtilitiesEx;
import com.talvaria.mes.commons.messaging.ifc.MessagingActivity;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 * GUI to send messages to PharmaSuite and to wait for them. If used without PharmaSuite, the mock can be used to simulate it.
 * In this case the button (Start PharmaSuite Listener Mock) needs to be clicked first (which starts the simulation). Then
 * the tabs are present to send request messages.
 *
 */
public class TestExternalEqm extends JPanel {

	private static final long serialVersionUID = 1L;

	/**
	 * Names are used as they stand by other classes; renaming touches every user.
	 */
	public final static int DEFAUT_GAP = 10;

	public final static int DEFAUT_INPUT_FIELD_LENGTH = 700;

	final static int PANEL_WIDTH = 900;

	/**
	 * 900 wide by 800 high at start.
	 */
	static final Dimension START_PREFERRED_SIZE = new Dimension(PANEL_WIDTH, 800);

	/**
	 * DateTime format in user format
	 */
	public static final String DATE_TIME_FORMAT = "yyyy-MM-dd hh:mm:ss a";

	/**
	 * Set only in createAndShowGUI; getFrame returns null before the GUI exists.
	 */
	private static JFrame frame; // NOSONAR

	private final PharmaSuiteMockPanel mockPanel;

	private final OutputPanel outputPanel;

	private MessagingActivity messagingActivity;

	public static JFrame getFrame() {
		return frame;
	}

	public TestExternalEqm() {
		// Runs before any panel is built; PharmaSuiteMockPanel reads its static defaults when
		// first loaded, below, after this startup.
		startupMessaging();
		setName(TestExternalEqm.class.getSimpleName());
		setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));
		setPreferredSize(START_PREFERRED_SIZE);
		JTabbedPane tabbedPane = new JTabbedPane();
		outputPanel = new OutputPanel();
		// The pane is still empty here; the mock panel walks it only on a click, when all tabs
		// exist.
		mockPanel = new PharmaSuiteMockPanel(tabbedPane, outputPanel);
		add(mockPanel);

		tabbedPane.addTab("Bind Equipment", new BindEquipmentPanel(outputPanel));
		tabbedPane.addTab("Release Equipment", new ReleaseEquipmentPanel(outputPanel));
		tabbedPane.addTab("Get Property Value", new GetPropertyValuePanel(outputPanel));
		tabbedPane.addTab("Change Property Value", new ChangePropertyValuePanel(outputPanel));
		tabbedPane.addTab("Get Graph Status", new GetPropertyGraphStatusPanel(outputPanel));
		tabbedPane.addTab("Process Graph Trigger Transition", new ProcessGraphTriggerTransitionPanel(outputPanel));

		add(tabbedPane);
		// The same output panel receives mock messages and the output of every tab.
		add(outputPanel);
	}

	private void startupMessaging() {
		messagingActivity = new MessagingActivity();
		messagingActivity.startup();
	}

	/**
	 * Create the GUI and show it. For thread safety, this method should be invoked from the event dispatching thread.
	 */
	private static void createAndShowGUI() {
		frame = new JFrame("TestExternalEqm");
		// Closing the window ends the whole JVM.
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		TestExternalEqm packageManagerDemo = new TestExternalEqm();
		frame.add(packageManagerDemo, BorderLayout.CENTER);

		frame.pack();
		frame.setLocationRelativeTo(null);
		frame.setVisible(true);
	}

	private static void startup() {
		// All Swing construction happens on the event dispatch thread.
		SwingUtilitiesEx.invokeInEventDispatchThread(() -> {
			createAndShowGUI();
		});
	}

	/**
	 * main program. Creates the GUI, which can be started in a simulation mode. ProgramArguments are transfered to PCContext.
	 *
	 * @param args Command line parameters to be used as arguments
	 */
	public static void main(String... args) {
		// Set before the GUI is built, so they are in place when messaging starts up.
		PCContext.setProgramArguments(args);
		startup();
	}
}
