/*
 * Message argument whose localized value is the fixed string given at construction, returned
 * unchanged each time.
 */
package com.talvaria.mes.services.s88.ifc;

public class ConstantMessageArgument implements ILocalizableMessageArgument {

	private String value;

	public ConstantMessageArgument(String constantValue) {
		this.value = constantValue;
	}

	@Override
	public String getLocalizedValue() {
		return this.value;
	}

}
