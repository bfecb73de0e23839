// Stand-in for com.talvaria.validation.Validator (host platform client framework, not served): plain, only the members the project calls.
package com.talvaria.validation;

public abstract class Validator {
	protected Object bean;
	protected final String property;
	private final String stringValue;
	private final String iconConfig;

	public Validator(Object bean, String property, String stringValue, String iconConfig) {
		this.bean = bean;
		this.property = property;
		this.stringValue = stringValue;
		this.iconConfig = iconConfig;
	}

	public String getProperty() {
		return property;
	}

	protected abstract int _validate(Object value);

	protected String getValidationMessage(String identifier) {
		return null;
	}
}
