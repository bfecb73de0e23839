package com.talvaria.mes.dcs.impl.ui.panel;

import com.talvaria.mes.dcs.impl.ui.InputFieldPanel;

import java.util.Arrays;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class AnyInputThreeFieldsWithComboboxElement implements IAnyInputFieldsElement {

	/**
	 * Three columns: path, parameter ID and data type.
	 */
	private static final int NUMBER_FIELDS = 3;
	protected DCSParameterWrapper<JTextField, JTextField, JComboBox> fields;
	protected final String[] comboBoxItems;

	/**
	 * Constructor
	 * 
	 * @param comboBoxItems
	 *            values of the combo-box
	 */
	public AnyInputThreeFieldsWithComboboxElement(final String[] comboBoxItems) {
		super();
		this.comboBoxItems = Arrays.copyOf(comboBoxItems, comboBoxItems.length);
	}

	@Override
	public int numberOfFields() {
		return NUMBER_FIELDS;
	}

	@Override
	public void addInputFieldsElement(final JPanel panel, final List<String> param) {
		// Missing list entries leave their fields blank; param itself must not be null.
		final String content1 = !param.isEmpty() ? param.get(0) : null;
		final String content2 = !param.isEmpty() && param.size() > 1 ? param.get(1) : null;
		final String content3 = !param.isEmpty() && param.size() > 2 ? param.get(2) : null;

		// The order of adding to the panel sets the column order in the grid: path, parameter ID,
		// data type.
		final JTextField fieldPath = InputFieldPanel.createTextField();
		panel.add(fieldPath);
		if (null != content1) {
			fieldPath.setText(content1);
		}
		panel.add(fieldPath);

		final JTextField fieldNodeId = InputFieldPanel.createTextField();
		if (null != content2) {
			fieldNodeId.setText(content2);
		}
		panel.add(fieldNodeId);

		final JComboBox<String> fieldDataType = new JComboBox<>(comboBoxItems);
		// Uses a heavyweight popup so the list can draw over heavyweight components.
		fieldDataType.setLightWeightPopupEnabled(false);
		if (null != content3) {
			fieldDataType.setSelectedItem(content3);
		}
		panel.add(fieldDataType);

		// Replaced on each call; fillValues and getValues throw NullPointerException before the
		// first call.
		fields = new DCSParameterWrapper<>(fieldPath, fieldNodeId, fieldDataType);
	}

	/**
	 * Function to fill the text fields of this element
	 * 
	 * @param values
	 *            array of three values: path, parameter ID and data type
	 */
	@Override
	public void fillValues(final String[] values) {
		// values needs at least three entries. A data type not among the combo items leaves the
		// selection unchanged.
		fields.getPath().setText(values[0]);
		fields.getParameterID().setText(values[1]);
		fields.getDataType().setSelectedItem(values[2]);
	}

	/**
	 * Function returning the values of input field for the path, parameter ID and the data type
	 * 
	 * @return DCS parameter wrapper (with path, parameter ID and data type)
	 */
	public DCSParameterWrapper<String, String, String> getValues() {
		// The data type is null when the combo has no items.
		return new DCSParameterWrapper<>(fields.getPath().getText(), fields
				.getParameterID().getText(), (String) fields.getDataType().getSelectedItem());
	}


}
