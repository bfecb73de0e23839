// Stand-in for com.jidesoft.list.ListFilter (commercial UI library, not in jide-oss): plain, only the members the project calls.
package com.jidesoft.list;

import com.jidesoft.filter.Filter;

public interface ListFilter<T> extends Filter<T> {
	void setRowIndex(int rowIndex);
}
