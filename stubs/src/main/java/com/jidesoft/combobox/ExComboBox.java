// Stand-in for com.jidesoft.combobox.ExComboBox (commercial UI library, not in jide-oss): plain, only the members the project calls.
package com.jidesoft.combobox;

public class ExComboBox extends javax.swing.JComboBox {
	private static final long serialVersionUID = 1L;

	public static final int DROPDOWN = 0;
	public static final int EDITABLE = 1;
	public static final int NON_EDITABLE = 2;
	private com.jidesoft.converter.ConverterContext converterContext;

	public ExComboBox() {
	}

	public ExComboBox(int style) {
		setEditable(style != NON_EDITABLE);
	}

	public ExComboBox(int style, com.jidesoft.converter.ConverterContext converterContext) {
		this(style);
		this.converterContext = converterContext;
	}

	public com.jidesoft.converter.ConverterContext getConverterContext() {
		return converterContext;
	}

	public void setConverterContext(com.jidesoft.converter.ConverterContext converterContext) {
		this.converterContext = converterContext;
	}

	public void setSelectedItem(Object anObject, boolean fireEvent) {
		// fireEvent is ignored, so JComboBox fires its item and action events whenever the
		// selection changes, unlike the real combo box, which suppresses them when fireEvent is
		// false.
		super.setSelectedItem(anObject);
	}

	private boolean buttonVisible = true;
	private Class<?> type;

	public PopupPanel createPopupComponent() {
		return new PopupPanel();
	}

	public javax.swing.AbstractButton createButtonComponent() {
		return new javax.swing.JButton();
	}

	public void setButtonVisible(boolean buttonVisible) {
		this.buttonVisible = buttonVisible;
	}

	public Class<?> getType() {
		return type;
	}

	public void setType(Class<?> type) {
		this.type = type;
	}

	public void customizePopup(com.jidesoft.popup.JidePopup popup, PopupPanel panel) {
	}

	public void customizeDialog(javax.swing.JDialog dialog) {
	}
}
