// Stand-in for com.jidesoft.filter.EqualFilter (commercial UI library, not in jide-oss): plain, only the members the project calls.
package com.jidesoft.filter;

public class EqualFilter<T> extends AbstractFilter<T> {
	private static final long serialVersionUID = 1L;
	private T value;

	public EqualFilter(T value) {
		this.value = value;
	}

	public boolean isValueFiltered(T value) {
		// Always false in this stub; JIDE compares with the value.
		return false;
	}
}
