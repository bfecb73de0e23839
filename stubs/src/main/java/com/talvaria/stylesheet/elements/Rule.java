// Stand-in for com.talvaria.stylesheet.elements.Rule (host platform client framework, not served): plain, only the members the project calls.
package com.talvaria.stylesheet.elements;

import java.io.Serializable;

public class Rule implements Serializable {
	private static final long serialVersionUID = 1L;
}
