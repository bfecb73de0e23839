// Stand-in for com.talvaria.stylesheet.elements.Declaration (host platform client framework, not served): plain, only the members the project calls.
package com.talvaria.stylesheet.elements;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Declaration implements Serializable {
	private static final long serialVersionUID = 1L;

	private final List<StyleProperty> properties = new ArrayList<>();

	public int getLength() {
		return properties.size();
	}

	public StyleProperty getProperty(int index) {
		return properties.get(index);
	}
}
