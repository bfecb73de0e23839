/*
 * Builds the DCS test window as three stacked parts: a configuration panel, a tabbed set of
 * request panels and an output panel. Every request panel gets the same output panel and
 * configuration panel, so they share one output area and one configuration. main schedules window
 * creation on the event dispatch thread, and createAndShowGUI stores the frame in a static field.
 */
package com.talvaria.mes.dcs.impl.ui;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

/**
 * JPanel containing all panels to handle the listener and all requests/messages.
 *
 */
public class TestDCSAdapter extends JPanel {

	private static final long serialVersionUID = 1L;
	public static final int DEFAUT_GAP = 6;
	public static final int DEFAUT_INPUT_FIELD_LENGTH = 700;
	private static final Dimension START_PREFERRED_SIZE = new Dimension(1000, 950);
	/**
	 * SimpleDateFormat pattern with a 12-hour hour field (hh) and an AM/PM marker (a).
	 */
	public static final String DATE_TIME_FORMAT = "yyyy-MM-dd hh:mm:ss a";
	/**
	 * Set only by createAndShowGUI, so getFrame returns null until the window has been created.
	 */
	private static JFrame frame;

	private final DCSAdapterConfigurationPanel dcsAdapterConfigPanel;
	private final OutputPanel outputPanel;

	public static JFrame getFrame() {
		return frame;
	}

	/**
	 * Constructor
	 */
	public TestDCSAdapter() {
		super();
		setName("TestDCSAdapter");
		// With PAGE_AXIS, children are stacked top to bottom in the order they are added.
		setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));
		setPreferredSize(START_PREFERRED_SIZE);

		final JTabbedPane inputPanel = new JTabbedPane();
		// The output panel must exist before the configuration panel and every request panel,
		// because each of them receives it.
		outputPanel = new OutputPanel();
		// The configuration panel receives the tabbed input pane while it is still empty; the tabs
		// are added afterwards.
		dcsAdapterConfigPanel = new DCSAdapterConfigurationPanel(outputPanel, inputPanel);
		add(dcsAdapterConfigPanel);
		inputPanel.addTab("Create DCS Batch",
				new CreateDCSBatchPanel(outputPanel, dcsAdapterConfigPanel));
		final JTabbedPane alarmPanel = new JTabbedPane();
		alarmPanel.add("Get DCS Alarms",
				new GetDCSAlarmEventsPanel(outputPanel, dcsAdapterConfigPanel));
		alarmPanel.add("Add Alarm Events",
				new AddAlarmEventsPanel(outputPanel, dcsAdapterConfigPanel));
		inputPanel.addTab("DCS Alarms", alarmPanel);
		final JTabbedPane batchPanel = new JTabbedPane();
		batchPanel.add("Get DCS Batch Values",
				new GetDCSBatchValuesPanel(outputPanel, dcsAdapterConfigPanel));
		batchPanel.add("Set DCS Batch Values",
				new SetDCSBatchValuesPanel(outputPanel, dcsAdapterConfigPanel));
		inputPanel.addTab("DCS Batch Values", batchPanel);
		inputPanel.addTab("Set Order Context",
				new SetOrderContextPanel(outputPanel, dcsAdapterConfigPanel));
		final JTabbedPane materialPane = new JTabbedPane();
		materialPane.addTab("Process Consumed Material",
				new ProcessConsumedMaterialPanel(outputPanel, dcsAdapterConfigPanel));
		materialPane.addTab("Process Produced Material",
				new ProcessProducedMaterialPanel(outputPanel, dcsAdapterConfigPanel));
		inputPanel.addTab("Material-related", materialPane);
		inputPanel.addTab("Batch Information",
				new GetBatchInformationPanel(outputPanel, dcsAdapterConfigPanel));
		inputPanel.addTab("DCS Event",
				new DCSEventPanel(outputPanel, dcsAdapterConfigPanel));
		// createDCSAdapterTab reads the outputPanel and dcsAdapterConfigPanel fields, so it must
		// run only after both are assigned above.
		inputPanel.addTab("DCS Parameter-related", createDCSAdapterTab());

		// The input tabs go below the configuration panel and above the output panel.
		add(inputPanel);
		add(outputPanel);
	}

	private JTabbedPane createDCSAdapterTab() {
		final JTabbedPane result = new JTabbedPane();
		result.addTab("Set DCS Parameter",
				new SetDCSParameterPanel(outputPanel, dcsAdapterConfigPanel));
		result.addTab("Get DCS Parameter",
				new GetDCSParameterPanel(outputPanel, dcsAdapterConfigPanel));
		result.addTab("Set DCS Parameter to Mock",
				new SetDCSParameterToMockPanel(outputPanel, dcsAdapterConfigPanel));
		return result;
	}

	/**
	 * Create the GUI and show it. For thread safety, this method should be invoked from the
	 * event dispatch thread.
	 */
	private static void createAndShowGUI() {
		// Create and set up the window
		frame = new JFrame("TestDCSAdapter");
		// Closing the window exits the JVM.
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

		// Add content to the window.
		frame.add(new TestDCSAdapter(), BorderLayout.CENTER);

		// Display the window.
		frame.pack();
		// Called after pack so the final size is known; a null argument centers the window on the
		// screen.
		frame.setLocationRelativeTo(null);
		frame.setVisible(true);
	}

	/**
	 * Start function to show the listener
	 *
	 * @param args
	 *        program arguments
	 */
	public static void main(final String[] args) {
		// Schedule a job for the event dispatch thread:
		// creating and showing this application's GUI.
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				// Runs on the event dispatch thread, where Swing components should be created.
				createAndShowGUI();
			}
		});
	}

}
