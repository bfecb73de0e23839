// Stand-in for com.jidesoft.filter.WildcardFilter (commercial UI library, not in jide-oss): plain, only the members the project calls.
package com.jidesoft.filter;

public class WildcardFilter<T> extends AbstractFilter<T> {
	private static final long serialVersionUID = 1L;
	private String pattern;
	private boolean beginWith;
	private boolean endWith;

	public WildcardFilter(String pattern) {
		this.pattern = pattern;
	}

	public void setBeginWith(boolean beginWith) {
		this.beginWith = beginWith;
	}

	public void setEndWith(boolean endWith) {
		this.endWith = endWith;
	}

	public boolean isValueFiltered(T value) {
		// Always false in this stub; JIDE matches the wildcard pattern.
		return false;
	}
}
