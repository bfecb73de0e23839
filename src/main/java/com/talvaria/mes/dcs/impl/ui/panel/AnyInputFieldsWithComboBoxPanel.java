package com.talvaria.mes.dcs.impl.ui.panel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AnyInputFieldsWithComboBoxPanel extends AnyInputFieldsPanel {

	private static final long serialVersionUID = 1L;
	protected final String[] comboBoxItems;
	private final int numberFields;
	private final int idxComboBox;

	/**
	 * Constructor
	 * 
	 * @param comboBoxItems
	 *            values of the combo-box
	 * @param numberFields
	 *            the number of fields to create in one component
	 * @param idxComboBox
	 *            the index of the combo-box among all text fields of one component
	 */
	public AnyInputFieldsWithComboBoxPanel(final String[] comboBoxItems, final int numberFields, final int idxComboBox) {
		super();
		// Copied so later changes to the caller's array do not alter the combo items.
		this.comboBoxItems = Arrays.copyOf(comboBoxItems, comboBoxItems.length);
		this.numberFields = numberFields;
		this.idxComboBox = idxComboBox;
	}

	@Override
	protected IAnyInputFieldsElement createNewAnyInputTwoFieldsElement() {
		// An idxComboBox outside 0 to numberFields-1 yields rows made only of text fields.
		return new AnyInputFieldsWithComboboxElement(comboBoxItems, numberFields, idxComboBox);
	}

	/**
	 * Function returning the values displayed in the text- and combo-fields of this panel
	 * 
	 * @return list of values in the text- and combo-fields of this panel
	 */
	public List<List<String>> getListOfValues() {
		final List<List<String>> result = new ArrayList<>();
		for (final IAnyInputFieldsElement parameterAnyInputFields : parameters) {
			// The cast holds only while createNewAnyInputTwoFieldsElement returns this element
			// type. An override returning another type makes this throw ClassCastException.
			final AnyInputFieldsWithComboboxElement anyInputFields = (AnyInputFieldsWithComboboxElement) parameterAnyInputFields;
			// One list per row, blank rows included.
			result.add(anyInputFields.getValues());
		}

		return result;
	}

}
