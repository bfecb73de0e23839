// Stand-in for com.talvaria.stylesheet.elements.Value (host platform client framework, not served): plain, only the members the project calls.
package com.talvaria.stylesheet.elements;

import java.io.Serializable;

public class Value implements Serializable {
	private static final long serialVersionUID = 1L;
}
