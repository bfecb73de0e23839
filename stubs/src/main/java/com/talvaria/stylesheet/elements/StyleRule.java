// Stand-in for com.talvaria.stylesheet.elements.StyleRule (host platform client framework, not served): plain, only the members the project calls.
package com.talvaria.stylesheet.elements;

import org.w3c.css.sac.SelectorList;

public class StyleRule extends Rule {
	private static final long serialVersionUID = 1L;

	private SelectorList selectors = new StyleSelectorList(0);
	private Declaration declarations = new StyleDeclaration();

	public SelectorList getSelectors() {
		return selectors;
	}

	public Declaration getDeclarations() {
		return declarations;
	}
}
