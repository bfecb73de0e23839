/*
 * Works like the three-field combo-box panel, but each row also has a value field.
 */
package com.talvaria.mes.dcs.impl.ui.panel;

import java.util.List;

public class AnyInputThreeFieldsWithComboBoxAndValuePanel<T> extends AnyInputThreeFieldsWithComboBoxPanel {

	private static final long serialVersionUID = 1L;

	/**
	 * Constructor
	 * 
	 * @param comboBoxItems
	 *            values of the combo-box
	 */
	public AnyInputThreeFieldsWithComboBoxAndValuePanel(final String[] comboBoxItems) {
		super(comboBoxItems);
	}

	@Override
	protected IAnyInputFieldsElement createNewAnyInputTwoFieldsElement() {
		// The rows are value elements, so the wrappers collected by the superclass also carry the
		// value.
		return new AnyInputThreeFieldsWithComboBoxAndValueElement(comboBoxItems);
	}

	@Override
	public List<T> getListOfValues() {
		// The superclass keeps only rows with a non-empty path; this method only retypes that
		// list.
		return (List<T>) super.getListOfValues();
	}

}
