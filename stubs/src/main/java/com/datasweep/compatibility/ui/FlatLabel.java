// Stand-in for com.datasweep.compatibility.ui.FlatLabel (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.ui;

import java.awt.BorderLayout;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;

public class FlatLabel extends CControl {
	private static final long serialVersionUID = 1L;

	private final JLabel label = new JLabel();
	private int style;

	public FlatLabel() {
		setLayout(new BorderLayout());
		add(label, BorderLayout.CENTER);
	}

	public JComponent getNativeComponent() {
		return label;
	}

	public void setStyle(int style) {
		this.style = style;
	}

	public void setImage(Icon image) {
		label.setIcon(image);
	}

	private int textAlign;

	@Override
	public void setText(String text) {
		super.setText(text);
		label.setText(text);
	}

	public void setTextAlign(int textAlign) {
		this.textAlign = textAlign;
	}

	public void setBackColor(java.awt.Color backColor) {
		label.setBackground(backColor);
	}

	public void setForeColor(java.awt.Color foreColor) {
		label.setForeground(foreColor);
	}
}
