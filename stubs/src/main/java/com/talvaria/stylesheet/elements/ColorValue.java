// Stand-in for com.talvaria.stylesheet.elements.ColorValue (host platform client framework, not served): plain, only the members the project calls.
package com.talvaria.stylesheet.elements;

import java.awt.Color;

public class ColorValue extends Value {
	private static final long serialVersionUID = 1L;

	private Color color;

	public Color getColor() {
		return color;
	}
}
