// Stand-in for com.jidesoft.introspector.IntrospectorManager (commercial UI library, not in jide-oss): plain, only the members the project calls.
package com.jidesoft.introspector;

public class IntrospectorManager {

	private static final java.util.Map<java.util.List<Object>, Introspector> INTROSPECTORS = new java.util.HashMap<>();

	public static void registerIntrospector(Class<?> type, Introspector introspector, IntrospectorContext context) {
		INTROSPECTORS.put(java.util.Arrays.asList(type, context), introspector);
	}

	public static Introspector getIntrospector(Class<?> type, IntrospectorContext context) {
		return INTROSPECTORS.get(java.util.Arrays.asList(type, context));
	}
}
