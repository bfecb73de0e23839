// Stand-in for com.talvaria.stylesheet.elements.StyleDeclaration (host platform client framework, not served): plain, only the members the project calls.
package com.talvaria.stylesheet.elements;

public class StyleDeclaration extends Declaration {
	private static final long serialVersionUID = 1L;
}
