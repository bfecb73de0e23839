// Stand-in for com.jidesoft.introspector.Introspector (commercial UI library, not in jide-oss): plain, only the members the project calls.
package com.jidesoft.introspector;

public interface Introspector<T> {
	int getPropertyCount();

	String[] getPropertyNames();

	com.jidesoft.grid.Property getProperty(String name);
}
