// Stand-in for com.jidesoft.introspector.IntrospectorContext (commercial UI library, not in jide-oss): plain, only the members the project calls.
package com.jidesoft.introspector;

public class IntrospectorContext {

	private final String name;

	public IntrospectorContext(String name) {
		this.name = name;
	}

	@Override
	public boolean equals(Object obj) {
		return obj instanceof IntrospectorContext && java.util.Objects.equals(name, ((IntrospectorContext) obj).name);
	}

	@Override
	public int hashCode() {
		return java.util.Objects.hashCode(name);
	}
}
