// Stand-in for com.talvaria.converter.ConverterRegistry (host platform client framework, not served): plain, only the members the project calls.
package com.talvaria.converter;

public class ConverterRegistry {
	public static StringConverter findConverter(Class<?> type) {
		return null;
	}

	private static final java.util.Map<Class<?>, StringConverter> STRING_CONVERTERS = new java.util.HashMap<>();

	public static void registerStringConverter(Class<?> type, StringConverter converter) {
		STRING_CONVERTERS.put(type, converter);
	}
}
