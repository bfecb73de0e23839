/*
 * One grid row of numberFields components, where the position idxComboBox is a combo box and every
 * other position is a text field. addInputFieldsElement creates the components, adds them to the
 * panel in order and wraps them in an AnyFieldsContainer. fillValues and getValues read that
 * container, so they work only after addInputFieldsElement has run.
 */
package com.talvaria.mes.dcs.impl.ui.panel;

import com.talvaria.mes.dcs.impl.ui.InputFieldPanel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class AnyInputFieldsWithComboboxElement implements IAnyInputFieldsElement {

	/**
	 * Null until addInputFieldsElement runs, and replaced on each call to it.
	 */
	protected AnyFieldsContainer fields;
	protected final String[] comboBoxItems;
	private final int numberFields;
	private final int idxComboBox;

	/**
	 * Constructor
	 * 
	 * @param comboBoxItems
	 *            values of the combo-box
	 * @param numberFields
	 *            the number of fields to create
	 * @param idxComboBox
	 *            the index of the combo-box among all text fields
	 */
	public AnyInputFieldsWithComboboxElement(final String[] comboBoxItems, final int numberFields,
			final int idxComboBox) {
		super();
		this.comboBoxItems = Arrays.copyOf(comboBoxItems, comboBoxItems.length);
		this.numberFields = numberFields;
		this.idxComboBox = idxComboBox;
	}

	@Override
	public int numberOfFields() {
		return numberFields;
	}

	/**
	 * Function returning the index of the combo-box among all text fields
	 * 
	 * @return index of combo box
	 */
	public int getIdxComboBox() {
		return idxComboBox;
	}

	@Override
	public void addInputFieldsElement(final JPanel panel, final List<String> param) {

		final List<JComponent> components = new ArrayList<>(numberFields);
		for (int i = 0; i < numberFields; i++) {

			JComponent component;
			// If idxComboBox is outside 0 to numberFields-1, the row has only text fields.
			if (i == idxComboBox) {
				component = createComboBox(getContent(i, param));
			} else {
				component = createTextField(getContent(i, param));
			}

			components.add(component);
			panel.add(component);
		}

		fields = new AnyFieldsContainer(components);
	}

	private JComboBox<String> createComboBox(final String content) {
		final JComboBox<String> comboBox = new JComboBox<>(comboBoxItems);
		// Uses a heavyweight popup, so the list can show above heavyweight components.
		comboBox.setLightWeightPopupEnabled(false);
		if (null != content) {
			// On a non-editable combo box, a value that is not among the items leaves the
			// selection unchanged.
			comboBox.setSelectedItem(content);
		}
		return comboBox;
	}

	private JTextField createTextField(final String content) {
		final JTextField txtField = InputFieldPanel.createTextField();
		if (null != content) {
			txtField.setText(content);
		}
		return txtField;
	}

	/**
	 * A missing index yields null, which leaves the field at its default. For example, with param
	 * ["a"] and idx 2, the result is null.
	 */
	private String getContent(final int idx, final List<String> param) {
		if (!param.isEmpty() && param.size() > idx) {
			return param.get(idx);
		}
		return null;
	}

	@Override
	public void fillValues(final String[] values) {
		// values must hold exactly numberFields entries, or the container throws.
		fields.fillValues(values);

	}

	public List<String> getValues() {
		return fields.getValues();
	}


}
