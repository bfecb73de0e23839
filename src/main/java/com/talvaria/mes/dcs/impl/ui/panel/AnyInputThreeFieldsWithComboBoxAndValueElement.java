/*
 * Adds a fourth text field for a value after the superclass's path, parameter ID and data type
 * fields. It is added last, so it becomes the fourth grid column, which is why numberOfFields
 * returns 4.
 */
package com.talvaria.mes.dcs.impl.ui.panel;

import com.talvaria.mes.dcs.impl.ui.InputFieldPanel;

import java.util.List;

import javax.swing.JPanel;
import javax.swing.JTextField;

public class AnyInputThreeFieldsWithComboBoxAndValueElement extends AnyInputThreeFieldsWithComboboxElement {

	private static final int VALUE_INDEX = 3;
	private static final int NUMBER_FIELDS = 4;
	/** Value */
	protected JTextField valueField;

	/**
	 * Constructor
	 * 
	 * @param comboBoxItems
	 *            values of the combo-box
	 */
	public AnyInputThreeFieldsWithComboBoxAndValueElement(final String[] comboBoxItems) {
		super(comboBoxItems);
	}

	@Override
	public void addInputFieldsElement(final JPanel panel, final List<String> param) {
		super.addInputFieldsElement(panel, param);

		// The value is taken from index 3 when present; otherwise setText(null) leaves the field
		// empty.
		final String content = !param.isEmpty() && param.size() > VALUE_INDEX ? param.get(VALUE_INDEX) : null;
		valueField = InputFieldPanel.createTextField();
		valueField.setText(content);
		panel.add(valueField);
	}

	@Override
	public void fillValues(final String[] values) {
		super.fillValues(values);
		// values needs at least four entries; the first three go to the superclass fields.
		valueField.setText(values[VALUE_INDEX]);
	}

	@Override
	public DCSParameterWithValueWrapper<String, String, String, String> getValues() {
		// Returns the three superclass values plus the value text, in a wrapper type that the
		// override requires to be a DCSParameterWrapper subtype.
		return new DCSParameterWithValueWrapper<>(fields.getPath().getText(), fields
				.getParameterID().getText(), (String) fields.getDataType().getSelectedItem(), valueField.getText());
	}

	@Override
	public int numberOfFields() {
		return NUMBER_FIELDS;
	}

}
