/*
 * Contract for one input row: its field count, placing its fields on a panel, and refilling them
 * from an array.
 */
package com.talvaria.mes.dcs.impl.ui.panel;

import java.util.List;

import javax.swing.JPanel;

public interface IAnyInputFieldsElement {
	public int numberOfFields();

	public void addInputFieldsElement(final JPanel panel, final List<String> fields);
	public void fillValues(String[] values);
}
