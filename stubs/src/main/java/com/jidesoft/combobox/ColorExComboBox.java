// Stand-in for com.jidesoft.combobox.ColorExComboBox (commercial UI library, not in jide-oss): plain, only the members the project calls.
package com.jidesoft.combobox;

public class ColorExComboBox extends ExComboBox {
	private static final long serialVersionUID = 1L;
	private boolean colorValueVisible;
	private boolean colorIconVisible;
	private boolean allowDefaultColor;

	@Override
	public PopupPanel createPopupComponent() {
		// Unlike JIDE, this stub's popup ignores the stored flags, such as allowing a default
		// color.
		return new ColorChooserPanel();
	}

	public void setColorValueVisible(boolean colorValueVisible) {
		this.colorValueVisible = colorValueVisible;
	}

	public void setColorIconVisible(boolean colorIconVisible) {
		this.colorIconVisible = colorIconVisible;
	}

	public void setAllowDefaultColor(boolean allowDefaultColor) {
		this.allowDefaultColor = allowDefaultColor;
	}

	public void setSelectedColor(java.awt.Color color) {
		setSelectedItem(color);
	}

	public java.awt.Color getSelectedColor() {
		return (java.awt.Color) getSelectedItem();
	}
}
