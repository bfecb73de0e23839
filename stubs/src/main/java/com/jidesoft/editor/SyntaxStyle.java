// Stand-in for com.jidesoft.editor.SyntaxStyle (commercial UI library, not in jide-oss): plain, only the members the project calls.
package com.jidesoft.editor;

import java.awt.Color;

public class SyntaxStyle {
	private Color foreground;
	private int fontStyle;

	public SyntaxStyle() {
	}

	private int effectStyle;
	private Color effectColor;

	public SyntaxStyle(int effectStyle, Color effectColor) {
		this.effectStyle = effectStyle;
		this.effectColor = effectColor;
	}

	public SyntaxStyle(Color foreground, int fontStyle) {
		this.foreground = foreground;
		this.fontStyle = fontStyle;
	}

	public Color getForeground() {
		return foreground;
	}

	public void setForeground(Color foreground) {
		this.foreground = foreground;
	}

	public int getFontStyle() {
		return fontStyle;
	}

	public void setFontStyle(int fontStyle) {
		this.fontStyle = fontStyle;
	}
}
