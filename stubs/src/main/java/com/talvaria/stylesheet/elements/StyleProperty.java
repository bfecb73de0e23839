// Stand-in for com.talvaria.stylesheet.elements.StyleProperty (host platform client framework, not served): plain, only the members the project calls.
package com.talvaria.stylesheet.elements;

import java.io.Serializable;

public class StyleProperty implements Serializable {
	private static final long serialVersionUID = 1L;

	private String name;
	private Value value;

	public String getName() {
		return name;
	}

	public Value getValue() {
		return value;
	}
}
