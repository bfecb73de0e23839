// Stand-in for com.jidesoft.combobox.QuickComboBoxFilterField (commercial UI library, not in jide-oss): plain, extends JPanel, only the members the project calls; the display model is the model itself (no filtering).
package com.jidesoft.combobox;

import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JPanel;

public class QuickComboBoxFilterField extends JPanel {
	private static final long serialVersionUID = 1L;

	private ComboBoxModel comboBoxModel;
	private JComboBox comboBox;
	private String hintText;
	private boolean showHintTextWhenFocused;

	public QuickComboBoxFilterField(ComboBoxModel model) {
		this.comboBoxModel = model;
	}

	protected boolean compare(Object element, String searchingText) {
		return element != null && searchingText != null && element.toString().toLowerCase().contains(searchingText.toLowerCase());
	}

	public void setHintText(String hintText) {
		this.hintText = hintText;
	}

	public void setShowHintTextWhenFocused(boolean showHintTextWhenFocused) {
		this.showHintTextWhenFocused = showHintTextWhenFocused;
	}

	public ComboBoxModel getDisplayComboBoxModel() {
		return comboBoxModel;
	}

	public ComboBoxModel getComboBoxModel() {
		return comboBoxModel;
	}

	public void setComboBoxModel(ComboBoxModel comboBoxModel) {
		this.comboBoxModel = comboBoxModel;
	}

	public void setComboBox(JComboBox comboBox) {
		this.comboBox = comboBox;
	}

	public void applyFilter() {
	}

	protected javax.swing.JLabel _hintLabel = new javax.swing.JLabel();
	private final javax.swing.JTextField textField = new javax.swing.JTextField();

	public QuickComboBoxFilterField() {
	}

	public String getResourceString(String key) {
		// Always null here, while the real field looks the key up in its localized resources.
		return null;
	}

	public javax.swing.JTextField getTextField() {
		return textField;
	}
}
