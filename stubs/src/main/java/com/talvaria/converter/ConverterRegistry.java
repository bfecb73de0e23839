// Stand-in for com.talvaria.converter.ConverterRegistry (host platform client framework, not served): plain, only the members the project calls.
package com.talvaria.converter;

public class ConverterRegistry {
	public static StringConverter findConverter(Class<?> type) {
		return null;
	}
}
