// Stand-in for com.jidesoft.filter.AbstractFilter (commercial UI library, not in jide-oss): plain, only the members the project calls.
package com.jidesoft.filter;

public abstract class AbstractFilter<T> implements Filter<T>, java.io.Serializable {
	private static final long serialVersionUID = 1L;
}
