package com.talvaria.mes.dcs.impl.ui.panel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class AnyInputThreeFieldsWithComboBoxPanel<T extends DCSParameterWrapper<String, String, String>>
	extends AnyInputFieldsPanel {

	private static final long serialVersionUID = 1L;
	protected final String[] comboBoxItems;

	/**
	 * Constructor
	 * 
	 * @param comboBoxItems
	 *            values of the combo-box
	 */
	public AnyInputThreeFieldsWithComboBoxPanel(final String[] comboBoxItems) {
		super();
		this.comboBoxItems = Arrays.copyOf(comboBoxItems, comboBoxItems.length);
	}

	@Override
	protected IAnyInputFieldsElement createNewAnyInputTwoFieldsElement() {
		return new AnyInputThreeFieldsWithComboboxElement(comboBoxItems);
	}

	/**
	 * Function returning the values displayed in the text- and combo-fields of this panel
	 * 
	 * @return list of DCS parameter wrappers (path, parameter ID and data type) of all elements with a
	 *         non-empty path
	 */
	public List<T> getListOfValues() {
		final List<T> result = new ArrayList<>();

		for (final IAnyInputFieldsElement parameterAnyInputFields : parameters) {
			// The cast holds for the element types that this class and its value subclass create.
			final AnyInputThreeFieldsWithComboboxElement anyInputFields = (AnyInputThreeFieldsWithComboboxElement) parameterAnyInputFields;

			final DCSParameterWrapper<String, String, String> valueWrapper = anyInputFields.getValues();
			// Rows with an empty path are dropped even if other fields are filled, so the result
			// can be shorter than the number of rows.
			if (StringUtils.isNotEmpty(valueWrapper.getPath())) {
				result.add((T) valueWrapper);
			}
		}

		return result;
	}

}
