// Stand-in for com.talvaria.stylesheet.elements.StyleSheet (host platform client framework, not served): plain, only the members the project calls.
package com.talvaria.stylesheet.elements;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class StyleSheet implements Serializable {
	private static final long serialVersionUID = 1L;

	private final List<Rule> rules = new ArrayList<>();

	public int getRulesCount() {
		return rules.size();
	}

	public Rule getRule(int index) {
		return rules.get(index);
	}

	public void addRule(Rule rule) {
		rules.add(rule);
	}
}
