// Stand-in for com.jidesoft.filter.InFilter (commercial UI library, not in jide-oss): plain, only the members the project calls.
package com.jidesoft.filter;

public class InFilter<T> extends AbstractFilter<T> {
	private static final long serialVersionUID = 1L;
	private Object[] values;

	public InFilter(Object[] values) {
		this.values = values;
	}

	public boolean isValueFiltered(T value) {
		// Always false in this stub; JIDE checks the array.
		return false;
	}
}
