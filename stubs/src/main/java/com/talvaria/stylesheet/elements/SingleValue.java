// Stand-in for com.talvaria.stylesheet.elements.SingleValue (host platform client framework, not served): plain, only the members the project calls.
package com.talvaria.stylesheet.elements;

public class SingleValue extends Value {
	private static final long serialVersionUID = 1L;

	private String stringValue;
	private float floatValue;

	public String getStringValue() {
		return stringValue;
	}

	public float getFloatValue() {
		return floatValue;
	}
}
