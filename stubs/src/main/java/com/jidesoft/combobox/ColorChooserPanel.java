// Stand-in for com.jidesoft.combobox.ColorChooserPanel (commercial UI library, not in jide-oss): plain, only the members the project calls.
package com.jidesoft.combobox;

public class ColorChooserPanel extends PopupPanel {
	private static final long serialVersionUID = 1L;

	public interface ColorChooserDialogProvider {
		java.awt.Color showColorChooserDialog(java.awt.Component parent, String title, java.awt.Color initColor);
	}

	public static class ColorButton extends javax.swing.JButton {
		private static final long serialVersionUID = 1L;
		private java.awt.Color color;

		public java.awt.Color getColor() {
			return color;
		}
	}

	private ColorChooserDialogProvider colorChooserDialogProvider;

	public void setColorChooserDialogProvider(ColorChooserDialogProvider colorChooserDialogProvider) {
		this.colorChooserDialogProvider = colorChooserDialogProvider;
	}

	public java.util.List<ColorButton> getColorButtons() {
		// Always a new empty list here, unlike the real panel, which returns the color buttons of
		// its palette.
		return new java.util.ArrayList<>();
	}
}
