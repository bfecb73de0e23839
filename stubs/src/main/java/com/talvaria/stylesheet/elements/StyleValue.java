// Stand-in for com.talvaria.stylesheet.elements.StyleValue (host platform client framework, not served): plain, only the members the project calls.
package com.talvaria.stylesheet.elements;

public class StyleValue extends Value {
	private static final long serialVersionUID = 1L;

	private boolean booleanValue;

	public boolean getBooleanValue() {
		return booleanValue;
	}
}
