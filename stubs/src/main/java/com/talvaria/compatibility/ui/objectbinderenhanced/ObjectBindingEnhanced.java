// Stand-in for com.talvaria.compatibility.ui.objectbinderenhanced.ObjectBindingEnhanced (host platform client framework, not served): plain, only the members the project calls.
package com.talvaria.compatibility.ui.objectbinderenhanced;

public class ObjectBindingEnhanced {
	private String propertyName;
	private String propertyArgument;

	public String getPropertyName() {
		return propertyName;
	}

	public String getPropertyArgument() {
		return propertyArgument;
	}
}
