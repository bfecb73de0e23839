/*
 * Wraps a fixed list of components and writes or reads their values by position. Only JTextField
 * and JComboBox are handled; other component types are skipped on both fill and read. The field
 * count is fixed at construction.
 */
package com.talvaria.mes.dcs.impl.ui.panel;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JTextField;

public class AnyFieldsContainer {
	private final List<JComponent> fields;
	private final int nrFields;

	public AnyFieldsContainer(final List<JComponent> fields) {
		this.fields = fields;
		nrFields = this.fields.size();
	}

	public void fillValues(final String[] values) {
		// The number of values must match the number of components exactly; otherwise an exception
		// is thrown before any field is changed.
		if (values.length != nrFields) {
			throw new RuntimeException("invalid number of values");
		}
		for (int i = 0; i < nrFields; i++) {
			final JComponent field = fields.get(i);
			if (field instanceof JTextField) {
				((JTextField) field).setText(values[i]);
			} else if (field instanceof JComboBox) {
				((JComboBox<String>) field).setSelectedItem(values[i]);
			}
		}
	}

	public List<String> getValues() {
		final List<String> result = new ArrayList<>(nrFields);
		for (final JComponent component : fields) {
			if (component instanceof JTextField) {
				final String fieldValue = ((JTextField) component).getText();
				// The literal text "null" is returned as a Java null. When other component types
				// are present, the result list is shorter than the field count.
				result.add("null".equals(fieldValue) ? null : fieldValue);
			} else if (component instanceof JComboBox) {
				result.add((String) ((JComboBox<String>) component).getSelectedItem());
			}
		}
		return result;
	}
}
