/*
 * Puts two text fields on a given panel, one for a name and one for a value, then reads or
 * overwrites their text. addInputFieldsElement must run first, since it sets the field pair the
 * other methods use.
 */
package com.talvaria.mes.dcs.impl.ui.panel;

import com.talvaria.mes.dcs.impl.ui.InputFieldPanel;

import java.util.List;

import javax.swing.JPanel;
import javax.swing.JTextField;

import org.apache.commons.lang3.tuple.ImmutablePair;
import org.apache.commons.lang3.tuple.Pair;

public class AnyInputTwoFieldsElement implements IAnyInputFieldsElement {
	private static final int NUMBER_FIELDS = 2;

	private Pair<JTextField, JTextField> fields;

	public int numberOfFields() {
		return NUMBER_FIELDS;
	}

	public void addInputFieldsElement(JPanel panel, final List<String> initialValues) {
		// An empty list leaves both fields blank, and a one-element list fills only the name
		// field.
		String v1 = !initialValues.isEmpty() ? initialValues.get(0) : null;
		String v2 = !initialValues.isEmpty() && initialValues.size() > 1 ? initialValues.get(1) : null;

		JTextField parameterName = InputFieldPanel.createTextField();
		panel.add(parameterName);
		if (v1 != null)
			parameterName.setText(v1);
		panel.add(parameterName);

		JTextField parameterValue = InputFieldPanel.createTextField();
		if (v2 != null)
			parameterValue.setText(v2);
		panel.add(parameterValue);
		// Left is the name field and right is the value field, so getKey and getLeft read the same
		// field.
		fields = ImmutablePair.of(parameterName, parameterValue);
	}

	public String getKey() {
		return fields.getKey().getText();
	}

	public Object getValue() {
		return fields.getValue().getText();
	}

	@Override
	public void fillValues(String[] values) {
		// Needs at least two elements; any beyond the second are ignored.
		fields.getLeft().setText(values[0]);
		fields.getRight().setText(values[1]);
	}

	public Pair<String, String> getValues() {
		return ImmutablePair.of(fields.getLeft().getText(), fields.getRight().getText());
	}
}
