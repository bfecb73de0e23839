package com.talvaria.mes.services.externaleqm.impl.ui;

import java.awt.Button;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

/**
 * Builder class to create a sandboxed button with given params and values
 * which set these values in the gui, when pressed.
 */
public class Button4TestDataFillerBuilder {

	/*
	 * Instance variables
	 */
	private final String btnText;
	/**
	 * Kept as given, not copied. Later changes to the list show up on the next press.
	 */
	private final List<String[]> paramsAndValues;

	/*
	 * Constructor
	 */
	Button4TestDataFillerBuilder(final String theBtnText, final List<String[]> theParamAndValues) {
		super();
		btnText = theBtnText;
		paramsAndValues = theParamAndValues;
	}


	/**
	 * @return a button to fill the input fields with test data, when pressed.
	 */
	public Button createTestDataButton(final InputFieldPanel fixedParameterPanel) {
		// Each call makes a new button, so one builder can serve several panels.
		final Button button = new Button(btnText);
		button.setBackground(Color.WHITE);

		class TestDataAdderActionListener implements ActionListener {
			@Override
			public void actionPerformed(final ActionEvent e) {
				// Every press applies the same rows again and overwrites the current field
				// contents.
				fixedParameterPanel.setValues(paramsAndValues);
			}
		}
		button.addActionListener(new TestDataAdderActionListener());
		return button;
	}
}
