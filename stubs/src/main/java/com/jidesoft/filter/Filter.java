// Stand-in for com.jidesoft.filter.Filter (commercial UI library, not in jide-oss): plain, only the members the project calls.
package com.jidesoft.filter;

public interface Filter<T> {
	boolean isValueFiltered(T value);

	default boolean isEnabled() {
		return true;
	}
}
