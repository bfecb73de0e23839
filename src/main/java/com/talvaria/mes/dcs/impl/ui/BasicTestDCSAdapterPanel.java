/*
 * Base panel for every DCS adapter test form. The constructor lays the panel out vertically and
 * adds an InputFieldPanel built from the given labels. That panel is then shared with subclasses
 * as fixedParameterPanel, together with the configuration panel. The process button clears the
 * output panel, shows a sending message, and queues the subclass's execute on the event thread.
 * The helper-panel methods turn each Button4TestDataFillerBuilder into a button that fills this
 * form's fields.
 */
package com.talvaria.mes.dcs.impl.ui;

import com.talvaria.mes.dcs.ifc.data.IDCSAdapterConfiguration;
import com.talvaria.mes.dcs.impl.ui.panel.AnyInputFieldsPanel;

import java.awt.Button;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collections;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public abstract class BasicTestDCSAdapterPanel extends JPanel {

	private static final int BTN_HEIGHT = 50;
	private static final long serialVersionUID = 1L;

	private static final Color COLOR_PROCESS_BUTTON = new Color(0, 205, 18);
	/**
	 * Only the height of 50 is meant to hold; the small widths let the layout stretch the button.
	 */
	private static final Dimension BTN_PREFERRED_SIZE = new Dimension(10, BTN_HEIGHT);
	private static final Dimension BTN_MIN_SIZE = new Dimension(10, BTN_HEIGHT);
	private static final Dimension BTN_MAX_SIZE = new Dimension(20, BTN_HEIGHT);
	private static final Font FONT_PROCESS_BUTTON = new Font("Arial", Font.BOLD, 15);

	protected final DCSAdapterConfigurationPanel dcsAdapterConfigPanel;
	protected final InputFieldPanel fixedParameterPanel;

	private final OutputPanel outputPanel;

	public BasicTestDCSAdapterPanel(OutputPanel outputPanel, DCSAdapterConfigurationPanel dcsAdapterConfigPanel,
			List<String> fixedLabels) {
		this(outputPanel, dcsAdapterConfigPanel, fixedLabels, Collections.emptyList());
	}

	public BasicTestDCSAdapterPanel(OutputPanel outputPanel, DCSAdapterConfigurationPanel dcsAdapterConfigPanel,
			List<String> fixedLabels, List<String> dateTimeFields) {
		this(outputPanel, dcsAdapterConfigPanel, fixedLabels, dateTimeFields, Collections.emptyList());
	}

	public BasicTestDCSAdapterPanel(OutputPanel outputPanel, DCSAdapterConfigurationPanel dcsAdapterConfigPanel,
			List<String> fixedLabels, List<String> dateTimeFields, List<String> extraFields) {
		this.dcsAdapterConfigPanel = dcsAdapterConfigPanel;
		this.outputPanel = outputPanel;

		final BoxLayout boxLayout = new BoxLayout(this, BoxLayout.PAGE_AXIS);
		setLayout(boxLayout);

		// Created in the constructor so that subclass constructors can fill it right after
		// super(...) returns.
		fixedParameterPanel = new InputFieldPanel(fixedLabels, dateTimeFields, extraFields);
		add(fixedParameterPanel);
	}

	protected Button createProcessButton(String btnText) {
		Button btnProcess = new Button(btnText);

		btnProcess.setPreferredSize(BTN_PREFERRED_SIZE);
		btnProcess.setMinimumSize(BTN_MIN_SIZE);
		btnProcess.setMinimumSize(BTN_MAX_SIZE);

		btnProcess.setBackground(COLOR_PROCESS_BUTTON);
		btnProcess.setFont(FONT_PROCESS_BUTTON);

		// The listener is a local class so that it can use the outer panel's outputPanel and
		// execute.
		class ExecuteActionListener implements ActionListener {

			public void actionPerformed(ActionEvent event) {
				outputPanel.clearText();
				setConsoleText("Sending DCS Message ...");
				// invokeLater makes execute run after the current event is handled, so the cleared
				// console and the sending message are applied before the call starts.
				SwingUtilities.invokeLater(() -> BasicTestDCSAdapterPanel.this.execute());
			}
		}

		btnProcess.addActionListener(new ExecuteActionListener());

		return btnProcess;
	}

	protected abstract void execute();

	protected OutputPanel getOutputPanel() {
		return outputPanel;
	}
	
	protected void setConsoleText(String text) {
		getOutputPanel().setConsoleText(text);
	}

	protected void setUsageHints(String text) {
		getOutputPanel().setUsageHints(text);
	}

	protected IDCSAdapterConfiguration createDCSAdapterConfiguration() {
		return dcsAdapterConfigPanel.createDCSAdapterConfiguration();
	}

	/**
	 * Each builder's button is tied to this form's fixed fields and to the panels passed in;
	 * either panel may be null, because the listener skips a null panel.
	 */
	protected JPanel createTestDataHelperPanel(List<Button4TestDataFillerBuilder> btnBuilders,
			AnyInputFieldsPanel anyInputFieldsPanel, UnitBindingInputPanel unitBindingInpugFields) {
		
		JPanel btnsPanel = new JPanel();
		
		for (Button4TestDataFillerBuilder builder : btnBuilders) {
			Button btn = builder.createTestDataButton(fixedParameterPanel, anyInputFieldsPanel, unitBindingInpugFields);
			btnsPanel.add(btn);
		}
		
		return btnsPanel;
	}

	/**
	 * This overload serves forms with material parameter rows instead of free input and unit
	 * binding rows.
	 */
	protected JPanel createTestDataHelperPanel(List<Button4TestDataFillerBuilder> btnBuilders,
			MaterialParameterInputPanel mfcPositionInputFields) {

		JPanel btnsPanel = new JPanel();
		
		for (Button4TestDataFillerBuilder builder : btnBuilders) {
			Button btn = builder.createTestDataButton(this.fixedParameterPanel, mfcPositionInputFields);
			btnsPanel.add(btn);
		}
		
		return btnsPanel;
	}
}
