/*
 * Holds the sample data for one test-data button and builds that button for a form. The
 * constructor sets the fixed-field pairs, and the optional setters add data for free input fields,
 * unit bindings or MFC positions. Each createTestDataButton overload returns a white button whose
 * listener always fills the fixed fields. It fills an optional panel only when both that panel and
 * its data are non-null. The listener reads the data fields when clicked, so setters called after
 * the button exists still apply.
 */
package com.talvaria.mes.dcs.impl.ui;

import com.talvaria.mes.dcs.impl.ui.panel.AnyInputFieldsPanel;

import java.awt.Button;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

public class Button4TestDataFillerBuilder {

	private final String btnText;
	/**
	 * Each entry is a label/value pair that is passed to InputFieldPanel.setValues.
	 */
	private final List<String[]> fixedParamsData;
	private List<String[]> dataForAnyInputFields;
	private List<String[][]> dataForUnitBindingsFields;
	private List<String[][]> dataForMFCPositions;

	/**
	 * Package-private, so builders can only be made inside this package.
	 */
	Button4TestDataFillerBuilder(String btnText, List<String[]> fixedParamsData) {
		this.btnText = btnText;
		this.fixedParamsData = fixedParamsData;
	}

	public void setTestData(List<String[]> dataForAnyInputFields) {
		this.dataForAnyInputFields = dataForAnyInputFields;
	}
	
	public void setUnitBindingsTestData(List<String[][]> dataForUnitBindingsFields) {
		this.dataForUnitBindingsFields = dataForUnitBindingsFields;
	}
	
	public void setMFCPositionsTestData(List<String[][]> dataForMFCPositions) {
		this.dataForMFCPositions = dataForMFCPositions;
	}
	
	public Button createTestDataButton(InputFieldPanel inputFieldPanel, AnyInputFieldsPanel anyInputFieldsPanel, UnitBindingInputPanel unitBindingInpugFields) {
		Button btnFillDummyData = new Button(btnText);
		btnFillDummyData.setBackground(Color.WHITE);

		class TestDataAdderActionListener implements ActionListener {
			@Override
			public void actionPerformed(ActionEvent event) {
				// The fixed fields are set on every click, before any optional panel.
				inputFieldPanel.setValues(fixedParamsData);
				
				// Reads the field through the outer instance at click time instead of capturing it
				// at creation.
				if(anyInputFieldsPanel != null && Button4TestDataFillerBuilder.this.dataForAnyInputFields != null) {
					anyInputFieldsPanel.addInputFieldValues(Button4TestDataFillerBuilder.this.dataForAnyInputFields, false);	
				}
				
				if(unitBindingInpugFields != null && Button4TestDataFillerBuilder.this.dataForUnitBindingsFields != null) {
					unitBindingInpugFields.addInputFieldPairs(Button4TestDataFillerBuilder.this.dataForUnitBindingsFields, false);
				}
			}
		}

		btnFillDummyData.addActionListener(new TestDataAdderActionListener());

		return btnFillDummyData;
	}
	
	public Button createTestDataButton(InputFieldPanel inputFieldPanel, MaterialParameterInputPanel mfcPositionInputFields) {
		Button btnFillDummyData = new Button(btnText);
		btnFillDummyData.setBackground(Color.WHITE);

		class TestDataAdderActionListener implements ActionListener {
			@Override
			public void actionPerformed(ActionEvent event) {
				inputFieldPanel.setValues(fixedParamsData);
				
				// This overload fills only the MFC position data; free input and unit binding data
				// set on the builder are ignored here.
				if(mfcPositionInputFields != null && Button4TestDataFillerBuilder.this.dataForMFCPositions != null) {
					mfcPositionInputFields.addInputFieldPairs(Button4TestDataFillerBuilder.this.dataForMFCPositions, false);
				}
			}
		}

		btnFillDummyData.addActionListener(new TestDataAdderActionListener());

		return btnFillDummyData;
	}
}
